/*
 * Checks that the generated data-binding mappers throw IllegalArgumentException when a root view's
 * tag does not match the layout they are asked to bind. The inflater property builds a fresh
 * inflater on every read, from the application wrapped in AppTheme.
 */
package com.pelrorex.live.cricket.tv.databinding

import android.app.Application
import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import com.pelrorex.live.cricket.tv.R
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataBindingTest {
    private val inflater
        get() = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))

    @Test
    fun aMapperRefusesARootTaggedForAnotherLayout() {
        // The tag is replaced after inflation, so the view's real layout and its tag disagree, and
        // both mappers see a tag naming event_layout_0.
        val view = inflater.inflate(R.layout.more_layout, null).apply { tag = "layout/event_layout_0" }
        assertThrows(IllegalArgumentException::class.java) {
            com.pelrorex.live.cricket.tv.DataBinderMapperImpl().getDataBinder(null, view, R.layout.more_layout)
        }
        assertThrows(IllegalArgumentException::class.java) {
            com.pelrorex.live.cricket.DataBinderMapperImpl().getDataBinder(null, view, R.layout.fragment_categories)
        }
    }
}
