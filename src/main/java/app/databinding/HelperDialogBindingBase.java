package app.databinding;

import android.view.View;

import com.google.android.material.button.MaterialButton;

import binding.ViewBindingBase;

/**
 * Base for helper dialog bindings that expose only the dismiss button.
 */
public abstract class HelperDialogBindingBase extends ViewBindingBase {

  public final MaterialButton dismissButton;

  public HelperDialogBindingBase(View root, MaterialButton dismissButton) {
    super(/*bindingComponent=*/ null, root, 0);

    this.dismissButton = dismissButton;
  }
}
