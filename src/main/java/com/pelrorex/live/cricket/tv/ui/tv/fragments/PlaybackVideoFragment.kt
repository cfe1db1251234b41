package com.pelrorex.live.cricket.tv.ui.tv.fragments

import android.net.Uri
import android.os.Bundle
import androidx.leanback.app.VideoSupportFragment
import androidx.leanback.app.VideoSupportFragmentGlueHost
import androidx.leanback.media.MediaPlayerAdapter
import androidx.leanback.media.PlaybackTransportControlGlue

/** Handles video playback with media controls.  */
class PlaybackVideoFragment() : VideoSupportFragment() {
    private lateinit var mTransportControlGlue: PlaybackTransportControlGlue<MediaPlayerAdapter>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The extra may be null, either because the activity is gone or because the intent has no
        // "link_append" entry.
        val linkAppend = activity?.intent?.getStringExtra("link_append")

        val playerAdapter = MediaPlayerAdapter(activity)

        mTransportControlGlue = PlaybackTransportControlGlue(activity, playerAdapter)
        mTransportControlGlue.host = VideoSupportFragmentGlueHost(this)

        // Clear both texts of the glue and refresh its host when they changed
        mTransportControlGlue.title = ""
        mTransportControlGlue.subtitle = ""

        // Play right away when the adapter is prepared, otherwise once it gets prepared
        mTransportControlGlue.playWhenPrepared()

        // A null extra becomes the string "null", which Uri.parse still accepts, so a missing link
        // fails later at the data source.
        val uri: Uri = Uri.parse(linkAppend.toString())
        // The player is reset and prepared again only when the address changes, so the same link
        // twice leaves playback untouched.
        playerAdapter.setDataSource(uri)
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        mTransportControlGlue.playerAdapter.pause()
    }

}
