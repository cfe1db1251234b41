// Stand-in for Firebase Auth: a() signs in anonymously and completes with a local user.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import java.util.UUID

open class FirebaseUser(val uid: String)

class AuthResult(val user: FirebaseUser?)

class FirebaseAuth private constructor() {
    private var user: FirebaseUser? = null

    /** Anonymous sign-in: the first one makes the local user, later ones return it again. */
    fun a(): Task<AuthResult> {
        val signedIn = synchronized(this) { user ?: FirebaseUser(UUID.randomUUID().toString()).also { user = it } }
        return Task.done(AuthResult(signedIn))
    }

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}
