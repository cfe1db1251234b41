// Stands in for the data binding runtime library (androidx.databinding), which is not served.
package androidx.databinding;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import java.util.WeakHashMap;

/** Base of every binding: holds the root view, and is found again from it. */
public abstract class ViewDataBinding {
  private static final WeakHashMap<View, ViewDataBinding> BINDINGS = new WeakHashMap<>();

  protected final DataBindingComponent mBindingComponent;
  private final View mRoot;
  private LifecycleOwner mLifecycleOwner;

  protected ViewDataBinding(Object bindingComponent, View root) {
    mBindingComponent = (DataBindingComponent) bindingComponent;
    mRoot = root;
    BINDINGS.put(root, this);
  }

  public View getRoot() {
    return mRoot;
  }

  public LifecycleOwner getLifecycleOwner() {
    return mLifecycleOwner;
  }

  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    // Only stored in this stub; the library also makes LiveData bound in the layout observe this
    // owner.
    mLifecycleOwner = lifecycleOwner;
  }

  static ViewDataBinding getBinding(View root) {
    return root == null ? null : BINDINGS.get(root);
  }

  protected static ViewDataBinding bind(Object bindingComponent, View root, int layoutId) {
    return DataBindingUtil.bind((DataBindingComponent) bindingComponent, root, layoutId);
  }
}
