// Written by hand in place of the binding class a Gradle build generates for layout/activity_splash_screen.xml.
package com.pelrorex.live.cricket.tv.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.pelrorex.live.cricket.tv.R;

/**
 * Splash binding exposing loadingView and noInternetView, both resolved by id once in the
 * constructor. ActivitySplashScreenBindingImpl is the concrete type to create with the inflated
 * root.
 */
public abstract class ActivitySplashScreenBinding extends ViewDataBinding {
  public final ProgressBar loadingView;
  public final TextView noInternetView;

  protected ActivitySplashScreenBinding(Object bindingComponent, View root) {
    super(bindingComponent, root);
    this.loadingView = root.findViewById(R.id.loading_view);
    this.noInternetView = root.findViewById(R.id.no_internet_view);
  }
}
