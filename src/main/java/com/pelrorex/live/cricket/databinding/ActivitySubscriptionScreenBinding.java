// Written by hand in place of the binding class a Gradle build generates for layout/activity_subscription_screen.xml.
package com.pelrorex.live.cricket.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * Carries no view fields or variables; code working with the subscription screen's views has to
 * look them up from the root itself.
 */
public class ActivitySubscriptionScreenBinding extends ViewDataBinding {
  public ActivitySubscriptionScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
