// Written by hand in place of the binding class a Gradle build generates for layout/item_layout_events.xml.
package com.pelrorex.live.cricket.tv.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.pelrorex.live.cricket.tv.R;

/**
 * Holds one event list item's image and name views, found once at construction.
 */
public class ItemLayoutEventsBinding extends ViewDataBinding {
  public final ImageView eventImage;
  public final TextView eventName;

  public ItemLayoutEventsBinding(View root) {
    super(null, root);
    // Both lookups search below root only; an id missing from the item layout leaves that field
    // null.
    this.eventImage = root.findViewById(R.id.event_image);
    this.eventName = root.findViewById(R.id.event_name);
  }
}
