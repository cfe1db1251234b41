// Written by hand in place of the binding class a Gradle build generates for layout/splash_layout.xml.
package com.pelrorex.live.cricket.tv.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.databinding.ViewDataBinding;
import com.pelrorex.live.cricket.tv.R;

/**
 * Abstract base for the splash screen: a progress bar, a retry button and a no-internet panel,
 * found by id in the constructor.
 */
public abstract class SplashBinding extends ViewDataBinding {
  public final ProgressBar progressBar;
  public final Button retryButton;
  public final LinearLayout noInternetLayout;

  protected SplashBinding(Object bindingComponent, View root) {
    super(bindingComponent, root);
    this.progressBar = root.findViewById(R.id.progress_bar);
    this.retryButton = root.findViewById(R.id.retry_button);
    // These fields are filled before any subclass constructor body runs, so SplashLayoutBinding
    // can alias them.
    this.noInternetLayout = root.findViewById(R.id.no_internet_layout);
  }
}
