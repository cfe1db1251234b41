// Written by hand in place of the binding class a Gradle build generates for layout/custom_layout.xml.
package com.pelrorex.live.cricket.tv.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * No child fields are exposed; callers use getRoot() to reach any view in this layout.
 */
public class CustomLayoutBinding extends ViewDataBinding {
  public CustomLayoutBinding(View root) {
    super(null, root);
  }
}
