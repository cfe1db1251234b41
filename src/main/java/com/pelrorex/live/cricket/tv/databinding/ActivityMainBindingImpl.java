// Written by hand in place of the binding class a Gradle build generates for layout/activity_main.xml.
package com.pelrorex.live.cricket.tv.databinding;

import android.view.View;

/**
 * The concrete main-screen binding, built from the root view with a null binding component.
 */
public class ActivityMainBindingImpl extends ActivityMainBinding {
  public ActivityMainBindingImpl(View root) {
    super(null, root);
  }
}
