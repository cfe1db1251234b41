// Written by hand in place of the binding class a Gradle build generates for layout/fb_native_ad_layout.xml.
package com.pelrorex.live.cricket.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * Holds no ad view fields, so ad text or media views in this layout are reached only by lookups
 * from its root.
 */
public class FbNativeAdLayoutBinding extends ViewDataBinding {
  public FbNativeAdLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
