// Written by hand in place of the binding class a Gradle build generates for layout/fragment_channels.xml.
package com.pelrorex.live.cricket.tv.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.pelrorex.live.cricket.tv.R;

/** countText, channelList and clickArea are the older channel list's names for the same views. */
public abstract class FragmentChannelsBinding extends ViewDataBinding {
  public final TextView titleText;
  public final ImageView logoImage;
  public final TextView channelCountText;
  public final RecyclerView recyclerView;
  public final ImageView closeButton;
  public final TextView countText;
  public final RecyclerView channelList;
  public final ImageView clickArea;

  /**
   * Looks up five views by id, then points the three alias fields at those same objects. Text set
   * through countText therefore changes channelCountText, and an adapter set on channelList shows
   * in recyclerView.
   */
  protected FragmentChannelsBinding(Object bindingComponent, View root) {
    super(bindingComponent, root);
    this.titleText = root.findViewById(R.id.title_text);
    this.logoImage = root.findViewById(R.id.logo_image);
    this.channelCountText = root.findViewById(R.id.channel_count_text);
    this.recyclerView = root.findViewById(R.id.recycler_view);
    this.closeButton = root.findViewById(R.id.close_button);
    // The aliases copy fields assigned above, so they must stay after those lookups.
    this.countText = channelCountText;
    this.channelList = recyclerView;
    this.clickArea = closeButton;
  }
}
