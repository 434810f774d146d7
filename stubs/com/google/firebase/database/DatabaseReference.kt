// Replacement for the Firebase Realtime Database client (see FirebaseDatabase.kt): a location that can be
// written. Values are encoded as the client does (see Mapper.encode); writes return Tasks.
package com.google.firebase.database

import com.google.android.gms.tasks.Task

class DatabaseReference internal constructor(db: FirebaseDatabase, path: List<String>) : Query(db, path) {

    fun child(pathString: String) = DatabaseReference(db, path + Mapper.split(pathString))

    fun setValue(value: Any?): Task<Void> = db.write(mapOf(path to Mapper.encode(value)))

    /** Each key may be a relative path; the listed children are replaced, the others kept. */
    fun updateChildren(update: Map<String, Any?>): Task<Void> =
        db.write(update.entries.associate { (key, value) -> path + Mapper.split(key) to Mapper.encode(value) })

    fun removeValue(): Task<Void> = setValue(null)
}
