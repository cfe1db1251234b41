/*
 * Converts Event objects to and from JSON objects with Moshi, mapping eight snake_case keys onto
 * Event's constructor arguments. The constructor asks the given Moshi instance for one adapter per
 * value type, and both reading and writing hand each field to those adapters. Reading matches keys
 * by their position in a fixed options table, so the table order and the numbered when branches
 * must stay in step. Writing emits all eight keys in that same order.
 */
package com.pelrorex.live.cricket.tv.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.util.Objects

class EventJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Event>() {
    /**
     * The index of each name here is what selectName returns, so "channels" is 0 and "priority" is
     * 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("channels",
        "event_image_url", "image_url", "live", "name", "priority", "status",
        "web_image_url")

    private val nullableListOfChannelAdapter: JsonAdapter<List<Channel>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Channel::class.java), emptySet(),
        "channels")

    /**
     * One string adapter is shared by all five string fields, not just event_image_url.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "event_image_url")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "live")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "priority")

    /**
     * Consumes exactly one JSON object from the reader and leaves the reader after its closing
     * brace.
     */
    override fun fromJson(reader: JsonReader): Event {
        reader.beginObject()
        // Keys missing from the input leave these locals null, so Event can receive null for any
        // of its eight arguments.
        var channels: List<Channel>? = null
        var event_image_url: String? = null
        var image_url: String? = null
        var live: Boolean? = null
        var name: String? = null
        var priority: Int? = null
        var status: String? = null
        var web_image_url: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key appears twice, the later value overwrites the earlier one.
                0 -> channels = nullableListOfChannelAdapter.fromJson(reader)
                1 -> event_image_url = nullableStringAdapter.fromJson(reader)
                2 -> image_url = nullableStringAdapter.fromJson(reader)
                3 -> live = nullableBooleanAdapter.fromJson(reader)
                4 -> name = nullableStringAdapter.fromJson(reader)
                5 -> priority = nullableIntAdapter.fromJson(reader)
                6 -> status = nullableStringAdapter.fromJson(reader)
                7 -> web_image_url = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown property: drop both its name and its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Event(channels, event_image_url, image_url, live, name, priority, status,
            web_image_url)
    }

    override fun toJson(writer: JsonWriter,
                        value_: Event?) {
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("channels")
        nullableListOfChannelAdapter.toJson(writer, value_!!.channels)
        writer.name("event_image_url")
        nullableStringAdapter.toJson(writer, value_.event_image_url)
        writer.name("image_url")
        nullableStringAdapter.toJson(writer, value_.image_url)
        writer.name("live")
        nullableBooleanAdapter.toJson(writer, value_.live)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("priority")
        nullableIntAdapter.toJson(writer, value_.priority)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.name("web_image_url")
        nullableStringAdapter.toJson(writer, value_.web_image_url)
        writer.endObject()
    }

    /**
     * Returns a fixed label for this adapter and does not describe any Event's contents.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(Event)"
    }

}
