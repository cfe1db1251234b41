/*
 * Connects this app's layouts to their data binding classes for the androidx data binding library.
 * The library passes a layout resource id and an inflated root view to getDataBinder. That method
 * maps the id through layoutIdMap to a case number, checks the root view's tag against the one tag
 * accepted for that layout, and constructs the matching binding. getLayoutId runs the reverse
 * lookup from a tag to a resource id through the lazily built InnerLayoutIdLookup table.
 * collectDependencies adds the base adapters library's mapper alongside this one. The methods here
 * only read the static tables, which are filled when their classes load.
 */
package com.pelrorex.live.cricket.tv;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.pelrorex.live.cricket.tv.databinding.ActivityExoTestPlayerBindingImpl;
import com.pelrorex.live.cricket.tv.databinding.ItemLayoutChannelsBinding;
import com.pelrorex.live.cricket.tv.databinding.ItemLayoutEventsBinding;
import com.pelrorex.live.cricket.tv.databinding.ItemLayoutPackagesBinding;
import com.pelrorex.live.cricket.tv.databinding.ActivityMainBindingImpl;
import com.pelrorex.live.cricket.tv.databinding.ActivitySplashScreenBindingImpl;
import com.pelrorex.live.cricket.tv.databinding.LayoutFbNativeAdBinding;
import com.pelrorex.live.cricket.tv.databinding.AppUpdateLayoutBinding;
import com.pelrorex.live.cricket.tv.databinding.MoreLayoutBindingImpl;
import com.pelrorex.live.cricket.tv.databinding.CategoriesLayoutBinding;
import com.pelrorex.live.cricket.tv.databinding.NativeAdLayoutBinding;
import com.pelrorex.live.cricket.tv.databinding.CustomLayout2Binding;
import com.pelrorex.live.cricket.tv.databinding.NotificationLayoutBinding;
import com.pelrorex.live.cricket.tv.databinding.CustomLayoutBinding;
import com.pelrorex.live.cricket.tv.databinding.NotificationsLayoutBindingImpl;
import com.pelrorex.live.cricket.tv.databinding.EventLayoutBindingImpl;
import com.pelrorex.live.cricket.tv.databinding.PlayerDialogBinding;
import com.pelrorex.live.cricket.tv.databinding.EventLayoutItemsBinding;
import com.pelrorex.live.cricket.tv.databinding.SplashLayoutBinding;
import com.pelrorex.live.cricket.tv.databinding.ExoPlaybackControlViewBinding;
import com.pelrorex.live.cricket.tv.databinding.FragmentChannelsBindingImpl;
import com.pelrorex.live.cricket.tv.databinding.HeaderItemsBinding;
import com.pelrorex.live.cricket.tv.databinding.ItemLayoutCategoriesBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Resolves layout resource ids to binding classes through three tables that must stay in step:
 * layoutIdMap (resource id to index), the switch in getDataBinder (index to binding class and expected tag)
 * and InnerLayoutIdLookup.sKeys (tag to resource id). A layout added to only one of them is either
 * ignored or rejected.
 */
