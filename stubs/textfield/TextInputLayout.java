// Stands in for Material's TextInputLayout as TargetAnimatorListener reaches it: its collapsing-text helper (V0,
// package-private in the served library) is the real CollapsingTextHelper.
package textfield;

import com.google.android.material.internal.CollapsingTextHelper;

public final class TextInputLayout {
	public CollapsingTextHelper V0;
}
