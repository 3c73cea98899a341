/*
 * Runnable that asks a CameraController to take a still picture when run.
 */
package app.lock;

public final class TaskRunner implements Runnable {
    public final int kind;
    public final CameraController target;

    public TaskRunner(CameraController target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Every branch, including default, calls captureStill on the same controller, so the kind
        // value passed to the constructor does not change what happens.
        switch (this.kind) {
            case 0: {
                CameraController controller = this.target;
                controller.captureStill();
                return;
            }
            case 1: {
                CameraController controller = this.target;
                controller.captureStill();
                return;
            }
            case 2: {
                CameraController controller = this.target;
                controller.captureStill();
                return;
            }
            default: {
                CameraController controller = this.target;
                controller.captureStill();
                return;
            }
        }
    }
}
