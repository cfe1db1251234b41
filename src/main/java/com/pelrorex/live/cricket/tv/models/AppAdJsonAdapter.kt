/*
 * Converts AppAd to and from a JSON object with five keys, read in any order while other keys are
 * skipped. Each value goes through a nullable adapter, so missing or null keys become null fields
 * rather than errors.
 */
package com.pelrorex.live.cricket.tv.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AppAdJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AppAd>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("ad_locations", "ad_provider", "enable", "otherad", "time")

    /**
     * The AdLocation element adapter comes from the Moshi instance; both the list and its elements
     * may be null.
     */
    private val nullableListOfAdLocationAdapter: JsonAdapter<List<AdLocation?>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, AdLocation::class.java), emptySet(), "ad_locations")

    /**
     * Shared by the ad_provider, otherad and time keys.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "ad_provider")

    /**
     * The boxed Boolean type keeps enable nullable, so an absent key stays distinct from false.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "enable")

    override fun fromJson(reader: JsonReader): AppAd? {
        // Throws unless the next token begins a JSON object.
        reader.beginObject()
        var adLocations: List<AdLocation?>? = null
        var adProvider: String? = null
        var enable: Boolean? = null
        var otherad: String? = null
        var time: String? = null
        while (reader.hasNext()) {
            // The index follows the key order in options; for example, "enable" gives 2, and
            // unknown keys give -1.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    adLocations = nullableListOfAdLocationAdapter.fromJson(reader)
                    continue
                }

                1 -> {
                    adProvider = nullableStringAdapter.fromJson(reader)
                    continue
                }

                2 -> {
                    enable = nullableBooleanAdapter.fromJson(reader)
                    continue
                }

                3 -> {
                    otherad = nullableStringAdapter.fromJson(reader)
                    continue
                }

                4 -> {
                    time = nullableStringAdapter.fromJson(reader)
                    continue
                }
            }
        }
        reader.endObject();

        // Arguments are passed by position and must follow AppAd's constructor order.
        return AppAd(adLocations, adProvider, enable, otherad, time)
    }

    /**
     * A null AppAd throws instead of writing null; otherwise all five keys are written in a fixed
     * order.
     */
    override fun toJson(writer: JsonWriter, value_: AppAd?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ad_locations")
        nullableListOfAdLocationAdapter.toJson(writer, value_.ad_locations)
        writer.name("ad_provider")
        nullableStringAdapter.toJson(writer, value_.ad_provider)
        writer.name("enable")
        nullableBooleanAdapter.toJson(writer, value_.enable)
        writer.name("otherad")
        nullableStringAdapter.toJson(writer, value_.otherad)
        writer.name("time")
        nullableStringAdapter.toJson(writer, value_.time)
        writer.endObject()
    }

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("AppAd").append(')')
    }
}
