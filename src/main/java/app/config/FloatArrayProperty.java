/*
 * Exposes one slot of a ShapedDrawable's animatedValues array as an animatable float property, so
 * that each index can be driven separately. When a write changes the value, a size derived from
 * the drawable is pushed to the owning MaterialButton, and the drawable is then invalidated.
 */
package app.config;

import androidx.dynamicanimation.animation.FloatPropertyCompat;
import callback.SizeChangeCallback;

import button.MaterialButton;

public final class FloatArrayProperty extends FloatPropertyCompat {
    public final int index;

    public FloatArrayProperty(int i) {
        // The property name carries the index; index 2, for example, gives "cornerSizeAtIndex2".
        super("cornerSizeAtIndex" + i);
        this.index = i;
    }

    @Override
    public final float getValue(Object obj) {
        ShapedDrawable shapedDrawable = (ShapedDrawable) obj;
        float[] values = shapedDrawable.animatedValues;
        // While animatedValues is null, reads return 0 and writes are ignored.
        if (values != null) {
            return values[this.index];
        }
        return 0.0f;
    }

    @Override
    public final void setValue(Object obj, float f) {
        ShapedDrawable shapedDrawable = (ShapedDrawable) obj;
        float[] values = shapedDrawable.animatedValues;
        if (values != null) {
            int i = this.index;
            // Skipping equal values avoids the callback and the redraw when the animation repeats
            // a frame value.
            if (values[i] != f) {
                values[i] = f;
                SizeChangeCallback sizeCallback = shapedDrawable.sizeCallback;
                if (sizeCallback != null) {
                    // Pass the new size on to the owning button.
                    float size = shapedDrawable.getSize();
                    MaterialButton materialButton = (MaterialButton) sizeCallback.owner;
                    // The cast truncates. A size of 100 gives 11, and a size of 50 gives 5.5,
                    // which becomes 5.
                    int scaled = (int) (0.11f * size);
                    // The button is updated only when the scaled value differs, so small size
                    // changes that truncate to the same int cause no work.
                    if (materialButton.g0 != scaled) {
                        materialButton.g0 = scaled;
                        materialButton.v();
                        materialButton.invalidate();
                    }
                }
                shapedDrawable.invalidateSelf();
            }
        }
    }
}
