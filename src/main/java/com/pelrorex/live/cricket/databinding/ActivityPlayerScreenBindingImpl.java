// Written by hand in place of the binding class a Gradle build generates for layout/activity_player_screen.xml.
package com.pelrorex.live.cricket.databinding;

import android.view.View;

/**
 * Adds no members, so all sixteen view fields come from the parent constructor it forwards the
 * component and root to.
 */
public class ActivityPlayerScreenBindingImpl extends ActivityPlayerScreenBinding {
  public ActivityPlayerScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
