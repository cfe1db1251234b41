/*
 * Reads and writes AdLocation JSON with a single nullable title key, ignoring any other keys.
 */
package com.pelrorex.live.cricket.tv.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AdLocationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdLocation>() {

    private val options: JsonReader.Options = JsonReader.Options.of("title")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

    override fun fromJson(reader: JsonReader): AdLocation? {
        reader.beginObject()

        var title: String? = null
        while (reader.hasNext()) {
            // selectName returns the title's index in options, or -1 for an unknown key, whose
            // name and value are both skipped to keep the reader aligned.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A missing title stays null, a JSON null gives null, and a repeated title key
                    // keeps the last value.
                    title = nullableStringAdapter.fromJson(reader)
                    continue
                }
            }
        }
        reader.endObject();

        return AdLocation(title)
    }

    override fun toJson(writer: JsonWriter, value_: AdLocation?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        // The title key is always written; whether a null title appears depends on the writer's
        // serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("AdLocation").append(')')
    }
}
