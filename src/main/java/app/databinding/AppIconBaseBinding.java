package app.databinding;

import android.view.View;

import binding.ViewBindingBase;

/**
 * Common base for the app icon item binding. It only passes its arguments on to ViewBindingBase.
 */
public abstract class AppIconBaseBinding extends ViewBindingBase {

  public AppIconBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
