// Written by hand in place of the binding class a Gradle build generates for layout/notification_layout.xml.
package com.pelrorex.live.cricket.tv.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * Wraps the notification layout's root view only, exposing no child views for callers to reach.
 */
public class NotificationLayoutBinding extends ViewDataBinding {
  public NotificationLayoutBinding(View root) {
    super(null, root);
  }
}
