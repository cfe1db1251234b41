// Written by hand in place of the binding class a Gradle build generates for layout/activity_tv_home.xml.
package com.pelrorex.live.cricket.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * Exposes nothing beyond ViewDataBinding, so it only records the root and the component handed to
 * its constructor.
 */
public class ActivityTvHomeBinding extends ViewDataBinding {
  public ActivityTvHomeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
