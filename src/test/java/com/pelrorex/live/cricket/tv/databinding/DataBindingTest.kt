package com.pelrorex.live.cricket.tv.databinding

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import com.pelrorex.live.cricket.databinding.FragmentCategoriesBinding
import com.pelrorex.live.cricket.databinding.FragmentCategoriesBinding2
import com.pelrorex.live.cricket.databinding.PlayerControlsBinding
import com.pelrorex.live.cricket.tv.R
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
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
    fun eachMapperBindsItsLayoutsToTheClassesCallersName() {
        val more: MoreLayoutBinding = DataBindingUtil.inflate(inflater, R.layout.more_layout, null, false)
        assertTrue(more is MoreLayoutBinding2)
        assertSame(more.root.findViewById<View>(R.id.share_button), more.shareButton)

        val categories = DataBindingUtil.bind<FragmentCategoriesBinding>(inflater.inflate(R.layout.fragment_categories, null))!!
        assertTrue(categories is FragmentCategoriesBinding2)
        assertSame(categories.root.findViewById<View>(R.id.searchInput), categories.searchInput)

        // Both mappers name the controls layout: the first mapper's class must still be the other player's.
        val controls = PlayerControlsBinding.bind(inflater.inflate(R.layout.exo_playback_control_view, null))
        assertTrue(controls is ExoPlaybackControlViewBinding)
        assertSame(controls.root.findViewById<View>(R.id.btnScale), controls.btnScale)
    }

    @Test
    fun aMapperRefusesARootTaggedForAnotherLayout() {
        val view = inflater.inflate(R.layout.more_layout, null).apply { tag = "layout/event_layout_0" }
        assertThrows(IllegalArgumentException::class.java) {
            com.pelrorex.live.cricket.tv.DataBinderMapperImpl().getDataBinder(null, view, R.layout.more_layout)
        }
        assertThrows(IllegalArgumentException::class.java) {
            com.pelrorex.live.cricket.DataBinderMapperImpl().getDataBinder(null, view, R.layout.fragment_categories)
        }
    }
}
