// Written by hand in place of the binding class a Gradle build generates for layout/more_layout.xml.
package com.pelrorex.live.cricket.tv.databinding;

import android.view.View;

/**
 * Concrete more-screen binding: builds MoreLayoutBinding with no binding component from an
 * inflated root.
 */
public class MoreLayoutBindingImpl extends MoreLayoutBinding {
  public MoreLayoutBindingImpl(View root) {
    super(null, root);
  }
}
