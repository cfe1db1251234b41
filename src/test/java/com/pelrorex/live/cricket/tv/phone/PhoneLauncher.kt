/*
 * Runs the ui.app SplashScreen with BackendServer started, follows the intent it starts into a
 * second activity, then prints that screen's visible text and tries to save a PNG of it. The
 * activity class is loaded by name from the intent's component and built with that same intent, so
 * its extras reach it.
 */
package com.pelrorex.live.cricket.tv.phone

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import com.pelrorex.live.cricket.tv.ui.app.activities.SplashScreen
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the phone app as a user would (README: run with -Dtest=PhoneLauncher): the backend
 * stand-in, then the launcher SplashScreen, which opens MainActivity; prints what that screen shows.
 * Not a test of the test command (its name matches none of surefire's patterns).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhoneLauncher {
    @Test
    fun launch() {
        BackendServer.start()
        val splash = Robolectric.buildActivity(SplashScreen::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // If the splash started nothing, only its visible texts are printed and launch ends here.
        val next: Intent = shadowOf(splash).nextStartedActivity
            ?: return println("Splash stays: ${visibleTexts(splash.window.decorView)}")
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(next.component!!.className) as Class<Activity>
        val main = Robolectric.buildActivity(type, next).setup().get()
        // Idles the main looper every 50 ms for a fixed 3 seconds, so work posted from background
        // replies is handled before the screen is read.
        val end = System.currentTimeMillis() + 3000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        println("Screen: ${type.simpleName}")
        visibleTexts(main.window.decorView).forEach { println("  $it") }
        val root = main.window.decorView
        val png = File(System.getProperty("java.io.tmpdir"), "phone-main.png")
        runCatching {
            // A view not yet laid out has a width or height of 0, which createBitmap rejects, so
            // each side is at least 1 px. Any failure while drawing or writing is printed instead
            // of failing the run.
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Picture: $png")
        }.onFailure { println("No picture: $it") }
        BackendServer.stop()
    }

    /**
     * Collects non-blank TextView texts depth first, in child order. A view that is not VISIBLE
     * hides its whole subtree, and leaves that are not text contribute nothing.
     */
    private fun visibleTexts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
