/*
 * Three static arrays of attribute ids, named for navigation, fragment and transition attributes,
 * shared by the code that reads them.
 */
package app.navigation;

// Styleable attribute id arrays
public abstract class NavHostAttrs {

	public static final int[] navigationAttrs = new int[]{16842755, 2130968578, 2130968987, 2130968988, 2130969889};

	public static final int[] fragmentAttrs = new int[]{2130969583};

	public static final int[] transitionAttrs = new int[]{2130969191};
}
