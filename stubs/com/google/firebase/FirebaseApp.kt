// Stand-in for Firebase's FirebaseApp: the app instance the other Firebase stand-ins hang off.
package com.google.firebase

import android.content.Context

class FirebaseApp private constructor() {
    companion object {
        private var instance: FirebaseApp? = null

        @JvmStatic
        fun initializeApp(context: Context): FirebaseApp? = synchronized(this) {
            // The result is never null here and the context is ignored, while Firebase reads the
            // app's options from resources and gives null when it finds none.
            FirebaseApp().also { instance = it }
        }

        @JvmStatic
        fun getInstance(): FirebaseApp =
            instance ?: throw IllegalStateException("FirebaseApp is not initialized")
    }
}
