// Stand-in for the Cast framework's RemoteMediaClient (the receiver's player) and its media and
// notification options. load() keeps what the receiver was sent; status callbacks run on the main looper.
package com.google.android.gms.cast.framework.media

import android.os.Handler
import android.os.Looper
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData

class RemoteMediaClient {
    open class Callback {
        open fun onStatusUpdated() {}
    }

    private val callbacks = LinkedHashSet<Callback>()
    var loadRequest: MediaLoadRequestData? = null
        private set
    val mediaInfo: MediaInfo? get() = loadRequest?.mediaInfo
    var isPlaying = false
        private set

    fun registerCallback(callback: Callback) { callbacks.add(callback) }

    fun unregisterCallback(callback: Callback) { callbacks.remove(callback) }

    fun load(request: MediaLoadRequestData) {
        loadRequest = request
        isPlaying = request.autoplay != false
        statusUpdated()
    }

    fun play() { isPlaying = loadRequest != null; statusUpdated() }

    fun stop() { isPlaying = false; statusUpdated() }

    private fun statusUpdated() {
        Handler(Looper.getMainLooper()).post { ArrayList(callbacks).forEach { it.onStatusUpdated() } }
    }
}

class NotificationOptions private constructor() {
    class Builder {
        fun build() = NotificationOptions()
    }
}

class CastMediaOptions private constructor(val notificationOptions: NotificationOptions?) {
    class Builder {
        private var notificationOptions: NotificationOptions? = null

        fun setNotificationOptions(options: NotificationOptions) = apply { notificationOptions = options }

        fun build() = CastMediaOptions(notificationOptions)
    }
}
