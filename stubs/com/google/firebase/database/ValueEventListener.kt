// Replacement for the Firebase Realtime Database client (see FirebaseDatabase.kt): receives the data at a
// location. onCancelled is never called here, as there are no security rules to deny a read.
package com.google.firebase.database

interface ValueEventListener {
    fun onDataChange(snapshot: DataSnapshot)
    fun onCancelled(error: DatabaseError)
}
