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
    private var loadRequest: MediaLoadRequestData? = null
    val mediaInfo: MediaInfo? get() = loadRequest?.mediaInfo

    fun registerCallback(callback: Callback) { callbacks.add(callback) }

    fun unregisterCallback(callback: Callback) { callbacks.remove(callback) }

    fun load(request: MediaLoadRequestData) {
        loadRequest = request
        statusUpdated()
    }

    /**
     * play and stop change nothing here but post a status update, while the Cast SDK sends them to
     * the receiver.
     */
    fun play() { statusUpdated() }

    fun stop() { statusUpdated() }

    private fun statusUpdated() {
        Handler(Looper.getMainLooper()).post { ArrayList(callbacks).forEach { it.onStatusUpdated() } }
    }
}

class NotificationOptions private constructor() {
    class Builder {
        fun build() = NotificationOptions()
    }
}

class CastMediaOptions private constructor() {
    class Builder {
        fun setNotificationOptions(options: NotificationOptions) = this

        fun build() = CastMediaOptions()
    }
}
