// Written by hand in place of the binding class a Gradle build generates for layout/activity_splash_screen.xml.
package com.pelrorex.live.cricket.tv.databinding;

import android.view.View;

/**
 * The concrete splash binding, built from the root view alone with a null binding component.
 */
public class ActivitySplashScreenBindingImpl extends ActivitySplashScreenBinding {
  public ActivitySplashScreenBindingImpl(View root) {
    super(null, root);
  }
}
