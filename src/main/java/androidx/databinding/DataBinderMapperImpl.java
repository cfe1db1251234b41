/*
 * Supplies data binding's root mapper, which turns a layout id into a binding class; swapping the
 * two addMapper calls changes which package's class a shared layout gets.
 */
package androidx.databinding;

/**
 * The root mapper a Gradle build generates: lists the app's mappers. com.pelrorex.live.cricket.tv's
 * mapper comes first, so a layout both mappers name (activity_main, fragment_channels,
 * exo_playback_control_view, custom_layout2, item_layout_{categories,channels,events,packages},
 * native_ad_layout) gets its class.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.pelrorex.live.cricket.tv.DataBinderMapperImpl());
    addMapper(new com.pelrorex.live.cricket.DataBinderMapperImpl());
  }
}
