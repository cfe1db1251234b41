// Written by hand in place of the binding class a Gradle build generates for layout/activity_home.xml.
package com.pelrorex.live.cricket.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * Declares no view fields and no variables, so it only carries the root view; any child of
 * activity_home must be found from that root.
 */
public class ActivityHomeBinding extends ViewDataBinding {
  public ActivityHomeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
