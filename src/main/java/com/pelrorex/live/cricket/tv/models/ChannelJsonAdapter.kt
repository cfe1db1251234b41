/*
 * Converts Channel objects to and from JSON objects through Moshi. Reading walks the object once,
 * matches each key against a fixed name table and passes each value to a nullable String, Boolean
 * or Int adapter built from the supplied Moshi instance. A bitmask records whether isSelected was
 * present, which decides between the plain constructor and a default-argument constructor found by
 * reflection and cached in a shared field. Writing emits all eleven keys in a fixed order.
 */
package com.pelrorex.live.cricket.tv.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class ChannelJsonAdapter(
        moshi: Moshi
) : JsonAdapter<Channel>() {

    /**
     * Positions in this list are the indices selectName returns, so the when branches in fromJson
     * depend on this order; inserting a name shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("channel_image_url", "channel_type", "image_url", "live", "name", "position", "date", "priority", "url", "web_image_url", "isSelected")

    /**
     * One adapter serves all eight string fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "channel_image_url")

    /**
     * Object types let a JSON null become null instead of failing as a primitive would; this
     * adapter serves live and isSelected, the Int one serves position and priority.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "live")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "position")

    /**
     * Holds the reflective lookup once made; Volatile makes a stored reference visible across
     * threads, though concurrent first calls may each perform the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Channel>? = null

    override fun fromJson(reader: JsonReader): Channel {
        reader.beginObject()
        var channel_image_url: String? = null
        var channel_type: String? = null
        var image_url: String? = null
        var live: Boolean? = null
        var name: String? = null
        var position: Int? = null
        var date: String? = null
        var priority: Int? = null
        var url: String? = null
        var web_image_url: String? = null
        var isSelected: Boolean? = null
        // Starts with every bit set; bit 10 (0x400) belongs to isSelected, the eleventh parameter,
        // and a set bit asks the constructor to use its default value.
        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Absent keys leave their local null, and a repeated key overwrites the earlier
                // value.
                0 -> {
                    channel_image_url = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    channel_type = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    image_url = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    live = nullableBooleanAdapter.fromJson(reader)
                }
                4 -> {
                    name = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    position = nullableIntAdapter.fromJson(reader)
                }
                6 -> {
                    date = nullableStringAdapter.fromJson(reader)
                }
                7 -> {
                    priority = nullableIntAdapter.fromJson(reader)
                }
                8 -> {
                    url = nullableStringAdapter.fromJson(reader)
                }
                9 -> {
                    web_image_url = nullableStringAdapter.fromJson(reader)
                }
                10 -> {
                    isSelected = nullableBooleanAdapter.fromJson(reader)
                    // Cleared even for an explicit JSON null, so that null is passed through
                    // rather than replaced by the default; -1 and 0x400.inv() gives 0xfffffbff.
                    mask0 = mask0 and 0x400.inv()
                }
            }
        }
        reader.endObject()
        // Equality means the isSelected key was seen; JSON without it keeps mask0 at -1 and takes
        // the reflective branch.
        return if (mask0 == 0xfffffbff.toInt()) {
            Channel(
                    channel_image_url = channel_image_url,
                    channel_type = channel_type,
                    image_url = image_url,
                    live = live,
                    name = name,
                    position = position,
                    date = date,
                    priority = priority,
                    url = url,
                    web_image_url = web_image_url,
                    isSelected = isSelected
            )
        } else {
            // The parameter types mirror the default-argument constructor: the eleven fields, then
            // the int mask, then the marker.
            val localConstructor: Constructor<Channel> = this.constructorRef ?: Channel::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType, String::class.java, Int::class.javaObjectType, String::class.java, Int::class.javaObjectType, String::class.java, String::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                this.constructorRef = it
            }
            // The trailing null fills the marker slot.
            localConstructor.newInstance(channel_image_url, channel_type, image_url, live, name, position, date, priority, url, web_image_url, isSelected, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Channel?) {
        // Null is rejected here; wrapping the adapter with nullSafe handles null values before
        // this is reached.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is written even when its value is null; the writer's serializeNulls setting
        // decides whether such entries appear.
        writer.name("channel_image_url")
        nullableStringAdapter.toJson(writer, value_.channel_image_url)
        writer.name("channel_type")
        nullableStringAdapter.toJson(writer, value_.channel_type)
        writer.name("image_url")
        nullableStringAdapter.toJson(writer, value_.image_url)
        writer.name("live")
        nullableBooleanAdapter.toJson(writer, value_.live)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("position")
        nullableIntAdapter.toJson(writer, value_.position)
        writer.name("date")
        nullableStringAdapter.toJson(writer, value_.date)
        writer.name("priority")
        nullableIntAdapter.toJson(writer, value_.priority)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("web_image_url")
        nullableStringAdapter.toJson(writer, value_.web_image_url)
        writer.name("isSelected")
        nullableBooleanAdapter.toJson(writer, value_.isSelected)
        writer.endObject()
    }

    override fun toString(): String {
        val stringBuilder = StringBuilder(32)
        stringBuilder.append("GeneratedJsonAdapter(Channel)")
        return stringBuilder.toString()
    }
}
