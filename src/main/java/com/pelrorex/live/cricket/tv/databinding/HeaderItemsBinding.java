// Written by hand in place of the binding class a Gradle build generates for layout/header_items.xml.
package com.pelrorex.live.cricket.tv.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * Wraps only the header's root view and declares no child fields; reach children through
 * getRoot().
 */
public class HeaderItemsBinding extends ViewDataBinding {
  public HeaderItemsBinding(View root) {
    super(null, root);
  }
}
