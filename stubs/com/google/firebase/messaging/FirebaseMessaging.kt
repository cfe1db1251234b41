// Stand-in for Firebase Cloud Messaging: subscribing to a topic completes.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp

class FirebaseMessaging private constructor() {
    fun subscribeToTopic(topic: String): Task<Void> {
        val task = Task<Void>()
        // Completes at once here, while Firebase completes it only after the server accepts the
        // subscription.
        task.complete(null, null)
        return task
    }

    companion object {
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance(): FirebaseMessaging = instance

        @JvmStatic
        fun getInstance(app: FirebaseApp): FirebaseMessaging = instance
    }
}
