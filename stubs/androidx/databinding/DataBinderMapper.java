// Stands in for the data binding runtime library (androidx.databinding), which is not served.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/** Maps a layout (by id or root tag) to its binding class. */
public abstract class DataBinderMapper {
  public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId);

  public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId);

  /** 0 when the tag names no layout of this mapper. */
  public abstract int getLayoutId(String tag);

  /** The name of a binding variable id; null when this mapper has none. */
  public String convertBrIdToString(int id) {
    // Null by default in this stub; the library makes this method abstract.
    return null;
  }

  /** Mappers this one needs (e.g. the libraries' mappers). */
  public List<DataBinderMapper> collectDependencies() {
    return Collections.emptyList();
  }
}
