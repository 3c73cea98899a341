package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the rating window binding (window_rating). Its owner finds the views by id.
 */
public abstract class RatingDialogBindingBase extends ViewDataBinding {

  public RatingDialogBindingBase(Object bindingComponent, View root, int localFieldCount) {
    // The component and field count pass through unchanged, as the subclass supplies them.
    super(bindingComponent, root, localFieldCount);
  }
}
