// Written by hand in place of the binding class a Gradle build generates for layout/item_layout_notification.xml.
package com.pelrorex.live.cricket.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * Binds nothing below the root of a notification row; titles, descriptions and images in it need
 * their own lookups.
 */
public class ItemLayoutNotificationBinding extends ViewDataBinding {
  public ItemLayoutNotificationBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
