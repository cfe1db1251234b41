/*
 * Starts the PlayerScreen from the com.pelrorex.live.cricket package with an explicit intent
 * carrying PlayerScreenArgs. It checks what the screen's ExoPlayer plays, how back behaves after
 * an ad result, its volume and brightness touch areas, and its cast session handling. start()
 * builds the screen through setup, then alternates sleeps with looper idles before any test acts
 * on it.
 */
package com.pelrorex.live.cricket.tv.player

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.gms.cast.framework.CastContext
import com.pelrorex.live.cricket.tv.R
import com.pelrorex.live.cricket.tv.utils.AppConfig
import com.pelrorex.live.cricket.ui.app.activities.PlayerScreen
import com.pelrorex.live.cricket.ui.app.activities.PlayerScreenArgs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class ExplicitIntentPlayerScreenTest {
    /**
     * The token in this URL is fixed text. The args pass it as the stream URL next to the bare
     * base URL, and the player must play it unchanged.
     */
    private val url = "http://127.0.0.1:8765/live/sports1/mono.m3u8?token=t-2-1"

    private fun start(): ActivityController<PlayerScreen> {
        val intent = Intent(RuntimeEnvironment.getApplication(), PlayerScreen::class.java)
            .putExtras(PlayerScreenArgs("http://127.0.0.1:8765/live/sports1/mono.m3u8", url, "flussonic").toBundle())
        val controller = Robolectric.buildActivity(PlayerScreen::class.java, intent).setup()
        // The cast context comes up on the screen's own thread, then registers on the main looper.
        repeat(10) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
        return controller
    }

    /**
     * The view's player is cast to ExoPlayer, so the cast throws if no player is attached.
     */
    private fun PlayerScreen.player() = requireViewById<StyledPlayerView>(R.id.playerView).player as ExoPlayer

    @Test
    fun playsTheFlussonicUrlOfItsIntentAndKeepsPlayingWhenResumedOnline() {
        val controller = start()
        val screen = controller.get()
        assertEquals(url, screen.player().currentMediaItem!!.localConfiguration!!.uri.toString())
        val cm = screen.getSystemService(ConnectivityManager::class.java)!!
        // Gives the active network the internet capability before pause and resume, so the resume
        // sees an online network and playWhenReady must stay true.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
        controller.pause().resume()
        assertTrue(screen.player().playWhenReady)
    }

    @Test
    fun backWithALoadedAdButNoAfterVideoAdFinishes() {
        // locationAfter is set before the screen is built, so its value is already in place when
        // the screen starts.
        AppConfig.locationAfter = "none"
        val screen = start().get()
        // Reporting a loaded ad and then pressing back must finish the screen directly.
        screen.onAdResult("success")
        screen.onBackPressedDispatcher.onBackPressed()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aTapKeepsTheVolumeAndABrightnessSwipeSetsOnlyTheWindowBrightness() {
        val audio = RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, max * 3 / 5, 0)
        // This is the index expected after the volume passes through a whole percent and back.
        // With a max of 15: 9 / 15 × 100 = 60, then 0.60 × 15 = 9.0, so a tap leaves index 9.
        val expected = ((max * 3 / 5).toFloat() / max * 100).toInt() / 100f * max
        val screen = start().get()
        val volume = screen.requireViewById<View>(R.id.touchArea)
        volume.tap()
        assertEquals(expected.toInt(), audio.getStreamVolume(AudioManager.STREAM_MUSIC))

        // The swipe changes only the window brightness; the second tap then shows that the volume
        // index is still the same.
        screen.requireViewById<View>(R.id.brightnessTouchArea).dragDownIn400px()
        // (400 - 115) / 400 = 71 %
        assertEquals(0.71f, screen.window.attributes.screenBrightness, 0.001f)
        volume.tap()
        assertEquals(expected.toInt(), audio.getStreamVolume(AudioManager.STREAM_MUSIC))
    }

    @Test
    fun aCastSessionKeepsPlayingOnTheReceiverAfterResumeAndADestroyedScreenNoLongerListens() {
        val controller = start()
        // A session started while the screen is alive must get the intent's stream URL as its
        // content id.
        val sessions = CastContext.getSharedInstance(controller.get()).sessionManager
        val session = sessions.startSession()
        assertEquals(url, session.remoteMediaClient!!.mediaInfo!!.contentId)
        controller.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(session.isConnected)

        sessions.endCurrentSession(true)
        controller.pause().stop().destroy()
        // After the session ends and the screen is destroyed, a new session carries no media, so
        // the destroyed screen's listener no longer loads anything onto it.
        assertNull(sessions.startSession().remoteMediaClient!!.mediaInfo)
    }
}
