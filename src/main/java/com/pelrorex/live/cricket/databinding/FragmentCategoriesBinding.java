// Written by hand in place of the binding class a Gradle build generates for layout/fragment_categories.xml.
package com.pelrorex.live.cricket.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;
import com.pelrorex.live.cricket.tv.R;

/**
 * Finds six views of the categories screen once in its constructor and holds two variables, a
 * listener and a ViewModel, which stay null until their setters run.
 */
public abstract class FragmentCategoriesBinding extends ViewDataBinding {
  public final LinearLayout header;
  public final ImageView searchIcon;
  public final ImageView notificationButton;
  public final LinearLayout searchLayout;
  public final EditText searchInput;
  public final RecyclerView categoriesList;
  /**
   * Typed Object, so whoever reads it back through getViewListener must cast it to the listener
   * type they expect.
   */
  protected Object mViewListener;
  protected ViewModel mViewmodel;

  protected FragmentCategoriesBinding(Object bindingComponent, View root) {
    super(bindingComponent, root);
    this.header = root.findViewById(R.id.header);
    this.searchIcon = root.findViewById(R.id.searchIcon);
    this.notificationButton = root.findViewById(R.id.notificationButton);
    this.searchLayout = root.findViewById(R.id.searchLayout);
    this.searchInput = root.findViewById(R.id.searchInput);
    this.categoriesList = root.findViewById(R.id.categoriesList);
  }

  public Object getViewListener() {
    return mViewListener;
  }

  public void setViewListener(Object viewListener) {
    mViewListener = viewListener;
  }

  public ViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * Only stores the value: nothing here rebinds views or notifies observers, so setting a
   * ViewModel after the views are shown changes nothing on screen by itself.
   */
  public void setViewmodel(ViewModel viewmodel) {
    mViewmodel = viewmodel;
  }
}
