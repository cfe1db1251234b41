// Written by hand in place of the binding class a Gradle build generates for layout/exo_playback_control_view.xml.
package com.pelrorex.live.cricket.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.pelrorex.live.cricket.tv.R;

/**
 * Abstract parent of ExoPlaybackControlViewBinding that finds seven player control views by id
 * once in its constructor; a missing id leaves its final field null for the binding's whole life.
 */
public abstract class PlayerControlsBinding extends ViewDataBinding {
  public final LinearLayout topControls;
  public final LinearLayout bottomControls;
  public final ImageView btnControls;
  public final ImageView btnScale;
  public final ImageView btnScaleIcon;
  public final FrameLayout lockOverlay;
  public final TextView tvLabel;

  protected PlayerControlsBinding(Object bindingComponent, View root) {
    super(bindingComponent, root);
    this.topControls = root.findViewById(R.id.topControls);
    this.bottomControls = root.findViewById(R.id.bottomControls);
    this.btnControls = root.findViewById(R.id.btnControls);
    this.btnScale = root.findViewById(R.id.btnScale);
    this.btnScaleIcon = root.findViewById(R.id.btnScaleIcon);
    this.lockOverlay = root.findViewById(R.id.lockOverlay);
    this.tvLabel = root.findViewById(R.id.tvLabel);
  }

  /**
   * Uses DataBindingUtil's default component, which is null unless one has been set, and hands off
   * to the two-argument bind.
   */
  public static PlayerControlsBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static PlayerControlsBinding bind(View view, Object component) {
    // Asks the binding mapper for the exo_playback_control_view class; the cast holds only when
    // the mapper returns a PlayerControlsBinding subclass such as ExoPlaybackControlViewBinding,
    // and any other type throws ClassCastException.
    return (PlayerControlsBinding) bind(component, view, R.layout.exo_playback_control_view);
  }
}
