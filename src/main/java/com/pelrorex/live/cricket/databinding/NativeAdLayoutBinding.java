// Written by hand in place of the binding class a Gradle build generates for layout/native_ad_layout.xml.
package com.pelrorex.live.cricket.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * Offers no fields for the native ad's views, so a headline or media view must be found under the
 * root.
 */
public class NativeAdLayoutBinding extends ViewDataBinding {
  public NativeAdLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
