// Written by hand in place of the binding class a Gradle build generates for layout/categories_layout.xml.
package com.pelrorex.live.cricket.tv.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import com.pelrorex.live.cricket.tv.R;

/**
 * Base for the categories binding: it finds the header layout and two buttons by id, and
 * CategoriesLayoutBinding adds the rest of the layout's views.
 */
public abstract class CategoriesBinding extends ViewDataBinding {
  public final LinearLayout headerLayout;
  public final Button latestVideosButton;
  public final Button freeVideosButton;
  protected ViewModel mViewModel;

  protected CategoriesBinding(Object bindingComponent, View root) {
    super(bindingComponent, root);
    this.headerLayout = root.findViewById(R.id.header_layout);
    this.latestVideosButton = root.findViewById(R.id.latest_videos_button);
    this.freeVideosButton = root.findViewById(R.id.free_videos_button);
  }

  public ViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Only stores the reference: nothing here observes or rebinds it, and getViewModel returns null
   * until this is called.
   */
  public void setViewModel(ViewModel viewModel) {
    mViewModel = viewModel;
  }
}
