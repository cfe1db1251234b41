// Written by hand in place of the binding class a Gradle build generates for layout/native_ad_layout.xml.
package com.pelrorex.live.cricket.tv.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.pelrorex.live.cricket.tv.R;

/**
 * Binding for the native ad layout that exposes only its headline text view.
 */
public class NativeAdLayoutBinding extends ViewDataBinding {
  public final TextView adHeadline;

  public NativeAdLayoutBinding(View root) {
    super(null, root);
    // Null when root has no view with id ad_headline.
    this.adHeadline = root.findViewById(R.id.ad_headline);
  }
}
