package app.navigation;

import android.os.Bundle;

// An action id together with its argument bundle.
public final class NavDirection {

	public final int actionId;
	public final Bundle arguments;

	/**
	 * The bundle is stored as passed, without a copy or a null check.
	 */
	public NavDirection(int actionId, Bundle arguments) {
		this.actionId = actionId;
		this.arguments = arguments;
	}
}
