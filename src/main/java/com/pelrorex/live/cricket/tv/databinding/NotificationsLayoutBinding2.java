// Written by hand in place of the binding class a Gradle build generates for layout/notifications_layout.xml.
package com.pelrorex.live.cricket.tv.databinding;

import android.view.View;

public class NotificationsLayoutBinding2 extends NotificationsLayoutBinding {
  public NotificationsLayoutBinding2(View root) {
    super(null, root);
  }
}
