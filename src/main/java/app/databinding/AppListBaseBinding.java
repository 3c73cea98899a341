/*
 * Holds the refresh button, app list and search field of an app list screen as final fields. The
 * subclass sets them in its constructor call.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AppListBaseBinding extends ViewDataBinding {

  public final com.google.android.material.button.MaterialButton refreshButton;
  public final androidx.recyclerview.widget.RecyclerView appsRecyclerView;
  public final com.google.android.material.textfield.TextInputLayout searchField;

  public AppListBaseBinding(View _root
      , com.google.android.material.button.MaterialButton refreshButton
      , androidx.recyclerview.widget.RecyclerView appsRecyclerView
      , com.google.android.material.textfield.TextInputLayout searchField
  ) {
    // A null binding component and a local field count of 0 mean nothing is observed.
    super(null, _root, 0);
    this.refreshButton = refreshButton;
    this.appsRecyclerView = appsRecyclerView;
    this.searchField = searchField;
  }

}
