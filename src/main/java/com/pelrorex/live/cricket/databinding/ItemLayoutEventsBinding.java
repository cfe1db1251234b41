// Written by hand in place of the binding class a Gradle build generates for layout/item_layout_events.xml.
package com.pelrorex.live.cricket.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * Event rows bound with this class offer no typed children; only the root and the component reach
 * ViewDataBinding.
 */
public class ItemLayoutEventsBinding extends ViewDataBinding {
  public ItemLayoutEventsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
