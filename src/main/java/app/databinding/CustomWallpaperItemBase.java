/*
 * Abstract base that keeps a text view and a shaped image view as final fields, set once by the
 * subclass constructor, and offers a static inflate for R.layout.item_theme.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.tellarel.applock.R;

public abstract class CustomWallpaperItemBase extends ViewDataBinding {

    public static final int ZERO;
    public final TextView wallpaperText;
    public final ShapeableImageView wallpaperImage;

    static {
        ZERO = 0;
    }

    public CustomWallpaperItemBase(View rootView, TextView wallpaperText, ShapeableImageView wallpaperImage) {
        super(null, rootView, 0);
        this.wallpaperText = wallpaperText;
        this.wallpaperImage = wallpaperImage;
    }

    /**
     * DataBindingUtil.inflate is generic, so the binding it creates for item_theme must extend
     * this class for the implicit cast to succeed.
     */
    public static CustomWallpaperItemBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_theme, root, attachToRoot);
    }
}
