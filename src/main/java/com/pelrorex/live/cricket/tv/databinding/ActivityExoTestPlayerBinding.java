// Written by hand in place of the binding class a Gradle build generates for layout/activity_exo_test_player.xml.
package com.pelrorex.live.cricket.tv.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.gms.ads.AdView;
import com.pelrorex.live.cricket.tv.R;

/**
 * Holds the player screen's views, each looked up once by id from the root passed in.
 * View.findViewById returns null when the root has no view with that id, so such a field stays
 * null. Being abstract, this binding is created through ActivityExoTestPlayerBindingImpl.
 */
public abstract class ActivityExoTestPlayerBinding extends ViewDataBinding {
  public final StyledPlayerView playerViews;
  public final AdView topAdImageView;
  public final AdView bottomAdImageView;
  public final FrameLayout topFbAdView;
  public final FrameLayout bottomFbAdView;
  public final FrameLayout topUnityAdView;
  public final FrameLayout bottomUnityAdView;
  public final LinearLayout cntShowBritness;
  public final LinearLayout cntShowVol;
  public final View cntShowVolVariable;
  public final ProgressBar brightnessSlider;
  public final ProgressBar volumeSlider;
  public final LinearLayout gestureOverlay;
  public final ImageView gestureIcon;
  public final TextView excnetionTxt;

  /**
   * Fills every field before any caller can read it, and the fields are final, so they never
   * change after construction. The ad slots come in top and bottom pairs: one AdView pair and two
   * FrameLayout container pairs.
   */
  protected ActivityExoTestPlayerBinding(Object bindingComponent, View root) {
    super(bindingComponent, root);
    this.playerViews = root.findViewById(R.id.player_views);
    this.topAdImageView = root.findViewById(R.id.top_ad_image_view);
    this.bottomAdImageView = root.findViewById(R.id.bottom_ad_image_view);
    this.topFbAdView = root.findViewById(R.id.top_fb_ad_view);
    this.bottomFbAdView = root.findViewById(R.id.bottom_fb_ad_view);
    this.topUnityAdView = root.findViewById(R.id.top_unity_ad_view);
    this.bottomUnityAdView = root.findViewById(R.id.bottom_unity_ad_view);
    this.cntShowBritness = root.findViewById(R.id.cnt_show_britness);
    this.cntShowVol = root.findViewById(R.id.cnt_show_vol);
    // This field is typed as a plain View, so callers get only base View methods without a cast.
    this.cntShowVolVariable = root.findViewById(R.id.cnt_show_vol_variable);
    // Both sliders are ProgressBars, so their level is set with setProgress and bounded by each
    // bar's max.
    this.brightnessSlider = root.findViewById(R.id.brightness_slider);
    this.volumeSlider = root.findViewById(R.id.volume_slider);
    this.gestureOverlay = root.findViewById(R.id.gesture_overlay);
    this.gestureIcon = root.findViewById(R.id.gesture_icon);
    this.excnetionTxt = root.findViewById(R.id.excnetion_txt);
  }
}
