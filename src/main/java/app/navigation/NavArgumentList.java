/*
 * Pairs a mutable name with a list of entries that starts empty.
 */
package app.navigation;

import java.util.ArrayList;

public final class NavArgumentList {

	public final ArrayList entries = new ArrayList();
	
	public String name;
}
