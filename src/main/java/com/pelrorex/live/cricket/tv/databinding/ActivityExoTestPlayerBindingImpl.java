// Written by hand in place of the binding class a Gradle build generates for layout/activity_exo_test_player.xml.
package com.pelrorex.live.cricket.tv.databinding;

import android.view.View;

/**
 * The concrete binding to create for the player layout; it passes a null binding component along
 * with the root view.
 */
public class ActivityExoTestPlayerBindingImpl extends ActivityExoTestPlayerBinding {
  public ActivityExoTestPlayerBindingImpl(View root) {
    super(null, root);
  }
}
