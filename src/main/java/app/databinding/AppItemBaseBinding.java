/*
 * Holds the icon, lock icon and name views of one app list item as final fields. The subclass
 * fills them in its constructor call.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AppItemBaseBinding extends ViewDataBinding {

  public static final int NONE = 0;

  public final com.google.android.material.imageview.ShapeableImageView appIcon;
  public final com.google.android.material.imageview.ShapeableImageView lockIcon;
  public final com.google.android.material.textview.MaterialTextView nameText;

  public AppItemBaseBinding(View _root
      , com.google.android.material.imageview.ShapeableImageView appIcon
      , com.google.android.material.imageview.ShapeableImageView lockIcon
      , com.google.android.material.textview.MaterialTextView nameText
  ) {
    // A null binding component and a local field count of 0 mean nothing is observed.
    super(null, _root, 0);
    this.appIcon = appIcon;
    this.lockIcon = lockIcon;
    this.nameText = nameText;
  }

}
