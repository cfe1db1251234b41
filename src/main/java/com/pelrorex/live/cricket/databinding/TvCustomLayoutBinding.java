// Written by hand in place of the binding class a Gradle build generates for layout/tv_custom_layout.xml.
package com.pelrorex.live.cricket.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * Carries no view fields; the TV custom layout's children are reached only through lookups from
 * the root it keeps.
 */
public class TvCustomLayoutBinding extends ViewDataBinding {
  public TvCustomLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
