// Stands in for navigation's built-in argument types (anonymous NavType subclasses in androidx.navigation, merged by
// kind and obfuscated; the tree names them after unrelated app classes): values go into and out of the Bundle as
// they are.
package app.navigation;

import android.os.Bundle;

import androidx.core.os.BundleKt;

import kotlin.Pair;

public class DispatchClickListener extends NavType {
	public final int kind;

	public DispatchClickListener(int kind, boolean nullableAllowed) {
		super(nullableAllowed);
		this.kind = kind;
	}

	@Override
	public Object getValue(String key, Bundle bundle) {
		return bundle.get(key);
	}

	@Override
	public String getName() {
		return getClass().getSimpleName() + kind;
	}

	/**
	 * Returns the text unparsed, unlike navigation's types, which parse it.
	 */
	@Override
	public Object parseValue(String value) {
		return value;
	}

	@Override
	public void putValue(Bundle bundle, String key, Object value) {
		bundle.putAll(BundleKt.bundleOf(new Pair(key, value)));
	}
}
