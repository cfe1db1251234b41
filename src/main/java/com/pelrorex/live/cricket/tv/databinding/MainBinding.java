// Written by hand in place of the binding class a Gradle build generates for layout/activity_main.xml.
package com.pelrorex.live.cricket.tv.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.lifecycle.ViewModel;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelrorex.live.cricket.tv.R;

/** The older main activity's names for the same views. */
public abstract class MainBinding extends ActivityMainBinding {
  public final BottomNavigationView bottomNavigation;
  public final FrameLayout mainLayout;
  protected ViewModel mViewModel;

  protected MainBinding(Object bindingComponent, View root) {
    super(bindingComponent, root);
    this.bottomNavigation = bottomNavigationView;
    this.mainLayout = frame;
  }

  public ViewModel getViewModel() {
    return mViewModel;
  }

  public void setViewModel(ViewModel viewModel) {
    mViewModel = viewModel;
  }
}
