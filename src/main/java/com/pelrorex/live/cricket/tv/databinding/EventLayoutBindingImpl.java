// Written by hand in place of the binding class a Gradle build generates for layout/event_layout.xml.
package com.pelrorex.live.cricket.tv.databinding;

import android.view.View;

/**
 * The concrete event binding, constructed with only the root and a null binding component.
 */
public class EventLayoutBindingImpl extends EventLayoutBinding {
  public EventLayoutBindingImpl(View root) {
    super(null, root);
  }
}
