// Written by hand in place of the binding class a Gradle build generates for layout/categories_layout.xml.
package com.pelrorex.live.cricket.tv.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.pelrorex.live.cricket.tv.R;

/**
 * The concrete categories binding; it is not abstract, so it is constructed directly from the
 * root.
 */
public class CategoriesLayoutBinding extends CategoriesBinding {
  public final LinearLayout frameLayout;
  public final LinearLayout noDataLayout;
  public final ImageView notificationIcon;
  public final RecyclerView recyclerView;
  public final EditText searchEditText;
  public final ImageView searchIcon;
  public final LinearLayout searchLayout;

  /**
   * The super constructor has already set headerLayout, so frameLayout points to that same
   * LinearLayout rather than a separate view. The remaining fields are looked up by id, and each
   * is null if the view is missing.
   */
  public CategoriesLayoutBinding(View root) {
    super(null, root);
    this.frameLayout = headerLayout;
    this.noDataLayout = root.findViewById(R.id.no_data_layout);
    this.notificationIcon = root.findViewById(R.id.notification_icon);
    this.recyclerView = root.findViewById(R.id.recycler_view);
    this.searchEditText = root.findViewById(R.id.search_edit_text);
    this.searchIcon = root.findViewById(R.id.search_icon);
    this.searchLayout = root.findViewById(R.id.search_layout);
  }
}
