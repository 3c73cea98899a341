// Stands in for TapTargetView.Listener's long-click callback as RippleView reaches it (the served listener takes the
// real TapTargetView; the tree names it after the app's unrelated app.bridge.CompositeAdapter).
package motion;

public interface CompositeAdapter {
	void onSettingsClicked(RippleView view);
}
