// Stand-in for Firebase Auth: signInAnonymously() and completes with a local user, or fails with
// the error a test sets in failure.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import java.util.UUID

open class FirebaseUser(val uid: String)

class AuthResult(val user: FirebaseUser?)

class FirebaseAuth private constructor() {
    private var user: FirebaseUser? = null

    /** Set by a test: sign-in then fails with this error. */
    var failure: Exception? = null

    /** Anonymous sign-in: the first one makes the local user, later ones return it again. */
    fun signInAnonymously(): Task<AuthResult> {
        failure?.let { return Task<AuthResult>().also { task -> task.complete(null, it) } }
        val signedIn = synchronized(this) { user ?: FirebaseUser(UUID.randomUUID().toString()).also { user = it } }
        // Completes at once here, while Firebase completes the task after a server round trip.
        return Task.done(AuthResult(signedIn))
    }

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}
