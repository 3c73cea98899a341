// Stands in for TapTargetView's ViewUtil.onLaidOut listener (package-private in the served library): once a layout
// pass comes, it stops listening and runs the task.
package motion;

import android.view.View;
import android.view.ViewTreeObserver;

public final class LayoutWaiter implements ViewTreeObserver.OnGlobalLayoutListener {
	public final ViewTreeObserver observer;
	public final View view;
	public final Runnable task;

	public LayoutWaiter(ViewTreeObserver observer, View view, Runnable task) {
		this.observer = observer;
		this.view = view;
		this.task = task;
	}

	@Override
	public void onGlobalLayout() {
		(observer.isAlive() ? observer : view.getViewTreeObserver()).removeOnGlobalLayoutListener(this);
		task.run();
	}
}
