/*
 * Runs the TV app once as a manual check rather than as an assertion. It polls up to five seconds
 * for the splash to start another activity, builds whatever activity that intent names using the
 * intent itself, lets it run for three seconds, then prints its visible texts. If the splash
 * starts nothing, the splash's own texts are printed instead.
 */
package com.pelrorex.live.cricket.tv.ui.tv

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.leanback.widget.ImageCardView
import backend.BackendServer
import com.pelrorex.live.cricket.tv.ui.tv.activities.SplashScreen2
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Starts the TV app (README: run with -Dtest=TvLauncher): the backend stand-in, then the leanback
 * launcher SplashScreen2, which loads the settings and opens MainActivity2; prints what that screen
 * shows. Not run by the test command (its name matches none of surefire's patterns).
 */
@RunWith(RobolectricTestRunner::class)
class TvLauncher {
    @Test
    fun launch() {
        BackendServer.start()
        val splash = Robolectric.buildActivity(SplashScreen2::class.java).setup().get()
        var end = System.currentTimeMillis() + 5000
        var next = shadowOf(splash).nextStartedActivity
        while (next == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
            next = shadowOf(splash).nextStartedActivity
        }
        if (next == null) return println("Splash stays: ${visibleTexts(splash.window.decorView)}")
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(next.component!!.className) as Class<Activity>
        val main = Robolectric.buildActivity(type, next).setup().get()
        end = System.currentTimeMillis() + 3000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        println("Screen: ${type.simpleName}")
        visibleTexts(main.window.decorView).forEach { println("  $it") }
        BackendServer.stop()
    }

    private fun visibleTexts(view: View): List<String> = when {
        // A hidden view hides its whole subtree.
        view.visibility != View.VISIBLE -> emptyList()
        // Checked before ViewGroup because ImageCardView is itself a ViewGroup; a card is reported
        // by its title, not by its inner texts.
        view is ImageCardView -> listOf("card: ${view.titleText}")
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
