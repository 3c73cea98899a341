/*
 * Holds the theme type toggle group, the theme list and the toolbar of the theme chooser as final
 * fields. The subclass sets them through the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ThemeChooserBaseBinding extends ViewDataBinding {

  public final com.google.android.material.button.MaterialButtonToggleGroup themeTypeGroup;
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  public final com.google.android.material.appbar.MaterialToolbar toolbar;

  public ThemeChooserBaseBinding(View _root
      , com.google.android.material.button.MaterialButtonToggleGroup themeTypeGroup
      , androidx.recyclerview.widget.RecyclerView recyclerView
      , com.google.android.material.appbar.MaterialToolbar toolbar
  ) {
    // A null binding component and a local field count of 0 mean nothing is observed.
    super(null, _root, 0);
    this.themeTypeGroup = themeTypeGroup;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

}
