// Replacement for the Firebase Realtime Database client (see FirebaseDatabase.kt): a failed operation and
// the exception it maps to (also thrown when a value can't be encoded or decoded).
package com.google.firebase.database

class DatabaseError internal constructor(val message: String) {
    fun toException() = DatabaseException(message)
}

class DatabaseException(message: String, cause: Throwable? = null) : RuntimeException(message, cause)
