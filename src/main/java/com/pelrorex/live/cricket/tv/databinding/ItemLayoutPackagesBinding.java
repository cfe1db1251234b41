// Written by hand in place of the binding class a Gradle build generates for layout/item_layout_packages.xml.
package com.pelrorex.live.cricket.tv.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * Wraps a package list item's root view and exposes no child views, so callers work through the
 * root alone.
 */
public class ItemLayoutPackagesBinding extends ViewDataBinding {
  public ItemLayoutPackagesBinding(View root) {
    super(null, root);
  }
}
