// Written by hand in place of the binding class a Gradle build generates for layout/item_layout_channels.xml.
package com.pelrorex.live.cricket.tv.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.pelrorex.live.cricket.tv.R;

/**
 * Holds one channel list item's image and name views, looked up once at construction.
 */
public class ItemLayoutChannelsBinding extends ViewDataBinding {
  public final ImageView channelImage;
  public final TextView channelName;

  public ItemLayoutChannelsBinding(View root) {
    super(null, root);
    // findViewById searches the item's view tree; a field stays null when no view has its id.
    this.channelImage = root.findViewById(R.id.channel_image);
    this.channelName = root.findViewById(R.id.channel_name);
  }
}
