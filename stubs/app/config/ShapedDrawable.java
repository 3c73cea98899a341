// Stands in for Material 1.13's MaterialShapeDrawable as ShapeDrawableState and FloatArrayProperty reach it (the
// corner values it animates, its corner-size listener and dirty flags; not in the served Material 1.12).
package app.config;

import callback.SizeChangeCallback;

import com.google.android.material.shape.MaterialShapeDrawable;

public class ShapedDrawable extends MaterialShapeDrawable {
    public float[] animatedValues;
    public SizeChangeCallback sizeCallback;
    public boolean shapeDirty;
    public boolean boundsDirty;

    public ShapedDrawable(ShapeDrawableState state) {
    }

    public float getSize() {
        return animatedValues == null || animatedValues.length == 0 ? 0.0f : animatedValues[0];
    }
}
