// Written by hand in place of the binding class a Gradle build generates for layout/more_layout.xml.
package com.pelrorex.live.cricket.tv.databinding;

import android.view.View;

public class MoreLayoutBinding2 extends MoreLayoutBinding {
  public MoreLayoutBinding2(View root) {
    super(null, root);
  }
}
