/*
 * Reads and writes the app's JSON models with adapters taken from one plain Moshi instance.
 * channelJson is spliced into both the category and the event lists of dataModelJson, so one
 * channel shape is checked at two depths. The tests cover a full round trip, the difference
 * between a missing key and an explicit null, and the skipping of unknown keys.
 */
package com.pelrorex.live.cricket.tv.models

import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ModelsJsonTest {
    private val moshi = Moshi.Builder().build()
    private val dataModels = moshi.adapter(DataModel::class.java)
    private val channels = moshi.adapter(Channel::class.java)
    /**
     * Reads JSON into untyped maps, lists and primitives, so two documents can be compared by
     * content whatever their key order or whitespace.
     */
    private val anything = moshi.adapter(Any::class.java)

    private val channelJson = """{"channel_image_url":"c.png","channel_type":"flussonic","image_url":"i.png",
        "live":true,"name":"Sports 1","position":2,"date":"2026-12-01","priority":5,"url":"http://s/1.m3u8",
        "web_image_url":"w.png","isSelected":true}"""

    private val dataModelJson = """{"app_ads":[{"ad_locations":[{"title":"location2top"}],"ad_provider":"admob",
        "enable":true,"otherad":"x","time":"10"}],"application_configurations":[{"key":"k","value":"v"}],
        "build_no":"7","categories":[{"category_image_url":"a","channels":[$channelJson],"image_url":"b","live":true,
        "name":"Cricket","priority":1,"thumbnail_image":"t","web_image_url":"w"}],"events":[{"channels":[$channelJson],
        "event_image_url":"e","image_url":"i","live":false,"name":"Final","priority":3,"status":"soon",
        "web_image_url":"w"}],"live":true,"name":"app","others":"o","app_version":"1.0","app_update_text":"u",
        "url":"http://store","extras":"x"}"""

    @Test
    fun dataModelReadsIntoTheModelsAndWritesBackToEqualJson() {
        val model = dataModels.fromJson(dataModelJson)!!
        assertEquals("location2top", model.app_ads!![0].ad_locations!![0]!!.title)
        assertEquals("Sports 1", model.categories!![0].channels!![0].name)
        assertEquals(true, model.events!![0].channels!![0].isSelected)
        assertEquals("v", model.application_configurations!![0].value)
        // Both sides are parsed into generic maps, so the original text and the model written back
        // out must hold the same keys and values; a field dropped or renamed on writing would make
        // the maps differ.
        assertEquals(anything.fromJson(dataModelJson), anything.fromJson(dataModels.toJson(model)))
    }

    @Test
    fun absentDefaultedKeysTakeDefaultsWhileExplicitNullStaysNull() {
        val plain = channels.fromJson("""{"name":"a"}""")!!
        assertEquals(false, plain.isSelected)
        // When isSelected is present as null, the default is not applied and the field reads null,
        // unlike the absent case above.
        assertNull(channels.fromJson("""{"name":"a","isSelected":null}""")!!.isSelected)
        val defaults = dataModels.fromJson("""{"name":"n"}""")!!
        assertEquals("", defaults.others)
        assertEquals("", defaults.extras)
        val nulls = dataModels.fromJson("""{"name":"n","others":null,"extras":null}""")!!
        assertNull(nulls.others)
        assertNull(nulls.extras)
    }

    @Test
    fun unknownKeyIsSkipped() {
        // The unknown key carries a nested object and array, which the reader must skip whole so
        // that priority, which comes after it, is still read.
        val channel = channels.fromJson("""{"name":"a","unknown":{"deep":[1,2]},"priority":4}""")!!
        assertEquals("a", channel.name)
        assertEquals(4, channel.priority)
    }
}
