// Written by hand in place of the binding class a Gradle build generates for layout/activity_player_screen.xml.
package com.pelrorex.live.cricket.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.gms.ads.AdView;
import com.pelrorex.live.cricket.tv.R;

/**
 * Abstract, so only a subclass such as ActivityPlayerScreenBindingImpl is ever built; it gives
 * typed handles to sixteen views of the player screen, looked up once and never reassigned because
 * every field is final.
 */
public abstract class ActivityPlayerScreenBinding extends ViewDataBinding {
  public final StyledPlayerView playerView;
  public final Toolbar toolbar;
  public final ProgressBar progressBar;
  public final LinearLayout adContainerTop;
  public final FrameLayout adFrameTop;
  public final AdView adView;
  public final LinearLayout adContainerBottom;
  public final FrameLayout adFrameBottom;
  public final AdView adViewBottom;
  /**
   * touchArea and brightnessTouchArea are typed as plain View, so without a cast only View
   * methods, such as setting a touch listener, can be used on them.
   */
  public final View touchArea;
  public final View brightnessTouchArea;
  public final ProgressBar volumeSlider;
  public final ProgressBar brightnessSlider;
  public final LinearLayout gestureIconLayout;
  public final ImageView gestureIcon;
  public final TextView networkIndicator;

  /**
   * Each lookup searches the whole tree under root by id. An id missing from the inflated layout
   * leaves its field null, and a view whose class does not match the field's type makes the
   * generic findViewById cast throw ClassCastException here, before the binding exists. Code that
   * uses a field must therefore expect null whenever a layout variant omits that view.
   */
  protected ActivityPlayerScreenBinding(Object bindingComponent, View root) {
    super(bindingComponent, root);
    this.playerView = root.findViewById(R.id.playerView);
    this.toolbar = root.findViewById(R.id.toolbar);
    this.progressBar = root.findViewById(R.id.progressBar);
    this.adContainerTop = root.findViewById(R.id.adContainerTop);
    this.adFrameTop = root.findViewById(R.id.adFrameTop);
    this.adView = root.findViewById(R.id.adView);
    this.adContainerBottom = root.findViewById(R.id.adContainerBottom);
    this.adFrameBottom = root.findViewById(R.id.adFrameBottom);
    this.adViewBottom = root.findViewById(R.id.adViewBottom);
    this.touchArea = root.findViewById(R.id.touchArea);
    this.brightnessTouchArea = root.findViewById(R.id.brightnessTouchArea);
    this.volumeSlider = root.findViewById(R.id.volumeSlider);
    this.brightnessSlider = root.findViewById(R.id.brightnessSlider);
    this.gestureIconLayout = root.findViewById(R.id.gestureIconLayout);
    this.gestureIcon = root.findViewById(R.id.gestureIcon);
    this.networkIndicator = root.findViewById(R.id.networkIndicator);
  }
}
