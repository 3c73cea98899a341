/*
 * Holds the constant state of a ShapedDrawable: its shape model and appearance, stroke, tints,
 * tint mode, scale, alpha, padding, offsets, insets and paint style. One constructor starts from a
 * shape model with default values. The other copies an existing state, sharing every reference
 * except padding, which gets its own Rect. newDrawable creates a ShapedDrawable around this state
 * with both of its dirty flags set.
 */
package app.config;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import appearance.ShapeAppearance;

public class ShapeDrawableState extends Drawable.ConstantState {


    public ShapeModel shapeModel;
    public ShapeAppearance shapeAppearance;
    /**
     * Neither constructor gives a default here, so a state built from a ShapeModel starts at 0f.
     */
    public float strokeWidth;

    public ColorStateList tint;
    public ColorStateList strokeTint;
    public ColorStateList strokeColor;
    public PorterDuff.Mode tintMode;
    public float scaleX;
    public float scaleY;
    public int alpha;

    public Rect padding;
    public float offsetX;
    public float offsetY;
    public int insetX;
    public int insetY;
    public Paint.Style style;

    /**
     * alpha starts at 255, fully opaque on the 0 to 255 scale. Scale starts at 1, offsets and
     * insets at 0, and padding and every tint at null.
     */
    public ShapeDrawableState(ShapeModel shapeModel) {
        this.tint = null;
        this.strokeTint = null;
        this.strokeColor = null;
        this.tintMode = PorterDuff.Mode.SRC_IN;
        this.padding = null;
        this.scaleX = 1.0f;
        this.scaleY = 1.0f;
        this.alpha = 255;
        this.offsetX = 0.0f;
        this.offsetY = 0.0f;
        this.insetX = 0;
        this.insetY = 0;
        this.style = Paint.Style.FILL_AND_STROKE;
        this.shapeModel = shapeModel;
        this.shapeAppearance = null;
    }

    /**
     * The defaults are assigned first and then overwritten from the source. The ShapeModel,
     * ShapeAppearance, ColorStateList and mode references are shared with the source, not
     * duplicated.
     */
    public ShapeDrawableState(ShapeDrawableState shapeDrawableState) {
        this.tint = null;
        this.strokeTint = null;
        this.strokeColor = null;
        this.tintMode = PorterDuff.Mode.SRC_IN;
        this.padding = null;
        this.scaleX = 1.0f;
        this.scaleY = 1.0f;
        this.alpha = 255;
        this.offsetX = 0.0f;
        this.offsetY = 0.0f;
        this.insetX = 0;
        this.insetY = 0;
        this.style = Paint.Style.FILL_AND_STROKE;
        this.shapeModel = shapeDrawableState.shapeModel;
        this.shapeAppearance = shapeDrawableState.shapeAppearance;
        this.strokeWidth = shapeDrawableState.strokeWidth;
        this.tint = shapeDrawableState.tint;
        this.strokeTint = shapeDrawableState.strokeTint;
        this.tintMode = shapeDrawableState.tintMode;
        this.strokeColor = shapeDrawableState.strokeColor;
        this.alpha = shapeDrawableState.alpha;
        this.scaleX = shapeDrawableState.scaleX;
        this.insetY = shapeDrawableState.insetY;
        this.scaleY = shapeDrawableState.scaleY;
        this.offsetX = shapeDrawableState.offsetX;
        this.offsetY = shapeDrawableState.offsetY;
        this.insetX = shapeDrawableState.insetX;
        this.style = shapeDrawableState.style;
        // Padding is copied into a new Rect, so changing it here leaves the source untouched; a
        // null source padding stays null.
        if (shapeDrawableState.padding != null) {
            this.padding = new Rect(shapeDrawableState.padding);
        }
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final int getChangingConfigurations() {
        // Returning 0 reports that this state depends on no configuration changes.
        return 0;
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public Drawable newDrawable() {
        ShapedDrawable shapedDrawable = new ShapedDrawable(this);
        // Both flags are set to true before the drawable is handed out, so every drawable this
        // method creates starts with them raised.
        shapedDrawable.shapeDirty = true;
        shapedDrawable.boundsDirty = true;
        return shapedDrawable;
    }
}
