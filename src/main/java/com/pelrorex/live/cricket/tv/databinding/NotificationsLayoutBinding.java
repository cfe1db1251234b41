// Written by hand in place of the binding class a Gradle build generates for layout/notifications_layout.xml.
package com.pelrorex.live.cricket.tv.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.pelrorex.live.cricket.tv.R;

/** clearAll is the older notification list's name for the action button. */
public abstract class NotificationsLayoutBinding extends ViewDataBinding {
  /**
   * actionButton and clearAll are the same Button object, so a click listener set through one name
   * replaces any set through the other.
   */
  public final Button actionButton;
  public final Button clearAll;
  public final LinearLayout noNotificationLayout;
  public final RecyclerView notificationRecycler;

  protected NotificationsLayoutBinding(Object bindingComponent, View root) {
    super(bindingComponent, root);
    this.actionButton = root.findViewById(R.id.action_button);
    // Assigned after actionButton is filled, so a missing action_button leaves both fields null.
    this.clearAll = actionButton;
    this.noNotificationLayout = root.findViewById(R.id.no_notification_layout);
    // NotificationLoader sets these two views through ?. calls, so a missing one is skipped
    // without error.
    this.notificationRecycler = root.findViewById(R.id.notification_recycler);
  }
}
