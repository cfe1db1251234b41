// Written by hand in place of the binding class a Gradle build generates for layout/item_layout_categories.xml.
package com.pelrorex.live.cricket.tv.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.pelrorex.live.cricket.tv.R;

/**
 * Binds one category row: an image view and a name text view, both found by id in the constructor.
 */
public class ItemLayoutCategoriesBinding extends ViewDataBinding {
  public final ImageView categoryImage;
  public final TextView categoryName;

  /**
   * Either field is null if the row layout has no view with that id, so callers setting an image
   * or name on it would fail.
   */
  public ItemLayoutCategoriesBinding(View root) {
    super(null, root);
    this.categoryImage = root.findViewById(R.id.category_image);
    this.categoryName = root.findViewById(R.id.category_name);
  }
}
