// Written by hand in place of the binding class a Gradle build generates for layout/custom_layout2.xml.
package com.pelrorex.live.cricket.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * A bare binding with no fields and no setters, so binding it gives the root view and nothing
 * typed below it.
 */
public class CustomLayout2Binding extends ViewDataBinding {
  public CustomLayout2Binding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
