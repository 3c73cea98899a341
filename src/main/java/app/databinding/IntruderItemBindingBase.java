/*
 * Abstract base exposing an item's button, shaped image and text view as final fields, set once in
 * the constructor, with a static inflate for R.layout.item_intruder.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.tellarel.applock.R;

/**
 * Base binding for a single intruder item: its photo, details text and delete button.
 */
public abstract class IntruderItemBindingBase extends ViewDataBinding {

    public static final int ZERO;
    public final MaterialButton actionButton;
    public final ShapeableImageView iconImage;
    public final MaterialTextView detailsText;

    static {
        ZERO = 0;
    }

    public IntruderItemBindingBase(View rootView, MaterialButton actionButton, ShapeableImageView iconImage, MaterialTextView detailsText) {
        // No component and zero observable fields, so no field changes are tracked for this
        // layout.
        super(null, rootView, 0);
        this.actionButton = actionButton;
        this.iconImage = iconImage;
        this.detailsText = detailsText;
    }

    /**
     * The generic DataBindingUtil.inflate infers this return type, so the binding created for
     * item_intruder must extend this class.
     */
    public static IntruderItemBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_intruder, root, attachToRoot);
    }
}
