// Written by hand in place of the binding class a Gradle build generates for layout/layout_fb_native_ad.xml.
package com.pelrorex.live.cricket.tv.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.pelrorex.live.cricket.tv.R;

/**
 * Binding for a native ad view that exposes only its headline text.
 */
public class LayoutFbNativeAdBinding extends ViewDataBinding {
  public final TextView adHeadline;

  public LayoutFbNativeAdBinding(View root) {
    super(null, root);
    // Null if the inflated ad layout has no view with id ad_headline.
    this.adHeadline = root.findViewById(R.id.ad_headline);
  }
}
