// Written by hand in place of the binding class a Gradle build generates for layout/item_layout_events.xml.
package com.pelrorex.live.cricket.tv.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

public class ItemLayoutEventsBinding extends ViewDataBinding {
  public ItemLayoutEventsBinding(View root) {
    super(null, root);
  }
}
