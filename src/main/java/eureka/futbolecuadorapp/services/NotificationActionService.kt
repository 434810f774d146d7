/*
 * Forwards a tapped notification action as a new broadcast with action TRACKS_TRACKS, putting the
 * original intent's action string in the actionname extra; a null context sends nothing.
 */
package eureka.futbolecuadorapp.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

 class NotificationActionService : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        context?.sendBroadcast(
            Intent("TRACKS_TRACKS")
                .putExtra("actionname", intent?.action)
        )
    }
}
