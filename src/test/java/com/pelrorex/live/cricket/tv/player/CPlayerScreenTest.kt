package com.pelrorex.live.cricket.tv.player

import android.content.Intent
import android.os.Looper
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.pelrorex.live.cricket.tv.R
import com.pelrorex.live.cricket.ui.app.activities.PlayerScreen
import com.pelrorex.live.cricket.ui.app.activities.PlayerScreenArgs
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CPlayerScreenTest {
    @Test
    fun playsTheFlussonicUrlOfItsIntent() {
        val url = "http://127.0.0.1:8765/live/sports1/mono.m3u8?token=t-2-1"
        val intent = Intent(RuntimeEnvironment.getApplication(), PlayerScreen::class.java)
            .putExtras(PlayerScreenArgs("http://127.0.0.1:8765/live/sports1/mono.m3u8", url, "flussonic").toBundle())
        val screen = Robolectric.buildActivity(PlayerScreen::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val player = screen.requireViewById<StyledPlayerView>(R.id.playerView).player as ExoPlayer
        assertEquals(url, player.currentMediaItem!!.localConfiguration!!.uri.toString())
    }
}
