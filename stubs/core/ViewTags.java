// Stands in for a static weak map of views in androidx.core's ViewCompat (private there; the tree names it
// core.ViewTags): LayoutReadyListener only reads it.
package core;

import java.util.WeakHashMap;

public final class ViewTags {
	public static final WeakHashMap tags = new WeakHashMap();
}
