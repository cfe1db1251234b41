// Written by hand in place of the binding class a Gradle build generates for layout/app_update_layout.xml.
package com.pelrorex.live.cricket.tv.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * Wraps only the root view and exposes no child fields, so callers reach child views through
 * getRoot().
 */
public class AppUpdateLayoutBinding extends ViewDataBinding {
  public AppUpdateLayoutBinding(View root) {
    super(null, root);
  }
}
