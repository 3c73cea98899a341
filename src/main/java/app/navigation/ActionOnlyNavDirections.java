/*
 * Holds a navigation action id together with an empty Bundle of arguments. Equality and the hash
 * code depend on the id alone, so two instances with the same id compare equal.
 */
package app.navigation;

import android.os.Bundle;

import kotlin.Pair;

import java.util.Arrays;

import androidx.core.os.BundleKt;

// Navigation directions that hold an action id and an empty argument bundle.
public final class ActionOnlyNavDirections {

	public final int actionId;
	public final Bundle arguments;

	@Override
	public boolean equals(Object object) {
		if (this == object) {
			return true;
		}

		if (object == null || !getClass().equals(object.getClass())) {
			return false;
		}

		return actionId == ((ActionOnlyNavDirections) object).actionId;
	}

	@Override
	public int hashCode() {
		return 31 + actionId;
	}

	@Override
	public String toString() {
		return "ActionOnlyNavDirections(actionId=" + actionId + ")";
	}

	public ActionOnlyNavDirections(int actionId) {
		this.actionId = actionId;
		// Copying an empty Pair array passes no key-value pairs, so every instance starts with an
		// empty bundle.
		this.arguments = BundleKt.bundleOf(Arrays.copyOf(new Pair[0], 0));
	}
}
