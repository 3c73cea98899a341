/*
 * Holds the dismiss button for helper dialog bindings and registers the root with no binding
 * component and zero observed fields.
 */
package app.databinding;

import android.view.View;

import com.google.android.material.button.MaterialButton;

import androidx.databinding.ViewDataBinding;

public abstract class HelperDialogBindingBase extends ViewDataBinding {

  public final MaterialButton dismissButton;

  public HelperDialogBindingBase(View root, MaterialButton dismissButton) {
    super(/*bindingComponent=*/ null, root, 0);

    this.dismissButton = dismissButton;
  }
}
