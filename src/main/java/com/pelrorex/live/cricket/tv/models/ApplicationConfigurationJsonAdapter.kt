/*
 * Reads and writes ApplicationConfiguration as a JSON object with nullable key and value strings;
 * other keys are skipped, and absent ones stay null.
 */
package com.pelrorex.live.cricket.tv.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ApplicationConfigurationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApplicationConfiguration>() {

    private val options: JsonReader.Options = JsonReader.Options.of("key", "value")

    /**
     * One nullable string adapter serves both the key and value fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "key")

    override fun fromJson(reader: JsonReader): ApplicationConfiguration? {
        reader.beginObject()

        var key: String? = null

        var value: String? = null
        while (reader.hasNext()) {
            // Index 0 is key and 1 is value, in the order given to options; -1 marks an unknown
            // name, which is skipped along with its value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    key = nullableStringAdapter.fromJson(reader)
                    continue
                }

                1 -> {
                    // With no continue here the loop still moves to the next name, because the
                    // when is the loop's last statement.
                    value = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject();

        return ApplicationConfiguration(key,value)
    }

    override fun toJson(writer: JsonWriter, value_: ApplicationConfiguration?) {
        // Null input throws, so nullable values must be written through nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        nullableStringAdapter.toJson(writer, value_.key)
        writer.name("value")
        nullableStringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("ApplicationConfiguration").append(')')
    }
}
