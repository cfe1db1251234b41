// Written by hand in place of the binding class a Gradle build generates for layout/fragment_categories.xml.
package com.pelrorex.live.cricket.databinding;

import android.view.View;

public class FragmentCategoriesBinding2 extends FragmentCategoriesBinding {
  public FragmentCategoriesBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
