// Written by hand in place of the binding class a Gradle build generates for layout/exo_playback_control_view.xml.
package com.pelrorex.live.cricket.tv.databinding;

import android.view.View;
import com.pelrorex.live.cricket.databinding.PlayerControlsBinding;

/**
 * Extends com.pelrorex.live.cricket.databinding.PlayerControlsBinding, the type
 * ui.app.activities.PlayerScreen binds: this mapper answers first for the shared layout.
 */
public class ExoPlaybackControlViewBinding extends PlayerControlsBinding {
  /**
   * Adds no fields or lookups of its own and forwards the root with a null binding component, so
   * everything it exposes comes from PlayerControlsBinding.
   */
  public ExoPlaybackControlViewBinding(View root) {
    super(null, root);
  }
}
