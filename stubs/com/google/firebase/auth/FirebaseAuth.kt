// Stand-in for firebase-auth's FirebaseAuth: accounts live in SharedPreferences "firebase_auth_standin", one of them signed in;
// nothing reaches a network. The sign-in itself happens in com.firebase.ui.auth.SignInStandInActivity.
package com.google.firebase.auth

import android.content.Context
import android.content.SharedPreferences
import com.google.firebase.FirebaseApp
import java.security.MessageDigest

class FirebaseAuth internal constructor(private val prefs: SharedPreferences) {
    val currentUser: FirebaseUser?
        get() = prefs.getString(CURRENT, null)?.let { FirebaseUser(prefs, it) }

    fun signOut() = prefs.edit().remove(CURRENT).apply()

    /** Signs in the account of [email] (its uid is made from the address), creating it on first use. */
    internal fun signInLocally(email: String, name: String?): FirebaseUser {
        val uid = MessageDigest.getInstance("SHA-256").digest(email.lowercase().toByteArray())
            .joinToString("") { "%02x".format(it) }.take(28)
        val editor = prefs.edit().putString(CURRENT, uid).putString("$uid.email", email)
        if (!prefs.contains("$uid.created")) editor.putLong("$uid.created", System.currentTimeMillis())
        if (!name.isNullOrBlank()) editor.putString("$uid.name", name)
        editor.apply()
        return FirebaseUser(prefs, uid)
    }

    companion object {
        internal const val CURRENT = "current"

        @JvmStatic
        fun getInstance() = FirebaseAuth(FirebaseApp.getInstance().applicationContext
            .getSharedPreferences("firebase_auth_standin", Context.MODE_PRIVATE))
    }
}
