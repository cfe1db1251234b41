// Written by hand in place of the binding class a Gradle build generates for layout/playerdialog.xml.
package com.pelrorex.live.cricket.tv.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * Wraps the player dialog's root view only; no child views are exposed through it.
 */
public class PlayerDialogBinding extends ViewDataBinding {
  public PlayerDialogBinding(View root) {
    super(null, root);
  }
}