public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {

  // Maps layout resource ids to the indexes used by the binder switch.
  public static final SparseIntArray layoutIdMap = new SparseIntArray(23);

  static {
    // Indexes start at 1 because SparseIntArray.get returns 0 for a missing key, and getDataBinder treats 0 as
    // an unknown layout. Giving any layout index 0 would make it unreachable.
    layoutIdMap.put(R.layout.activity_exo_test_player, 1);
    layoutIdMap.put(R.layout.activity_main, 2);
    layoutIdMap.put(R.layout.activity_splash_screen, 3);
    layoutIdMap.put(R.layout.app_update_layout, 4);
    layoutIdMap.put(R.layout.categories_layout, 5);
    layoutIdMap.put(R.layout.custom_layout, 6);
    layoutIdMap.put(R.layout.custom_layout2, 7);
    layoutIdMap.put(R.layout.event_layout, 8);
    layoutIdMap.put(R.layout.event_layout_items, 9);
    layoutIdMap.put(R.layout.exo_playback_control_view, 10);
    layoutIdMap.put(R.layout.fragment_channels, 11);
    layoutIdMap.put(R.layout.header_items, 12);
    layoutIdMap.put(R.layout.item_layout_categories, 13);
    layoutIdMap.put(R.layout.item_layout_channels, 14);
    layoutIdMap.put(R.layout.item_layout_events, 15);
    layoutIdMap.put(R.layout.item_layout_packages, 16);
    layoutIdMap.put(R.layout.layout_fb_native_ad, 17);
    layoutIdMap.put(R.layout.more_layout, 18);
    layoutIdMap.put(R.layout.native_ad_layout, 19);
    layoutIdMap.put(R.layout.notification_layout, 20);
    layoutIdMap.put(R.layout.notifications_layout, 21);
    layoutIdMap.put(R.layout.playerdialog, 22);
    // A new layout would take the next unused index, 24, and needs a matching case in
    // getDataBinder; reusing an index would send two layouts to the same case.
    layoutIdMap.put(R.layout.splash_layout, 23);
  }

  /**
   * Builds a fresh one-element list on each call, holding the base adapters library's mapper, so
   * the library consults that mapper as well as this one; the capacity of 1 matches the single
   * entry.
   */
  @Override
  public final List<androidx.databinding.DataBinderMapper> collectDependencies() {
    ArrayList<androidx.databinding.DataBinderMapper> result = new ArrayList<androidx.databinding.DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * For a layout id not in layoutIdMap this returns null without touching the view; otherwise it
   * either returns a new binding or throws. For example, R.layout.fragment_channels maps to 11. If
   * view.getTag() is "layout/fragment_channels_0", case 11 returns a FragmentChannelsBindingImpl.
   * Any other tag, such as "layout/fragment_channels_1", throws IllegalArgumentException naming
   * the received tag. No case uses the component argument.
   */
  @Override
  public final ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIdMap.get(layoutId);
    // The tag is read only after the id is found, so views of layouts outside this table are not
    // required to carry a tag.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag fails here with a RuntimeException instead of
      // returning null, because each case needs the tag to confirm that the view matches its
      // layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // Calling equals on the literal means a tag that is not a String simply fails to match
          // and reaches the throw below. Only the "_0" form of each layout's tag is accepted.
          if ("layout/activity_exo_test_player_0".equals(tag)) {
            return new ActivityExoTestPlayerBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for activity_exo_test_player is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_splash_screen_0".equals(tag)) {
            return new ActivitySplashScreenBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for activity_splash_screen is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/app_update_layout_0".equals(tag)) {
            return new AppUpdateLayoutBinding(view);
          }
          throw new IllegalArgumentException("The tag for app_update_layout is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/categories_layout_0".equals(tag)) {
            return new CategoriesLayoutBinding(view);
          }
          throw new IllegalArgumentException("The tag for categories_layout is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/custom_layout_0".equals(tag)) {
            return new CustomLayoutBinding(view);
          }
          throw new IllegalArgumentException("The tag for custom_layout is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/custom_layout2_0".equals(tag)) {
            return new CustomLayout2Binding(view);
          }
          throw new IllegalArgumentException("The tag for custom_layout2 is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/event_layout_0".equals(tag)) {
            // Some cases construct an ...Impl class and others construct the binding class itself;
            // callers receive whichever class the case names, so editing a case changes the
            // runtime type returned for that layout.
            return new EventLayoutBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for event_layout is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/event_layout_items_0".equals(tag)) {
            return new EventLayoutItemsBinding(view);
          }
          throw new IllegalArgumentException("The tag for event_layout_items is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/exo_playback_control_view_0".equals(tag)) {
            return new ExoPlaybackControlViewBinding(view);
          }
          throw new IllegalArgumentException("The tag for exo_playback_control_view is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/fragment_channels_0".equals(tag)) {
            return new FragmentChannelsBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for fragment_channels is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/header_items_0".equals(tag)) {
            return new HeaderItemsBinding(view);
          }
          throw new IllegalArgumentException("The tag for header_items is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/item_layout_categories_0".equals(tag)) {
            return new ItemLayoutCategoriesBinding(view);
          }
          throw new IllegalArgumentException("The tag for item_layout_categories is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/item_layout_channels_0".equals(tag)) {
            return new ItemLayoutChannelsBinding(view);
          }
          throw new IllegalArgumentException("The tag for item_layout_channels is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/item_layout_events_0".equals(tag)) {
            return new ItemLayoutEventsBinding(view);
          }
          throw new IllegalArgumentException("The tag for item_layout_events is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/item_layout_packages_0".equals(tag)) {
            return new ItemLayoutPackagesBinding(view);
          }
          throw new IllegalArgumentException("The tag for item_layout_packages is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/layout_fb_native_ad_0".equals(tag)) {
            return new LayoutFbNativeAdBinding(view);
          }
          throw new IllegalArgumentException("The tag for layout_fb_native_ad is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/more_layout_0".equals(tag)) {
            return new MoreLayoutBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for more_layout is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/native_ad_layout_0".equals(tag)) {
            return new NativeAdLayoutBinding(view);
          }
          throw new IllegalArgumentException("The tag for native_ad_layout is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/notification_layout_0".equals(tag)) {
            return new NotificationLayoutBinding(view);
          }
          throw new IllegalArgumentException("The tag for notification_layout is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/notifications_layout_0".equals(tag)) {
            return new NotificationsLayoutBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for notifications_layout is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/playerdialog_0".equals(tag)) {
            return new PlayerDialogBinding(view);
          }
          throw new IllegalArgumentException("The tag for playerdialog is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/splash_layout_0".equals(tag)) {
            return new SplashLayoutBinding(view);
          }
          throw new IllegalArgumentException("The tag for splash_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached when the id is not in layoutIdMap, or when it maps to an index the switch has no
    // case for. Returning null instead of throwing leaves the id for another mapper, such as the
    // dependency from collectDependencies.
    return null;
  }

  /**
   * Returns null for an empty array before views[0] is indexed, and for a known layout only
   * requires the first view to carry a tag. None of the single-view cases has a counterpart here,
   * so every path that does not throw returns null.
   */
  @Override
  public final ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View[] views, int layoutId) {
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: maps a tag string to its layout resource id, with 0
   * meaning no match for both a null tag and an unknown one. For example, "layout/header_items_0"
   * returns R.layout.header_items, while "layout/header_items_1" finds no key and returns 0.
   */
  @Override
  public final int getLayoutId(String tag) {
    // Checked first so that a null tag returns without loading InnerLayoutIdLookup.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check must come before unboxing, since unboxing a missing entry would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Kept in a nested class so sKeys is built only when first used, on the first call to getLayoutId, and not
   * when the outer class loads. Each key here must equal the tag checked for the same layout in getDataBinder.
   */
  public static final class InnerLayoutIdLookup {
    /**
     * An initial capacity of 23 gives a table of 32 buckets with a resize threshold of 24 under
     * HashMap's 0.75 load factor. The 23 entries below therefore fit without rehashing; a 25th
     * entry would cause one resize and still work.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(23);

    static {
      // Each key uses the same "layout/<name>_0" form as the tag checked in getDataBinder; a key
      // that differs by any character makes getLayoutId return 0 for that layout.
      sKeys.put("layout/activity_exo_test_player_0", R.layout.activity_exo_test_player);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_splash_screen_0", R.layout.activity_splash_screen);
      sKeys.put("layout/app_update_layout_0", R.layout.app_update_layout);
      sKeys.put("layout/categories_layout_0", R.layout.categories_layout);
      sKeys.put("layout/custom_layout_0", R.layout.custom_layout);
      sKeys.put("layout/custom_layout2_0", R.layout.custom_layout2);
      sKeys.put("layout/event_layout_0", R.layout.event_layout);
      sKeys.put("layout/event_layout_items_0", R.layout.event_layout_items);
      sKeys.put("layout/exo_playback_control_view_0", R.layout.exo_playback_control_view);
      sKeys.put("layout/fragment_channels_0", R.layout.fragment_channels);
      sKeys.put("layout/header_items_0", R.layout.header_items);
      sKeys.put("layout/item_layout_categories_0", R.layout.item_layout_categories);
      sKeys.put("layout/item_layout_channels_0", R.layout.item_layout_channels);
      sKeys.put("layout/item_layout_events_0", R.layout.item_layout_events);
      sKeys.put("layout/item_layout_packages_0", R.layout.item_layout_packages);
      sKeys.put("layout/layout_fb_native_ad_0", R.layout.layout_fb_native_ad);
      sKeys.put("layout/more_layout_0", R.layout.more_layout);
      sKeys.put("layout/native_ad_layout_0", R.layout.native_ad_layout);
      sKeys.put("layout/notification_layout_0", R.layout.notification_layout);
      sKeys.put("layout/notifications_layout_0", R.layout.notifications_layout);
      sKeys.put("layout/playerdialog_0", R.layout.playerdialog);
      sKeys.put("layout/splash_layout_0", R.layout.splash_layout);
    }
  }
}
