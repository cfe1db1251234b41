// Written by hand in place of the binding class a Gradle build generates for layout/event_layout.xml.
package com.pelrorex.live.cricket.tv.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import com.pelrorex.live.cricket.tv.R;

/**
 * Base event-screen binding: a background layout, retry and action buttons and the events_list
 * container, each found once by id.
 */
public abstract class EventLayoutBinding extends ViewDataBinding {
  public final LinearLayout backgroundLayout;
  public final Button retryButton;
  public final Button actionButton;
  public final LinearLayout eventsList;
  protected ViewModel mViewModel;

  /**
   * The null binding component passed by EventLayoutBindingImpl goes straight to ViewDataBinding.
   */
  protected EventLayoutBinding(Object bindingComponent, View root) {
    super(bindingComponent, root);
    this.backgroundLayout = root.findViewById(R.id.background_layout);
    this.retryButton = root.findViewById(R.id.retry_button);
    this.actionButton = root.findViewById(R.id.action_button);
    this.eventsList = root.findViewById(R.id.events_list);
  }

  public ViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * A plain field store: setting it triggers no rebinding, and getViewModel returns null until it
   * is called.
   */
  public void setViewModel(ViewModel viewModel) {
    mViewModel = viewModel;
  }
}
