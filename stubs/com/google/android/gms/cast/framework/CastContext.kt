// Stand-in for the Cast framework's CastContext, SessionManager, Session, CastSession and
// SessionManagerListener. The options come from the OptionsProvider the manifest names. No receiver is
// ever found: a session exists only when a test calls SessionManager.startSession().
package com.google.android.gms.cast.framework

import android.content.Context
import android.content.pm.PackageManager
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.tasks.Task
import java.util.concurrent.Executor

class CastContext private constructor(private val context: Context) {
    val sessionManager = SessionManager()

    init {
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        val name = info.metaData?.getString(OPTIONS_PROVIDER)
            ?: throw IllegalStateException("The manifest names no $OPTIONS_PROVIDER")
        val provider = Class.forName(name).getDeclaredConstructor().newInstance() as OptionsProvider
        // The options are built and then dropped, and getAdditionalSessionProviders is never
        // called, while the Cast SDK keeps both to choose the receiver app and session types.
        provider.getCastOptions(context)
    }

    companion object {
        private const val OPTIONS_PROVIDER = "com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME"
        private var shared: CastContext? = null

        /** One instance per application. */
        @JvmStatic
        fun getSharedInstance(context: Context): CastContext = synchronized(this) {
            val app = context.applicationContext
            shared?.takeIf { it.context === app } ?: CastContext(app).also { shared = it }
        }

        @JvmStatic
        fun getSharedInstance(context: Context, executor: Executor): Task<CastContext> {
            val task = Task<CastContext>()
            executor.execute {
                try {
                    task.complete(getSharedInstance(context), null)
                } catch (e: Exception) {
                    task.complete(null, e)
                }
            }
            return task
        }
    }
}

abstract class Session {
    var isConnected = false
        internal set
}

class CastSession internal constructor() : Session() {
    /**
     * Always set here, while the Cast SDK's CastSession gives no client until the session is
     * connected with a media channel.
     */
    val remoteMediaClient: RemoteMediaClient? = RemoteMediaClient()
}

interface SessionManagerListener<T : Session> {
    fun onSessionStarting(session: T)
    fun onSessionStarted(session: T, sessionId: String)
    fun onSessionStartFailed(session: T, error: Int)
    fun onSessionEnding(session: T)
    fun onSessionEnded(session: T, error: Int)
    fun onSessionResuming(session: T, sessionId: String)
    fun onSessionResumed(session: T, wasSuspended: Boolean)
    fun onSessionResumeFailed(session: T, error: Int)
    fun onSessionSuspended(session: T, reason: Int)
}

class SessionManager internal constructor() {
    private val listeners = LinkedHashMap<SessionManagerListener<*>, Class<*>>()
    private var current: CastSession? = null

    fun addSessionManagerListener(listener: SessionManagerListener<Session>) {
        listeners[listener] = Session::class.java
    }

    fun <T : Session> addSessionManagerListener(listener: SessionManagerListener<T>, sessionClass: Class<T>) {
        listeners[listener] = sessionClass
    }

    fun removeSessionManagerListener(listener: SessionManagerListener<Session>) {
        listeners.remove(listener)
    }

    fun <T : Session> removeSessionManagerListener(listener: SessionManagerListener<T>, sessionClass: Class<T>) {
        listeners.remove(listener)
    }

    /** For tests (no receiver is found otherwise): connects a Cast session as the framework reports one. */
    fun startSession(): CastSession {
        val session = CastSession()
        current = session
        each(session) { it.onSessionStarting(session) }
        session.isConnected = true
        each(session) { it.onSessionStarted(session, "local-session") }
        return session
    }

    fun endCurrentSession(stopCasting: Boolean) {
        val session = current ?: return
        each(session) { it.onSessionEnding(session) }
        if (stopCasting) session.remoteMediaClient?.stop()
        session.isConnected = false
        current = null
        each(session) { it.onSessionEnded(session, 0) }
    }

    @Suppress("UNCHECKED_CAST")
    private fun each(session: Session, call: (SessionManagerListener<Session>) -> Unit) {
        listeners.entries.toList().filter { it.value.isInstance(session) }
            .forEach { call(it.key as SessionManagerListener<Session>) }
    }
}
