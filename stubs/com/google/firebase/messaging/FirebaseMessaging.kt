// Stand-in for firebase-messaging's FirebaseMessaging: the token is made on the device once and kept, topic
// subscriptions succeed and are kept as a set (SharedPreferences "firebase_messaging_standin", keys "token", "topics").
package com.google.firebase.messaging

import android.content.Context
import android.content.SharedPreferences
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import java.util.UUID

class FirebaseMessaging private constructor(private val prefs: SharedPreferences) {
    val token: Task<String>
        get() = Tasks.forResult(prefs.getString("token", null)
            ?: UUID.randomUUID().toString().replace("-", "").also { prefs.edit().putString("token", it).apply() })

    fun subscribeToTopic(topic: String) = changeTopics { add(topic) }

    fun unsubscribeFromTopic(topic: String) = changeTopics { remove(topic) }

    private fun changeTopics(change: MutableSet<String>.() -> Unit): Task<Void> {
        val topics = prefs.getStringSet("topics", emptySet())!!.toMutableSet().apply(change)
        prefs.edit().putStringSet("topics", topics).apply()
        return TaskCompletionSource<Void>().apply { setResult(null) }.task
    }

    companion object {
        @JvmStatic
        fun getInstance() = FirebaseMessaging(FirebaseApp.getInstance().applicationContext
            .getSharedPreferences("firebase_messaging_standin", Context.MODE_PRIVATE))
    }
}
