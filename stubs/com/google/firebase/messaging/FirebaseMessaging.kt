// Stand-in for Firebase Cloud Messaging: subscribing to a topic completes (a bad topic name fails).
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp

class FirebaseMessaging private constructor() {
    fun subscribeToTopic(topic: String): Task<Void> {
        val task = Task<Void>()
        if (TOPIC.matches(topic)) task.complete(null, null)
        else task.complete(null, IllegalArgumentException("Invalid topic name: $topic"))
        return task
    }

    companion object {
        private val TOPIC = Regex("[a-zA-Z0-9-_.~%]{1,900}")
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance(): FirebaseMessaging = instance

        @JvmStatic
        fun getInstance(app: FirebaseApp): FirebaseMessaging = instance
    }
}
