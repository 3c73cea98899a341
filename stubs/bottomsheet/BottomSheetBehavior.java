// Stands in for Material's BottomSheetBehavior as TargetAnimatorListener reaches it: its shape drawable (j, private
// in the served library) is the real MaterialShapeDrawable.
package bottomsheet;

import com.google.android.material.shape.MaterialShapeDrawable;

public final class BottomSheetBehavior {
	public MaterialShapeDrawable j;
}
