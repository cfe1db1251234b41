// Stand-in for the Firebase Realtime Database under the short names tv.MainActivity uses:
// f_2 the database (b() instance, a() opens it, c its store), d a reference at a path (a() adds a
// value listener, removeEventListener removes it). The store is a local JSON file,
// stubs/firebase-database.json; the value at the path goes to the listener on the main looper while it
// is added.
package m.h.c.r

import android.os.Handler
import android.os.Looper
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import m.h.c.r.o.l_2
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

class f_2 private constructor() {
    lateinit var c: File

    fun a() {
        if (!::c.isInitialized) c = File("stubs/firebase-database.json")
    }

    companion object {
        private val instance = f_2()

        fun b(): f_2 = instance
    }
}

class d(private val repo: File, private val path: l_2) {
    private val listeners = java.util.Collections.synchronizedSet(HashSet<ValueEventListener>())

    fun a(listener: ValueEventListener): ValueEventListener {
        val main = Handler(Looper.getMainLooper())
        listeners.add(listener)
        try {
            var node: Any? = JSONObject(repo.readText())
            path.segments.forEach { node = (node as? JSONObject)?.opt(it) }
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
}
