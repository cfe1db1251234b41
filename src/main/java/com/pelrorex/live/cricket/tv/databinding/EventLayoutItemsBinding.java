// Written by hand in place of the binding class a Gradle build generates for layout/event_layout_items.xml.
package com.pelrorex.live.cricket.tv.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * Wraps only the root view of an event row and declares no child fields; use getRoot() for its
 * children.
 */
public class EventLayoutItemsBinding extends ViewDataBinding {
  public EventLayoutItemsBinding(View root) {
    super(null, root);
  }
}
