// Stand-in for the Cast SDK's MediaInfo and MediaLoadRequestData: what is sent to a receiver.
package com.google.android.gms.cast

class MediaInfo private constructor(val contentId: String) {
    class Builder(private val contentId: String) {
        /**
         * These setters drop their values, while the Cast SDK's builder keeps them for the
         * receiver.
         */
        fun setStreamType(streamType: Int) = this

        fun setContentType(contentType: String) = this

        fun build() = MediaInfo(contentId)
    }

    companion object {
        const val STREAM_TYPE_BUFFERED = 1
    }
}

class MediaLoadRequestData private constructor(val mediaInfo: MediaInfo?) {
    class Builder {
        private var mediaInfo: MediaInfo? = null

        fun setMediaInfo(mediaInfo: MediaInfo?) = apply { this.mediaInfo = mediaInfo }

        fun setAutoplay(autoplay: Boolean?) = this

        fun setCurrentTime(currentTime: Long) = this

        fun build() = MediaLoadRequestData(mediaInfo)
    }
}
