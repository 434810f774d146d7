// Stand-in for firebase-auth's FirebaseUser and FirebaseUserMetadata: a local account read live from
// SharedPreferences; profile changes, e-mail verification and delete change it there.
package com.google.firebase.auth

import android.content.SharedPreferences
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

class FirebaseUser internal constructor(private val prefs: SharedPreferences, val uid: String) {
    val email: String? get() = prefs.getString("$uid.email", null)
    val displayName: String? get() = prefs.getString("$uid.name", null)
    val photoUrl: Uri? get() = prefs.getString("$uid.photo", null)?.let(Uri::parse)
    val phoneNumber: String? get() = null
    val metadata: FirebaseUserMetadata? get() = FirebaseUserMetadata(prefs.getLong("$uid.created", 0))
    val isEmailVerified: Boolean get() = prefs.getBoolean("$uid.verified", false)

    /** No mail can be sent here: the address counts as verified at once. */
    fun sendEmailVerification() = change { putBoolean("$uid.verified", true) }

    fun updateProfile(request: UserProfileChangeRequest) = change {
        request.changes.forEach { (key, value) -> if (value == null) remove("$uid.$key") else putString("$uid.$key", value) }
    }

    fun delete() = change {
        prefs.all.keys.filter { it.startsWith("$uid.") }.forEach { remove(it) }
        if (prefs.getString(FirebaseAuth.CURRENT, null) == uid) remove(FirebaseAuth.CURRENT)
    }

    /**
     * Tasks come back already complete, unlike firebase-auth, where these calls finish after a
     * server round trip.
     */
    private fun change(edits: SharedPreferences.Editor.() -> Unit): Task<Void> {
        val source = TaskCompletionSource<Void>()
        if (!prefs.contains("$uid.email")) {
            source.setException(IllegalStateException("No account $uid"))
        } else {
            prefs.edit().also(edits).apply()
            source.setResult(null)
        }
        return source.task
    }
}

/**
 * Carries only the creation time; firebase-auth's metadata also has a last sign-in time.
 */
class FirebaseUserMetadata(val creationTimestamp: Long)
