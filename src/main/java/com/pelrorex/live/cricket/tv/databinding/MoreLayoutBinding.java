// Written by hand in place of the binding class a Gradle build generates for layout/more_layout.xml.
package com.pelrorex.live.cricket.tv.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.pelrorex.live.cricket.tv.R;

/**
 * Abstract base for the more screen: five action buttons and a version label, found by id once
 * when a subclass constructs it; MoreLayoutBindingImpl is the concrete one.
 */
public abstract class MoreLayoutBinding extends ViewDataBinding {
  public final Button shareButton;
  public final Button contactButton;
  public final Button privacyButton;
  public final Button disclaimerButton;
  public final Button faqButton;
  public final TextView versionText;

  /**
   * Protected so only subclasses build it; bindingComponent goes straight to ViewDataBinding.
   */
  protected MoreLayoutBinding(Object bindingComponent, View root) {
    super(bindingComponent, root);
    this.shareButton = root.findViewById(R.id.share_button);
    this.contactButton = root.findViewById(R.id.contact_button);
    this.privacyButton = root.findViewById(R.id.privacy_button);
    this.disclaimerButton = root.findViewById(R.id.disclaimer_button);
    this.faqButton = root.findViewById(R.id.faq_button);
    // Any id missing from root leaves its field null.
    this.versionText = root.findViewById(R.id.version_text);
  }
}
