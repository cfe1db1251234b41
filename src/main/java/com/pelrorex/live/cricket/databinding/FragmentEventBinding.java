// Written by hand in place of the binding class a Gradle build generates for layout/fragment_event.xml.
package com.pelrorex.live.cricket.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * Has no view fields or variables, so the event fragment's views must be looked up from the root
 * by the code that uses it.
 */
public class FragmentEventBinding extends ViewDataBinding {
  public FragmentEventBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
