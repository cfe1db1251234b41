/*
 * Tests the ui.app PlayerScreen of the tv package, built each time through setup with
 * PlayerScreenArgs holding the base URL, the stream URL and the provider type. playing() reads the
 * local configuration of the current media item, or null when there is no player or item. The
 * tests cover flussonic URLs and how they are rebuilt after an error, waiting on a resolved URL
 * for another provider, volume and brightness swipes, and resize modes. They also cover the
 * release of sensor and cast listeners on destroy, and the expanded cast controller's menu.
 */
package com.pelrorex.live.cricket.tv.player

import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.media.AudioManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.view.menu.MenuBuilder
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.util.MimeTypes
import com.google.android.gms.cast.framework.CastContext
import com.pelrorex.live.cricket.tv.R
import com.pelrorex.live.cricket.tv.ui.app.activities.ExpendedActivity
import com.pelrorex.live.cricket.tv.ui.app.activities.PlayerScreen
import com.pelrorex.live.cricket.tv.ui.app.activities.PlayerScreenArgs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSensor
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PlayerScreenTest {
    private val base = "http://127.0.0.1:8765/live/sports1/mono.m3u8"

    private fun start(stream: String, type: String): PlayerScreen {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, PlayerScreen::class.java).putExtras(PlayerScreenArgs(base, stream, type).toBundle())
        return Robolectric.buildActivity(PlayerScreen::class.java, intent).setup().get()
    }

    private fun PlayerScreen.playerView() = requireViewById<StyledPlayerView>(R.id.player_views)
    private fun PlayerScreen.playing() = (playerView().player as ExoPlayer?)?.currentMediaItem?.localConfiguration

    @Test
    fun flussonicPlaysTheHlsItemAndAnErrorRebuildsTheTokenisedUrl() {
        val stream = "$base?token=t-2-1"
        val screen = start(stream, "flussonic")
        assertEquals(stream, screen.playing()!!.uri.toString())
        // A flussonic stream is played as HLS, so its item carries the M3U8 MIME type.
        assertEquals(MimeTypes.APPLICATION_M3U8, screen.playing()!!.mimeType)

        screen.onPlayerError(PlaybackException("down", null, PlaybackException.ERROR_CODE_IO_UNSPECIFIED))
        val url = screen.playing()!!.uri.toString()
        // After an error the URL is rebuilt with a token of 40 lowercase hex digits followed by
        // two numbers, captured as end and start. The first number must exceed the second by
        // exactly 77.
        val (end, start) = Regex("""^\Q$base\E\?token=[0-9a-f]{40}-(\d+)-(\d+)$""").find(url)!!.destructured
        assertEquals(start.toLong() + 77, end.toLong())
    }

    @Test
    fun otherProviderWaitsForTheResolvedUrl() {
        backend.BackendServer.start()
        // The channel's URL names a JSON document; only the URL it holds is ever played.
        val screen = start("http://127.0.0.1:8765/channel_link", "direct")
        // Polls every 50 ms for up to 5 seconds while the document is fetched on another thread;
        // if nothing plays by then, the !! below fails.
        val deadline = System.currentTimeMillis() + 5000
        while (screen.playing() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals("http://127.0.0.1:8765/live/resolved/mono.m3u8", screen.playing()!!.uri.toString())
    }

    @Test
    fun volumeSwipeSetsTheStreamVolumeAndResizeStepsThroughItsModes() {
        val screen = start(base, "flussonic")
        val audio = screen.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // The swipe is made on cnt_show_vol, while volume_slider is the view measured 400 px high.
        screen.requireViewById<View>(R.id.cnt_show_vol).dragDownIn400px(screen.requireViewById(R.id.volume_slider))
        // The tracked y steps from 114 to 115: (400 - 115) / 400 = 71 %, of the maximum index.
        assertEquals((71 / 100f * audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC)).toInt(),
            audio.getStreamVolume(AudioManager.STREAM_MUSIC))

        val icon = screen.requireViewById<View>(R.id.full_screen_icon)
        val label = screen.requireViewById<TextView>(R.id.chnaged_text)
        // Each click steps to the next mode: Fit, Fill, Stretch (the zoom mode), then Fit again,
        // so four clicks show that the cycle wraps around.
        val modes = listOf("Fit" to AspectRatioFrameLayout.RESIZE_MODE_FIT, "Fill" to AspectRatioFrameLayout.RESIZE_MODE_FILL,
            "Stretch" to AspectRatioFrameLayout.RESIZE_MODE_ZOOM, "Fit" to AspectRatioFrameLayout.RESIZE_MODE_FIT)
        for ((name, mode) in modes) {
            icon.performClick()
            assertEquals(name, label.text.toString())
            assertEquals(mode, screen.playerView().resizeMode)
            // Advances 600 ms of looper time between clicks, so anything a click posted with a
            // delay has run before the next click.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        }
    }

    @Test
    fun aTapKeepsTheVolumeAndABrightnessSwipeSetsOnlyTheWindowBrightness() {
        val audio = RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, max * 3 / 5, 0)
        // The expected index after a tap passes through a whole percent. With a max of 15, index 9
        // gives 60 %, and 0.60 × 15 = 9.
        val percent = (audio.getStreamVolume(AudioManager.STREAM_MUSIC).toFloat() / max * 100).toInt()
        val screen = start(base, "flussonic")
        val volume = screen.requireViewById<View>(R.id.cnt_show_vol)
        volume.tap()
        assertEquals((percent / 100f * max).toInt(), audio.getStreamVolume(AudioManager.STREAM_MUSIC))

        // Here the brightness area measures itself at 400 px, so the tracked y of 115 gives (400 −
        // 115) / 400 = 71 %.
        screen.requireViewById<View>(R.id.cnt_show_britness).dragDownIn400px()
        // (400 - 115) / 400 = 71 %
        assertEquals(0.71f, screen.window.attributes.screenBrightness, 0.001f)
        volume.tap()
        assertEquals((percent / 100f * max).toInt(), audio.getStreamVolume(AudioManager.STREAM_MUSIC))
    }

    @Test
    fun destroyingThePlayerReleasesItsCastListenerAndOrientationSensor() {
        val app = RuntimeEnvironment.getApplication()
        val sensors = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        val intent = Intent(app, PlayerScreen::class.java).putExtras(PlayerScreenArgs(base, base, "flussonic").toBundle())
        val controller = Robolectric.buildActivity(PlayerScreen::class.java, intent).setup()
        // With an accelerometer added, setup must register exactly one sensor listener.
        assertEquals(1, shadowOf(sensors).listeners.size)
        controller.pause().stop().destroy()
        // Destroying the screen must leave no sensor listener. A cast session started afterwards
        // gets no media, because the screen no longer listens.
        assertTrue(shadowOf(sensors).listeners.isEmpty())
        val session = CastContext.getSharedInstance(app).sessionManager.startSession()
        assertNull(session.remoteMediaClient!!.mediaInfo)
    }

    @Test
    fun aStartedCastSessionLoadsTheStreamOnTheReceiverAndOpensTheExpandedController() {
        val screen = start(base, "flussonic")
        val session = CastContext.getSharedInstance(screen).sessionManager.startSession()
        assertEquals(base, session.remoteMediaClient!!.mediaInfo!!.contentId)
        shadowOf(Looper.getMainLooper()).idle()
        // Starting a session loads the base URL on the receiver and, once the looper runs, opens
        // ExpendedActivity.
        assertEquals(ExpendedActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun expandedControllerInflatesItsMenuWithTheCastButton() {
        val screen = Robolectric.buildActivity(ExpendedActivity::class.java).setup().get()
        val menu = MenuBuilder(screen)
        // onCreateOptionsMenu must return true and add the media route item to the menu.
        assertTrue(screen.onCreateOptionsMenu(menu))
        assertNotNull(menu.findItem(R.id.media_route_menu_item))
    }
}
