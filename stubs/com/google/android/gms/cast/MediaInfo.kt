// Stand-in for the Cast SDK's MediaInfo and MediaLoadRequestData: what is sent to a receiver.
package com.google.android.gms.cast

class MediaInfo private constructor(val contentId: String, val streamType: Int, val contentType: String?) {
    class Builder(private val contentId: String) {
        private var streamType = STREAM_TYPE_NONE
        private var contentType: String? = null

        fun setStreamType(streamType: Int) = apply { this.streamType = streamType }

        fun setContentType(contentType: String) = apply { this.contentType = contentType }

        fun build() = MediaInfo(contentId, streamType, contentType)
    }

    companion object {
        const val STREAM_TYPE_NONE = 0
        const val STREAM_TYPE_BUFFERED = 1
    }
}

class MediaLoadRequestData private constructor(val mediaInfo: MediaInfo?, val autoplay: Boolean?, val currentTime: Long) {
    class Builder {
        private var mediaInfo: MediaInfo? = null
        private var autoplay: Boolean? = true
        private var currentTime = -1L

        fun setMediaInfo(mediaInfo: MediaInfo?) = apply { this.mediaInfo = mediaInfo }

        fun setAutoplay(autoplay: Boolean?) = apply { this.autoplay = autoplay }

        fun setCurrentTime(currentTime: Long) = apply { this.currentTime = currentTime }

        fun build() = MediaLoadRequestData(mediaInfo, autoplay, currentTime)
    }
}
