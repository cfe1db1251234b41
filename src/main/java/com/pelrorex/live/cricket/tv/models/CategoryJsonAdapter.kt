/*
 * Converts Category objects to and from JSON objects with Moshi, one property per known key.
 * Reading walks the object's keys and matches each against a fixed name table. It hands each value
 * to a type-specific delegate adapter fetched from Moshi once at construction, then builds a
 * Category from whatever was seen. Writing emits the same eight keys in a fixed order through the
 * same delegates. The name table's order and the when-branch indices must stay in step.
 */
package com.pelrorex.live.cricket.tv.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CategoryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Category>() {
    /**
     * Positions are the indices selectName returns (category_image_url is 0, web_image_url is 7),
     * so inserting or reordering a name means renumbering the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("category_image_url",
            "channels",
            "image_url", "live",
            "name", "priority",
            "thumbnail_image",
            "web_image_url")

    /**
     * One adapter serves all five string keys; the field name passed only labels the lookup.
     */
    private val nullableStringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "category_image_url")

    private val nullableListOfChannelAdapter: JsonAdapter<List<Channel>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    Channel::class.java), emptySet(), "channels")

    /**
     * The boxed types here and for priority let these properties hold null rather than a
     * primitive.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "live")

    private val nullableIntAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "priority")


    /**
     * Every field starts null, so a key absent from the JSON leaves that property null; a repeated
     * key simply overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): Category? {
        reader.beginObject()

        var category_image_url: String? = null
        var channels: List<Channel>? = null
        var image_url: String? = null
        var live: Boolean? = null
        var name: String? = null
        var priority: Int? = null
        var thumbnail_image: String? = null
        var web_image_url: String? = null

        while (reader.hasNext()) {
            // A matching name is consumed and its index returned, e.g. "live" gives 3 and goes to
            // the Boolean adapter.
            when (reader.selectName(options)) {
                0 -> category_image_url = nullableStringAdapter.fromJson(reader)
                1 -> channels = nullableListOfChannelAdapter.fromJson(reader)
                2 -> image_url = nullableStringAdapter.fromJson(reader)
                3 -> live = nullableBooleanAdapter.fromJson(reader)
                4 -> name = nullableStringAdapter.fromJson(reader)
                5 -> priority = nullableIntAdapter.fromJson(reader)
                6 -> thumbnail_image = nullableStringAdapter.fromJson(reader)
                7 -> web_image_url = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, nested objects or arrays included, so
                    // the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Category(
            category_image_url = category_image_url,
            channels = channels,
            image_url = image_url,
            live = live,
            name = name,
            priority = priority,
            thumbnail_image = thumbnail_image,
            web_image_url = web_image_url
        )
    }


    override fun toJson(writer: JsonWriter, value: Category?) {
        // A null Category is rejected here; callers needing null support wrap the adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("category_image_url")
        nullableStringAdapter.toJson(writer, value.category_image_url)
        writer.name("channels")
        nullableListOfChannelAdapter.toJson(writer, value.channels)
        writer.name("image_url")
        nullableStringAdapter.toJson(writer, value.image_url)
        writer.name("live")
        nullableBooleanAdapter.toJson(writer, value.live)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("priority")
        nullableIntAdapter.toJson(writer, value.priority)
        writer.name("thumbnail_image")
        nullableStringAdapter.toJson(writer, value.thumbnail_image)
        writer.name("web_image_url")
        nullableStringAdapter.toJson(writer, value.web_image_url)
        writer.endObject()
    }


    override fun toString(): String = "GeneratedJsonAdapter(Category)"
}
