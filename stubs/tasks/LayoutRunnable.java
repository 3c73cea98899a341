// Stands in for ViewTapTarget's onReady task (an anonymous Runnable in TapTargetView, merged by kind and
// obfuscated; the tree names it tasks.LayoutRunnable): it runs the follow-up task.
package tasks;

public final class LayoutRunnable implements Runnable {
	public final int kind;
	public final Object target;
	public final Runnable next;

	public LayoutRunnable(int kind, Object target, Runnable next, boolean flag) {
		this.kind = kind;
		this.target = target;
		this.next = next;
	}

	@Override
	public void run() {
		next.run();
	}
}
