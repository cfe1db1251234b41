// Stand-in for the Firebase Realtime Database: FirebaseDatabase (getInstance(), getReference()) and
// DatabaseReference (child(), addValueEventListener(), removeEventListener()). The store is a local JSON
// file, stubs/firebase-database.json; the value at the path goes to the listener on the main looper while
// it is added. A path may not hold . # $ [ ].
package com.google.firebase.database

import android.os.Handler
import android.os.Looper
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

class FirebaseDatabase private constructor() {
    private val repo = File("stubs/firebase-database.json")

    fun getReference(path: String): DatabaseReference = DatabaseReference(repo, emptyList()).child(path)

    companion object {
        private val instance = FirebaseDatabase()

        @JvmStatic
        fun getInstance(): FirebaseDatabase = instance
    }
}

class DatabaseReference internal constructor(private val repo: File, private val segments: List<String>) {
    private val listeners = java.util.Collections.synchronizedSet(HashSet<ValueEventListener>())

    fun child(path: String): DatabaseReference {
        if (invalid.containsMatchIn(path)) throw IllegalArgumentException("Invalid path: $path")
        return DatabaseReference(repo, segments + path.split('/').filter { it.isNotEmpty() })
    }

    fun addValueEventListener(listener: ValueEventListener): ValueEventListener {
        val main = Handler(Looper.getMainLooper())
        listeners.add(listener)
        try {
            // The file is read once, so later changes never reach the listener, while Firebase
            // calls onDataChange again on every change at the path.
            var node: Any? = JSONObject(repo.readText())
            segments.forEach { node = (node as? JSONObject)?.opt(it) }
            // Small whole numbers come out as org.json's Integer, while Firebase's getValue gives
            // Long.
            val snapshot = DataSnapshot(plain(node))
            main.post { if (listener in listeners) listener.onDataChange(snapshot) }
        } catch (e: Exception) {
            main.post { if (listener in listeners) listener.onCancelled(DatabaseError(e.toString())) }
        }
        return listener
    }

    fun removeEventListener(listener: ValueEventListener) {
        listeners.remove(listener)
    }

    private fun plain(node: Any?): Any? = when (node) {
        JSONObject.NULL -> null
        is JSONObject -> node.keys().asSequence().associateWith { plain(node.get(it)) }
        is JSONArray -> (0 until node.length()).map { plain(node.get(it)) }
        else -> node
    }

    private companion object {
        val invalid = Regex("[.#$\\[\\]]")
    }
}
