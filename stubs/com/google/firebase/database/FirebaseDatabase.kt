// Replacement for the Firebase Realtime Database client and server (firebase-database is not served and
// no server is reachable). Each database URL holds its own JSON tree in memory; every URL starts from the
// JSON file that the system property `firebase.database.file` names (its top-level object is the root; all
// URLs are seeded from the same file), or empty when the property is unset. Writes change the tree at once
// and raise value events, on the main looper as the real client does, for every listener whose query
// result they change; their Tasks complete on the main looper after those events. Nothing is persisted.
package com.google.firebase.database

import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

class FirebaseDatabase private constructor() {

    /** The tree: see Mapper. Replaced, never changed in place, so snapshots stay as they were. */
    private var root: Any? = Mapper.load()
    private val registrations = ArrayList<Registration>()

    val reference: DatabaseReference get() = DatabaseReference(this, emptyList())

    internal fun add(query: Query, listener: ValueEventListener, once: Boolean) = synchronized(this) {
        val snapshot = query.snapshot(root)
        val registration = if (once) null else Registration(query, listener, snapshot.node).also { registrations += it }
        post { if (registration == null || registration.active) listener.onDataChange(snapshot) }
    }

    /** Removes the listener from this query, or from every query at the location when [query] has no filters. */
    internal fun remove(query: Query, listener: ValueEventListener) = synchronized(this) {
        registrations.removeAll { r ->
            (r.listener == listener && r.query.path == query.path && (query.spec == Spec() || r.query.spec == query.spec))
                .also { if (it) r.active = false }
        }
    }

    /** Puts each encoded value at its path (null removes), then notifies the listeners whose result changed. */
    internal fun write(values: Map<List<String>, Any?>): Task<Void> {
        val source = TaskCompletionSource<Void>()
        synchronized(this) {
            for ((path, value) in values) root = Mapper.put(root, path, value)
            for (r in registrations.toList()) {
                val snapshot = r.query.snapshot(root)
                if (snapshot.node != r.last) {
                    r.last = snapshot.node
                    post { if (r.active) r.listener.onDataChange(snapshot) }
                }
            }
        }
        post { source.setResult(null) }
        return source.task
    }

    companion object {
        private val instances = HashMap<String, FirebaseDatabase>()

        @JvmStatic
        fun getInstance(url: String): FirebaseDatabase =
            synchronized(instances) { instances.getOrPut(url.trimEnd('/')) { FirebaseDatabase() } }

        private fun post(block: () -> Unit) {
            Handler(Looper.getMainLooper()).post(block)
        }
    }
}

internal class Registration(val query: Query, val listener: ValueEventListener, var last: Any?) {
    @Volatile var active = true
}
