/*
 * Deferred callback bound to one NavController. Kind 0 turns the controller's back callback on
 * only when back handling is enabled and destinationCount() exceeds 1, and then returns Unit. Any
 * other kind builds a new NavInflater from the controller's context and its host's navigator
 * provider.
 */
package app.navigation;

import androidx.activity.OnBackPressedCallback;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import androidx.navigation.NavInflater;

// Kind 0 updates the controller's back callback; any other kind creates a NavInflater from the controller.
public final class DeferredNavAction implements Function0 {
	public final NavController owner;
	public final int kind; // 0 - update back callback, otherwise - create destination

	public DeferredNavAction(NavController navController, int kind) {
		this.kind = kind;
		this.owner = navController;
	}

	@Override
	public final Object invoke() {
		int i = this.kind;
		Object obj = this.owner;
		switch (i) {
			case 0: {
				NavController navController = (NavController) obj;
				boolean enabled = false;
				OnBackPressedCallback callback = navController.backCallback;
				if (navController.backCallbackEnabled) {
					// With one or zero destinations the callback is switched off, even if back
					// handling is enabled.
					if (navController.destinationCount() > 1) {
						enabled = true;
					}
				}
				callback.setEnabled(enabled);
				return Unit.INSTANCE;
			}
			default: {
				NavController c = (NavController) this.owner;
				return new NavInflater(c.context, c.host.navigatorProvider);
			}
		}
	}
}
