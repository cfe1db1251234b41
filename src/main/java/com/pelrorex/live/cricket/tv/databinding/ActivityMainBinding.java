// Written by hand in place of the binding class a Gradle build generates for layout/activity_main.xml.
package com.pelrorex.live.cricket.tv.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelrorex.live.cricket.tv.R;

/**
 * Main screen binding: the bottom navigation, the content frame and vpnLayout, each found once by
 * id and null if the root lacks that id.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  public final BottomNavigationView bottomNavigationView;
  public final FrameLayout frame;
  public final LinearLayout vpnLayout;
  protected ViewModel mViewmodel;

  protected ActivityMainBinding(Object bindingComponent, View root) {
    super(bindingComponent, root);
    this.bottomNavigationView = root.findViewById(R.id.bottom_navigation_view);
    this.frame = root.findViewById(R.id.frame);
    this.vpnLayout = root.findViewById(R.id.vpn_layout);
  }

  /**
   * mViewmodel is a plain holder: getViewmodel returns null until setViewmodel stores a model, and
   * storing one triggers no rebinding.
   */
  public ViewModel getViewmodel() {
    return mViewmodel;
  }

  public void setViewmodel(ViewModel viewmodel) {
    mViewmodel = viewmodel;
  }
}
