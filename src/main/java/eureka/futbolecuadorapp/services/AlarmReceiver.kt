package eureka.futbolecuadorapp.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import androidx.core.app.NotificationManagerCompat

class AlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Relays the alarm's extras to NotificationService, which builds and posts the match
        // notification. It is enqueued as work, since from Android O a service start is refused
        // while the app is in the background.
        val notificationServiceIntent = Intent(context, NotificationService::class.java)
        val matchId = intent.getStringExtra("matchId")
        notificationServiceIntent.putExtra("matchId", matchId)
        notificationServiceIntent.putExtra("description", intent.getStringExtra("description"))
        notificationServiceIntent.putExtra("timestamp", intent.getLongExtra("timestamp", 0L))
        JobIntentService.enqueueWork(context, NotificationService::class.java, NotificationService.JOB_ID, notificationServiceIntent)
        val notificationManager = NotificationManagerCompat.from(context)
        // Notification ids are the numeric match id, as in NotificationService; a missing matchId
        // falls back to id 0.
        notificationManager.cancel(matchId?.toInt() ?: 0)
    }
}
