// Stands in for a direct executor (obfuscated q.a_2; kind 1 runs each task on the calling thread).
package q;

import java.util.concurrent.Executor;

public final class a_2 implements Executor {
    public a_2(int kind) {
    }

    @Override
    public void execute(Runnable task) {
        task.run();
    }
}
