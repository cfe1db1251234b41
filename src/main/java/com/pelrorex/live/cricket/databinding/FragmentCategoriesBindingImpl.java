// Written by hand in place of the binding class a Gradle build generates for layout/fragment_categories.xml.
package com.pelrorex.live.cricket.databinding;

import android.view.View;

/**
 * Contributes no members; the six views and the two variable accessors all come from the abstract
 * parent it forwards to.
 */
public class FragmentCategoriesBindingImpl extends FragmentCategoriesBinding {
  public FragmentCategoriesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
