// Written by hand in place of the binding class a Gradle build generates for layout/fragment_channels.xml.
package com.pelrorex.live.cricket.tv.databinding;

import android.view.View;

/**
 * The concrete channels binding, created from the root view with a null binding component.
 */
public class FragmentChannelsBindingImpl extends FragmentChannelsBinding {
  public FragmentChannelsBindingImpl(View root) {
    super(null, root);
  }
}
