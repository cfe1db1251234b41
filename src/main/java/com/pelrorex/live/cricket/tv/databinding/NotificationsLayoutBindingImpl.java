// Written by hand in place of the binding class a Gradle build generates for layout/notifications_layout.xml.
package com.pelrorex.live.cricket.tv.databinding;

import android.view.View;

/**
 * Concrete notifications binding: constructs the abstract base with no binding component from an
 * inflated root.
 */
public class NotificationsLayoutBindingImpl extends NotificationsLayoutBinding {
  public NotificationsLayoutBindingImpl(View root) {
    super(null, root);
  }
}
