/*
 * Abstract base that keeps the opacity dialog's confirm button, preview image and alpha seek bar
 * in public final fields for a subclass to fill.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.databinding.ViewDataBinding;

public abstract class OpacityDialogBindingBase extends ViewDataBinding {

    public final Button buttonConfirm;
    public final ImageView imageViewPreview;
    public final SeekBar seekBarAlpha;

    public OpacityDialogBindingBase(View root, Button buttonConfirm, ImageView imageViewPreview, SeekBar seekBarAlpha) {
        // A null binding component and 0 observable local fields mean no data objects are tracked.
        super(null, root, 0);
        this.buttonConfirm = buttonConfirm;
        this.imageViewPreview = imageViewPreview;
        this.seekBarAlpha = seekBarAlpha;
    }

    public static final int NO_FLAGS = 0;
}
