/*
 * Base binding for a search list screen. It holds the list, the search input and the empty-state
 * text, and registers the root with no binding component and no observed fields.
 */
package app.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import androidx.databinding.ViewDataBinding;

public abstract class SearchListBindingBase extends ViewDataBinding {

  public final RecyclerView recyclerViewApps;

  public final TextInputLayout textInputLayout;

  public final MaterialTextView textNoAppsLocked;

  public SearchListBindingBase(
      View rootView,
      RecyclerView recyclerView,
      TextInputLayout textInputLayout,
      MaterialTextView titleView) {
    super(/*bindingComponent=*/ null, rootView, 0);

    this.recyclerViewApps = recyclerView;
    this.textInputLayout = textInputLayout;
    // The titleView argument is stored as textNoAppsLocked.
    this.textNoAppsLocked = titleView;
  }
}
