// Stand-in for firebase-messaging's FirebaseMessagingService: a plain Service whose message and token callbacks
// subclasses override; no push channel reaches this machine, so callers invoke onMessageReceived themselves.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

open class FirebaseMessagingService : Service() {
    open fun onMessageReceived(message: RemoteMessage) {}

    open fun onNewToken(token: String) {}

    override fun onBind(intent: Intent?): IBinder? = null
}
