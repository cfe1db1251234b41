/*
 * Converts DataModel objects to and from JSON with Moshi, delegating each key to a list, string or
 * Boolean adapter obtained once at construction. Reading collects up to twelve keyed values into
 * locals and tracks in a bit mask whether others and extras appeared. When both did, the primary
 * constructor is called. Otherwise Kotlin's synthetic defaults constructor is found by reflection,
 * cached in constructorRef and given the mask, so it can fill in defaults for what was absent.
 * Writing emits all twelve keys in a fixed order.
 */
package com.pelrorex.live.cricket.tv.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class DataModelJsonAdapter(
        moshi: Moshi
) : JsonAdapter<DataModel>() {

    /**
     * Indices 7 (others) and 11 (extras) match the mask bits 0x80 and 0x800 cleared in fromJson,
     * so this order, the when branches and the bit positions must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("app_ads",
            "application_configurations",
            "build_no", "categories",
            "events", "live",
            "name", "others",
            "app_version",
            "app_update_text", "url", "extras")

    /**
     * List adapters decode JSON arrays element by element with Moshi's adapter for the element
     * type.
     */
    private val nullableListOfAppAdAdapter: JsonAdapter<List<AppAd>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    AppAd::class.java), emptySet(), "app_ads")

    private val nullableListOfApplicationConfigurationAdapter: JsonAdapter<List<ApplicationConfiguration>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    ApplicationConfiguration::class.java), emptySet(), "application_configurations")

    /**
     * Shared by all seven string fields, not just build_no.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "build_no")

    private val nullableListOfCategoryAdapter: JsonAdapter<List<Category>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    Category::class.java), emptySet(), "categories")

    private val nullableListOfEventAdapter: JsonAdapter<List<Event>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    Event::class.java), emptySet(), "events")

    /**
     * Boxed Boolean type, so live can carry null instead of a primitive false.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "live")


        /**
         * Caches the reflective constructor lookup; volatile so a stored reference is visible to
         * other threads, and a race between threads only repeats the lookup.
         */
        @Volatile
        private var constructorRef: Constructor<DataModel>? = null
        override fun fromJson(reader: JsonReader): DataModel? {
            reader.beginObject()
            // All bits start set, and a set bit tells the defaults constructor to use that
            // parameter's default. Only bit 7 (others) and bit 11 (extras) are ever cleared. An
            // explicit JSON null still clears its bit, so null is passed rather than the default.
            var mask = -1
            var app_ads: List<AppAd>? = null
            var application_configurations: List<ApplicationConfiguration>? = null
            var build_no: String? = null
            var categories: List<Category>? = null
            var events: List<Event>? = null
            var live: Boolean? = null
            var name: String? = null
            var others: String? = null
            var app_version: String? = null
            var app_update_text: String? = null
            var url: String? = null
            var extras: String? = null
            // Keys not seen leave their local null; repeated keys overwrite.
            while (reader.hasNext()) {
                when (reader.selectName(options)) {
                    0 ->
                        app_ads = nullableListOfAppAdAdapter.fromJson(reader)
                    1 ->
                        application_configurations = nullableListOfApplicationConfigurationAdapter.fromJson(reader)
                    2 ->
                        build_no = nullableStringAdapter.fromJson(reader)
                    3 ->
                        categories = nullableListOfCategoryAdapter.fromJson(reader)
                    4 ->
                        events = nullableListOfEventAdapter.fromJson(reader)
                    5 ->
                        live = nullableBooleanAdapter.fromJson(reader)
                    6 ->
                        name = nullableStringAdapter.fromJson(reader)
                    7 -> {
                        others = nullableStringAdapter.fromJson(reader)
                        mask = mask and 0x80.inv()
                    }
                    8 ->
                        app_version = nullableStringAdapter.fromJson(reader)
                    9 ->
                        app_update_text = nullableStringAdapter.fromJson(reader)
                    10 ->
                        url = nullableStringAdapter.fromJson(reader)
                    11 -> {
                        extras = nullableStringAdapter.fromJson(reader)
                        mask = mask and 0x800.inv()
                    }
                    -1 -> {
                        // Unknown name, skip it.
                        reader.skipName()
                        reader.skipValue()
                    }
                }
            }
            reader.endObject()
            // Both defaulted fields present: call the primary constructor directly
            return if (mask == 0xFFFFF77F.toInt()) {
                // Reached when mask equals -1 with bits 7 and 11 cleared, i.e. 0xFFFFF77F: both
                // others and extras were present, so no defaults are needed.
                DataModel(
                        app_ads = app_ads,
                        application_configurations = application_configurations,
                        build_no = build_no,
                        categories = categories,
                        events = events,
                        live = live,
                        name = name,
                        others = others,
                        app_version = app_version,
                        app_update_text = app_update_text,
                        url = url,
                        extras = extras
                )
            } else {
                // Read the cached field once into a local so the null check and the call use the
                // same reference.
                @Suppress("UNCHECKED_CAST")
                var localConstructor = this.constructorRef
                if (localConstructor == null) {
                    // Kotlin's synthetic constructor takes the twelve properties in declaration
                    // order, then an int mask and a DefaultConstructorMarker; any mismatch in
                    // types or order makes this lookup throw.
                    localConstructor = DataModel::class.java.getDeclaredConstructor(List::class.java,
                            List::class.java, String::class.java, List::class.java, List::class.java,
                            Boolean::class.javaObjectType, String::class.java, String::class.java,
                            String::class.java, String::class.java, String::class.java, String::class.java,
                            Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
                            .also { this.constructorRef = it }
                }
                // Worked example: JSON with others but no extras gives mask -1 & ~0x80 =
                // 0xFFFFFF7F. Bit 11 is still set, so extras gets its default and the null passed
                // for it is ignored. The trailing null fills the marker slot.
                localConstructor.newInstance(
                        app_ads,
                        application_configurations,
                        build_no,
                        categories,
                        events,
                        live,
                        name,
                        others,
                        app_version,
                        app_update_text,
                        url,
                        extras,
                        mask,
                        null)
            }
        }

        /**
         * Unlike reading, every key is written whether or not it was set, in the same order as
         * options.
         */
        override fun toJson(writer: JsonWriter, value: DataModel?) {
            if (value == null) {
                throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            }
            writer.beginObject()
            writer.name("app_ads")
            nullableListOfAppAdAdapter.toJson(writer, value.app_ads)
            writer.name("application_configurations")
            nullableListOfApplicationConfigurationAdapter.toJson(writer, value.application_configurations)
            writer.name("build_no")
            nullableStringAdapter.toJson(writer, value.build_no)
            writer.name("categories")
            nullableListOfCategoryAdapter.toJson(writer, value.categories)
            writer.name("events")
            nullableListOfEventAdapter.toJson(writer, value.events)
            writer.name("live")
            nullableBooleanAdapter.toJson(writer, value.live)
            writer.name("name")
            nullableStringAdapter.toJson(writer, value.name)
            writer.name("others")
            nullableStringAdapter.toJson(writer, value.others)
            writer.name("app_version")
            nullableStringAdapter.toJson(writer, value.app_version)
            writer.name("app_update_text")
            nullableStringAdapter.toJson(writer, value.app_update_text)
            writer.name("url")
            nullableStringAdapter.toJson(writer, value.url)
            writer.name("extras")
            nullableStringAdapter.toJson(writer, value.extras)
            writer.endObject()
        }

        override fun toString(): String = "GeneratedJsonAdapter(DataModel)"
    }
