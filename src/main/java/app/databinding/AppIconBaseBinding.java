package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Common base for the app icon item binding. It only passes its arguments on to ViewDataBinding.
 */
public abstract class AppIconBaseBinding extends ViewDataBinding {

  public AppIconBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
