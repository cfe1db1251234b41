// Written by hand in place of the binding class a Gradle build generates for layout/exo_playback_control_view.xml.
package com.pelrorex.live.cricket.databinding;

import android.view.View;

/**
 * Gets the seven control fields from PlayerControlsBinding, which makes it a type that the cast in
 * PlayerControlsBinding.bind accepts.
 */
public class ExoPlaybackControlViewBinding extends PlayerControlsBinding {
  public ExoPlaybackControlViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
