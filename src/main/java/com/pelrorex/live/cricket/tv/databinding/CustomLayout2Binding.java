// Written by hand in place of the binding class a Gradle build generates for layout/custom_layout2.xml.
package com.pelrorex.live.cricket.tv.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * Holds just the root view, with no child fields; children are reached through getRoot().
 */
public class CustomLayout2Binding extends ViewDataBinding {
  public CustomLayout2Binding(View root) {
    super(null, root);
  }
}
