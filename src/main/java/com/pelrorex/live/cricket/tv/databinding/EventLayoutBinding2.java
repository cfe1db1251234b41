// Written by hand in place of the binding class a Gradle build generates for layout/event_layout.xml.
package com.pelrorex.live.cricket.tv.databinding;

import android.view.View;

public class EventLayoutBinding2 extends EventLayoutBinding {
  public EventLayoutBinding2(View root) {
    super(null, root);
  }
}
