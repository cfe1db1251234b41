/*
 * Maps Android layout resource ids and root-view tags to the generated binding classes for twenty
 * layouts, so a view inflated from one of those layouts can be wrapped in its binding object. A
 * static SparseIntArray turns each layout id into a small local index. getDataBinder switches on
 * that index, checks the root view's tag against the one string expected for that layout, and
 * constructs the matching binding. LayoutTagMap works in the reverse direction, from tag string
 * back to layout id, and VariableNames turns numeric binding-variable ids into names. The tables
 * are filled once in static initializers and only read afterwards, so a layout must appear
 * consistently in the index constants, layoutIndexes, the switch and LayoutTagMap for lookups in
 * both directions to agree.
 */
package com.pelrorex.live.cricket;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelrorex.live.cricket.databinding.ActivityHomeBinding;
import com.pelrorex.live.cricket.databinding.ActivityMainBinding;
import com.pelrorex.live.cricket.databinding.ActivityPlayerScreenBindingImpl;
import com.pelrorex.live.cricket.databinding.ActivitySubscriptionScreenBinding;
import com.pelrorex.live.cricket.databinding.ActivityTvHomeBinding;
import com.pelrorex.live.cricket.databinding.CustomLayout2Binding;
import com.pelrorex.live.cricket.databinding.ExoPlaybackControlViewBinding;
import com.pelrorex.live.cricket.databinding.FbNativeAdLayoutBinding;
import com.pelrorex.live.cricket.databinding.FragmentCategoriesBindingImpl;
import com.pelrorex.live.cricket.databinding.FragmentChannelsBinding;
import com.pelrorex.live.cricket.databinding.FragmentEventBinding;
import com.pelrorex.live.cricket.databinding.FragmentMoreBinding;
import com.pelrorex.live.cricket.databinding.FragmentNotificationBinding;
import com.pelrorex.live.cricket.databinding.ItemLayoutCategoriesBinding;
import com.pelrorex.live.cricket.databinding.ItemLayoutChannelsBinding;
import com.pelrorex.live.cricket.databinding.ItemLayoutEventsBinding;
import com.pelrorex.live.cricket.databinding.ItemLayoutNotificationBinding;
import com.pelrorex.live.cricket.databinding.ItemLayoutPackagesBinding;
import com.pelrorex.live.cricket.databinding.NativeAdLayoutBinding;
import com.pelrorex.live.cricket.databinding.TvCustomLayoutBinding;
import com.pelrorex.live.cricket.tv.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Overrides of the data binding library's DataBinderMapper. A layout id or tag outside this table
 * yields null or 0, while a known layout id paired with a missing or wrong tag throws.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indexes run from 1 to 20 and start at 1 because SparseIntArray.get yields 0 for a
   * missing key. That keeps 0 free to mean "not one of these layouts" in the > 0 checks below, and
   * each constant must stay unique and match the case it selects in the switch.
   */
  public static final int ACTIVITY_HOME_INDEX = 1;

  public static final int ACTIVITY_MAIN_INDEX = 2;

  public static final int ACTIVITY_PLAYER_SCREEN_INDEX = 3;

  public static final int ACTIVITY_SUBSCRIPTION_SCREEN_INDEX = 4;

  public static final int ACTIVITY_TV_HOME_INDEX = 5;

  public static final int CUSTOM_LAYOUT2_INDEX = 6;

  public static final int EXO_PLAYBACK_CONTROL_VIEW_INDEX = 7;

  public static final int FB_NATIVE_AD_LAYOUT_INDEX = 8;

  public static final int FRAGMENT_CATEGORIES_INDEX = 9;

  public static final int FRAGMENT_CHANNELS_INDEX = 10;

  public static final int FRAGMENT_EVENT_INDEX = 11;

  public static final int FRAGMENT_MORE_INDEX = 12;

  public static final int FRAGMENT_NOTIFICATION_INDEX = 13;

  public static final int ITEM_LAYOUT_CATEGORIES_INDEX = 14;

  public static final int ITEM_LAYOUT_CHANNELS_INDEX = 15;

  public static final int ITEM_LAYOUT_EVENTS_INDEX = 16;

  public static final int ITEM_LAYOUT_NOTIFICATION_INDEX = 17;

  public static final int ITEM_LAYOUT_PACKAGES_INDEX = 18;

  public static final int NATIVE_AD_LAYOUT_INDEX = 19;

  public static final int TV_CUSTOM_LAYOUT_INDEX = 20;

  /**
   * Keyed by R.layout id and valued by the local index constants; the initial capacity of 20
   * equals the number of entries put in the static block below.
   */
  public static final SparseIntArray layoutIndexes = new SparseIntArray(20);

  static {
    // Each put pairs a layout resource id with its constant; a layout left out here makes
    // getDataBinder return null for it even though its switch case exists.
    layoutIndexes.put(R.layout.activity_home, ACTIVITY_HOME_INDEX);
    layoutIndexes.put(R.layout.activity_main, ACTIVITY_MAIN_INDEX);
    layoutIndexes.put(R.layout.activity_player_screen, ACTIVITY_PLAYER_SCREEN_INDEX);
    layoutIndexes.put(R.layout.activity_subscription_screen, ACTIVITY_SUBSCRIPTION_SCREEN_INDEX);
    layoutIndexes.put(R.layout.activity_tv_home, ACTIVITY_TV_HOME_INDEX);
    layoutIndexes.put(R.layout.custom_layout2, CUSTOM_LAYOUT2_INDEX);
    layoutIndexes.put(R.layout.exo_playback_control_view, EXO_PLAYBACK_CONTROL_VIEW_INDEX);
    layoutIndexes.put(R.layout.fb_native_ad_layout, FB_NATIVE_AD_LAYOUT_INDEX);
    layoutIndexes.put(R.layout.fragment_categories, FRAGMENT_CATEGORIES_INDEX);
    layoutIndexes.put(R.layout.fragment_channels, FRAGMENT_CHANNELS_INDEX);
    layoutIndexes.put(R.layout.fragment_event, FRAGMENT_EVENT_INDEX);
    layoutIndexes.put(R.layout.fragment_more, FRAGMENT_MORE_INDEX);
    layoutIndexes.put(R.layout.fragment_notification, FRAGMENT_NOTIFICATION_INDEX);
    layoutIndexes.put(R.layout.item_layout_categories, ITEM_LAYOUT_CATEGORIES_INDEX);
    layoutIndexes.put(R.layout.item_layout_channels, ITEM_LAYOUT_CHANNELS_INDEX);
    layoutIndexes.put(R.layout.item_layout_events, ITEM_LAYOUT_EVENTS_INDEX);
    layoutIndexes.put(R.layout.item_layout_notification, ITEM_LAYOUT_NOTIFICATION_INDEX);
    layoutIndexes.put(R.layout.item_layout_packages, ITEM_LAYOUT_PACKAGES_INDEX);
    layoutIndexes.put(R.layout.native_ad_layout, NATIVE_AD_LAYOUT_INDEX);
    layoutIndexes.put(R.layout.tv_custom_layout, TV_CUSTOM_LAYOUT_INDEX);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 because exactly one dependency mapper is added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The mapper from the data binding library's baseAdapters package is returned as this mapper's
    // only dependency.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single root view. Trace: layoutId R.layout.fragment_event gives index
   * 11, the tag must equal "layout/fragment_event_0", and a FragmentEventBinding is returned. With
   * the same layoutId but a tag of "layout/fragment_more_0", an IllegalArgumentException is thrown
   * instead. A layoutId absent from layoutIndexes returns null without touching the view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Falls back to 0 for ids not in the table, which the next check treats as unknown.
    int localizedLayoutId = layoutIndexes.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here, so views from other layouts
      // never need a tag to get a null result.
      final Object tag = view.getTag();
      // A known layout whose root view carries no tag cannot be matched against its expected
      // string, so this is a hard failure rather than a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a new binding or throws, and all twenty constants have a case,
      // so a positive index never falls through to the final return.
      switch(localizedLayoutId) {
        case  ACTIVITY_HOME_INDEX: {
          // Calling equals on the literal means a tag object that is not a String simply fails the
          // comparison, with no cast and no ClassCastException.
          if ("layout/activity_home_0".equals(tag)) {
            return new ActivityHomeBinding(component, view);
          }
          // The message names the layout and the received tag, which shows when a view from one
          // layout was passed with another layout's id.
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        case  ACTIVITY_MAIN_INDEX: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  ACTIVITY_PLAYER_SCREEN_INDEX: {
          if ("layout/activity_player_screen_0".equals(tag)) {
            // This case and fragment_categories construct a class with an Impl suffix, while the
            // other cases construct the base name directly; each case must call the constructor of
            // the class that exists for that layout.
            return new ActivityPlayerScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_player_screen is invalid. Received: " + tag);
        }
        case  ACTIVITY_SUBSCRIPTION_SCREEN_INDEX: {
          if ("layout/activity_subscription_screen_0".equals(tag)) {
            return new ActivitySubscriptionScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_subscription_screen is invalid. Received: " + tag);
        }
        case  ACTIVITY_TV_HOME_INDEX: {
          if ("layout/activity_tv_home_0".equals(tag)) {
            return new ActivityTvHomeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tv_home is invalid. Received: " + tag);
        }
        case  CUSTOM_LAYOUT2_INDEX: {
          if ("layout/custom_layout2_0".equals(tag)) {
            return new CustomLayout2Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_layout2 is invalid. Received: " + tag);
        }
        case  EXO_PLAYBACK_CONTROL_VIEW_INDEX: {
          if ("layout/exo_playback_control_view_0".equals(tag)) {
            return new ExoPlaybackControlViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for exo_playback_control_view is invalid. Received: " + tag);
        }
        case  FB_NATIVE_AD_LAYOUT_INDEX: {
          if ("layout/fb_native_ad_layout_0".equals(tag)) {
            return new FbNativeAdLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fb_native_ad_layout is invalid. Received: " + tag);
        }
        case  FRAGMENT_CATEGORIES_INDEX: {
          if ("layout/fragment_categories_0".equals(tag)) {
            return new FragmentCategoriesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_categories is invalid. Received: " + tag);
        }
        case  FRAGMENT_CHANNELS_INDEX: {
          if ("layout/fragment_channels_0".equals(tag)) {
            return new FragmentChannelsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_channels is invalid. Received: " + tag);
        }
        case  FRAGMENT_EVENT_INDEX: {
          if ("layout/fragment_event_0".equals(tag)) {
            return new FragmentEventBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_event is invalid. Received: " + tag);
        }
        case  FRAGMENT_MORE_INDEX: {
          if ("layout/fragment_more_0".equals(tag)) {
            return new FragmentMoreBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_more is invalid. Received: " + tag);
        }
        case  FRAGMENT_NOTIFICATION_INDEX: {
          if ("layout/fragment_notification_0".equals(tag)) {
            return new FragmentNotificationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notification is invalid. Received: " + tag);
        }
        case  ITEM_LAYOUT_CATEGORIES_INDEX: {
          if ("layout/item_layout_categories_0".equals(tag)) {
            return new ItemLayoutCategoriesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_layout_categories is invalid. Received: " + tag);
        }
        case  ITEM_LAYOUT_CHANNELS_INDEX: {
          if ("layout/item_layout_channels_0".equals(tag)) {
            return new ItemLayoutChannelsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_layout_channels is invalid. Received: " + tag);
        }
        case  ITEM_LAYOUT_EVENTS_INDEX: {
          if ("layout/item_layout_events_0".equals(tag)) {
            return new ItemLayoutEventsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_layout_events is invalid. Received: " + tag);
        }
        case  ITEM_LAYOUT_NOTIFICATION_INDEX: {
          if ("layout/item_layout_notification_0".equals(tag)) {
            return new ItemLayoutNotificationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_layout_notification is invalid. Received: " + tag);
        }
        case  ITEM_LAYOUT_PACKAGES_INDEX: {
          if ("layout/item_layout_packages_0".equals(tag)) {
            return new ItemLayoutPackagesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_layout_packages is invalid. Received: " + tag);
        }
        case  NATIVE_AD_LAYOUT_INDEX: {
          if ("layout/native_ad_layout_0".equals(tag)) {
            return new NativeAdLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for native_ad_layout is invalid. Received: " + tag);
        }
        // Last case; adding a layout needs its own index constant, a layoutIndexes entry, a case
        // here and a LayoutTagMap entry.
        case  TV_CUSTOM_LAYOUT_INDEX: {
          if ("layout/tv_custom_layout_0".equals(tag)) {
            return new TvCustomLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for tv_custom_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in layoutIndexes, since that path skips the switch.
    return null;
  }

  /**
   * Variant for a layout whose binding spans several root views; only the tag of the first view is
   * checked.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIndexes.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a known layout, a missing tag on the first view throws just as in the single-view
      // method.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No layout in this table has a multi-view case, so after the tag check every call ends here
    // with null.
    return null;
  }

  /**
   * Reverse lookup from a root-view tag to its layout resource id; for example,
   * "layout/fragment_more_0" gives R.layout.fragment_more.
   */
  @Override
  public int getLayoutId(String tag) {
    // Null tags return 0 directly; HashMap would accept a null key, but none is stored.
    if (tag == null) {
      return 0;
    }
    Integer tmpIndex = LayoutTagMap.layoutIdsByTag.get(tag);
    // A missing key yields null, which is mapped to 0 so the Integer is never unboxed when absent;
    // 0 is the same "unknown" value that getDataBinder uses.
    return tmpIndex != null ? tmpIndex : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0, 1 and 2 give "_all", "dataModel" and "modelData"; SparseArray.get returns null for
    // any other id.
    return VariableNames.variableNamesById.get(localId);
  }

  /**
   * The tag-to-layout table sits in its own nested class, so Java fills it by its static
   * initializer on first use from getLayoutId rather than when the outer class loads.
   */
  public static class LayoutTagMap {
    /**
     * Twenty entries, one per layout, each key equal to the literal checked in the matching
     * getDataBinder case.
     */
    public static final HashMap<String, Integer> layoutIdsByTag = new HashMap<>(20);

    static {
      // Keys must be spelled exactly as in the switch above; a mismatch makes getLayoutId and
      // getDataBinder disagree about the same layout.
      layoutIdsByTag.put("layout/activity_home_0", R.layout.activity_home);
      layoutIdsByTag.put("layout/activity_main_0", R.layout.activity_main);
      layoutIdsByTag.put("layout/activity_player_screen_0", R.layout.activity_player_screen);
      layoutIdsByTag.put("layout/activity_subscription_screen_0", R.layout.activity_subscription_screen);
      layoutIdsByTag.put("layout/activity_tv_home_0", R.layout.activity_tv_home);
      layoutIdsByTag.put("layout/custom_layout2_0", R.layout.custom_layout2);
      layoutIdsByTag.put("layout/exo_playback_control_view_0", R.layout.exo_playback_control_view);
      layoutIdsByTag.put("layout/fb_native_ad_layout_0", R.layout.fb_native_ad_layout);
      layoutIdsByTag.put("layout/fragment_categories_0", R.layout.fragment_categories);
      layoutIdsByTag.put("layout/fragment_channels_0", R.layout.fragment_channels);
      layoutIdsByTag.put("layout/fragment_event_0", R.layout.fragment_event);
      layoutIdsByTag.put("layout/fragment_more_0", R.layout.fragment_more);
      layoutIdsByTag.put("layout/fragment_notification_0", R.layout.fragment_notification);
      layoutIdsByTag.put("layout/item_layout_categories_0", R.layout.item_layout_categories);
      layoutIdsByTag.put("layout/item_layout_channels_0", R.layout.item_layout_channels);
      layoutIdsByTag.put("layout/item_layout_events_0", R.layout.item_layout_events);
      layoutIdsByTag.put("layout/item_layout_notification_0", R.layout.item_layout_notification);
      layoutIdsByTag.put("layout/item_layout_packages_0", R.layout.item_layout_packages);
      layoutIdsByTag.put("layout/native_ad_layout_0", R.layout.native_ad_layout);
      layoutIdsByTag.put("layout/tv_custom_layout_0", R.layout.tv_custom_layout);
    }
  }

  /**
   * Same lazy initialization, for the binding-variable names read by convertBrIdToString.
   */
  public static class VariableNames {
    /**
     * Capacity 3 matches the three ids put below; since ids are the keys, a second put with the
     * same id would replace the earlier name.
     */
    public static final SparseArray<String> variableNamesById = new SparseArray<>(3);

    static {
      variableNamesById.put(0, "_all");
      variableNamesById.put(1, "dataModel");
      variableNamesById.put(2, "modelData");
    }
  }
}
