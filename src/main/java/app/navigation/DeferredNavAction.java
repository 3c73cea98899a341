package app.navigation;

import androidx.fragment.app.w0_2;

import common.UnitResult;

import functions.ResultProvider;

// Kind 0 updates the controller's back callback; any other kind creates a NavActionDestination from the controller.
public final class DeferredNavAction implements ResultProvider {
	public final NavController owner;
	public final int kind; // 0 - update back callback, otherwise - create destination

	public DeferredNavAction(NavController navController, int kind) {
		this.kind = kind;
		this.owner = navController;
	}

	@Override
	public final Object invoke() {
		NavActionDestination navActionDestination;
		int i = this.kind;
		Object obj = this.owner;
		switch (i) {
			case 0: {
				NavController navController = (NavController) obj;
				boolean enabled = false;
				w0_2 callback = navController.backCallback;
				if (navController.backCallbackEnabled) {
					// The back callback is enabled only when the flag is set and more than one
					// destination exists. With a single destination it stays disabled.
					if (navController.destinationCount() > 1) {
						enabled = true;
					}
				}
				callback.a(enabled);
				return UnitResult.INSTANCE;
			}
			default: {
				NavController c = (NavController) this.owner;
				// A new destination is built on every call, and nothing is cached.
				navActionDestination = new NavActionDestination(c.context, c.host.navigatorProvider);
				return navActionDestination;
			}
		}
	}
}
