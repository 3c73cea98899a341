// Stands in for navigation's built-in array and list argument types (anonymous NavType subclasses in
// androidx.navigation, merged by kind and obfuscated), as the plain Bundle type above.
package app.navigation;

public final class IntruderAdapter extends DispatchClickListener {
	public IntruderAdapter(int kind, boolean nullableAllowed) {
		super(kind, nullableAllowed);
	}
}
