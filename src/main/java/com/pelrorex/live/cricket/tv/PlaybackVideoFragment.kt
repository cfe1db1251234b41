package com.pelrorex.live.cricket.tv

import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.leanback.app.VideoSupportFragment
import java.io.IOException
import java.util.ArrayList
import l.p.d.q_2
import l.p.f.a
import l.p.f.b
import l.p.f.g

/** Handles video playback with media controls.  */
class PlaybackVideoFragment() : VideoSupportFragment() {
    private lateinit var mTransportControlGlue: g<a>

    override fun O(savedInstanceState: Bundle?) {
        super.O(savedInstanceState)

        // The extra may be null, either because the activity is gone or because the intent has no
        // "link_append" entry.
        val linkAppendID = activity?.intent?.getStringExtra("link_append")

        val playerAdapter = l.p.f.a(activity)

        mTransportControlGlue = g<a>(activity, playerAdapter)
        mTransportControlGlue.d(q_2(this))

        // Clear both texts of the glue and refresh its host when they changed
        if (!TextUtils.equals("", mTransportControlGlue.j)) {
            mTransportControlGlue.j = ""
            mTransportControlGlue.b?.d()
        }
        if (!TextUtils.equals("", mTransportControlGlue.i)) {
            mTransportControlGlue.i = ""
            mTransportControlGlue.b?.d()
        }

        // Play right away when the adapter is prepared, otherwise once it gets prepared
        if (mTransportControlGlue.d.e()) {
            mTransportControlGlue.d.i()
        } else {
            val callback = l.p.f.c(mTransportControlGlue)
            // The callback list is created on first use, so a glue that was never given callbacks
            // still accepts this one.
            if (mTransportControlGlue.c == null) {
                mTransportControlGlue.c = ArrayList()
            }
            mTransportControlGlue.c.add(callback)
        }

        // A null extra becomes the string "null", which Uri.parse still accepts, so a missing link
        // fails later at the data source.
        val uri: Uri = Uri.parse(linkAppendID.toString())
        // The player is reset and prepared again only when the address changes, so the same link
        // twice leaves playback untouched.
        if (playerAdapter.h != uri) {
            playerAdapter.h = uri
            playerAdapter.m()
            try {
                val _uri: Uri = playerAdapter.h ?: return
                playerAdapter.c.setDataSource(playerAdapter.b, _uri)
            } catch (e: IOException) {
                e.printStackTrace()
                // Rethrowing unchecked means an unreadable source fails fragment creation instead
                // of leaving an unprepared player.
                throw RuntimeException(e)
            }
            // Listeners are registered before prepareAsync, because preparation finishes in the
            // background and could otherwise report before anyone listens.
            playerAdapter.c.setAudioStreamType(AudioManager.STREAM_MUSIC)
            playerAdapter.c.setOnPreparedListener(playerAdapter.k)
            playerAdapter.c.setOnVideoSizeChangedListener(playerAdapter.n)
            playerAdapter.c.setOnErrorListener(playerAdapter.o)
            playerAdapter.c.setOnSeekCompleteListener(playerAdapter.p)
            playerAdapter.c.setOnCompletionListener(playerAdapter.l)
            playerAdapter.c.setOnInfoListener(playerAdapter.q)
            playerAdapter.c.setOnBufferingUpdateListener(playerAdapter.m)
            playerAdapter.l()
            playerAdapter.c.prepareAsync()

            // update UI after datasource value change
            val owner = playerAdapter.a as b.a
            owner.`this$0`.g()
        }
    }


    override fun T() {
        super.T()
    }

    override fun a0() {
        super.a0()
        mTransportControlGlue.d.h()
    }

}
