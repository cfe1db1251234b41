// Written by hand in place of the binding class a Gradle build generates for layout/splash_layout.xml.
package com.pelrorex.live.cricket.tv.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import com.pelrorex.live.cricket.tv.R;

/** The older splash's names for the same views. */
public class SplashLayoutBinding extends SplashBinding {
  /**
   * Each field is the same view object as its SplashBinding counterpart: resume is progressBar,
   * refresh is retryButton, offlineLayout is noInternetLayout.
   */
  public final ProgressBar resume;
  public final Button refresh;
  public final LinearLayout offlineLayout;

  public SplashLayoutBinding(View root) {
    // super runs first, so the aliased fields are already set (or null) when they are copied.
    super(null, root);
    this.resume = progressBar;
    this.refresh = retryButton;
    this.offlineLayout = noInternetLayout;
  }
}
