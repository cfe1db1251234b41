// Written by hand in place of the binding class a Gradle build generates for layout/fragment_channels.xml.
package com.pelrorex.live.cricket.tv.databinding;

import android.view.View;

public class FragmentChannelsBinding2 extends FragmentChannelsBinding {
  public FragmentChannelsBinding2(View root) {
    super(null, root);
  }
}
