/*
 * Schedules a wake-up alarm at a match's reminder time. The alarm fires AlarmReceiver with the
 * match id, a "home vs away" description and the timestamp, and the receiver hands them on to
 * NotificationService. A time that is not positive schedules nothing.
 */
package eureka.futbolecuadorapp.services

import android.app.Activity
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import eureka.futbolecuadorapp.ui.Matches.model.MatchModel

class NotificationUtils {
    companion object {

        fun setNotification(timeInMilliSeconds: Long, activity: Activity, match: MatchModel) {
            if (timeInMilliSeconds > 0) {

                val alarmManager: AlarmManager =
                    activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager

                val alarmIntent = Intent(activity.applicationContext, AlarmReceiver::class.java)

                // match.id must parse as an Int, because it is also the request code below.
                alarmIntent.putExtra("matchId", match.id)
                alarmIntent.putExtra(
                    "description",
                    "${match.homeTeam.name} vs ${match.awayTeam.name}"
                )
                alarmIntent.putExtra("timestamp", timeInMilliSeconds)


                // The intents differ only in extras, so the match id as request code gives each
                // match its own PendingIntent; scheduling the same match again replaces its
                // reminder.
                val pendingIntent = PendingIntent.getBroadcast(
                    activity,
                    match.id.toInt(),
                    alarmIntent,
                    PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )

                // RTC_WAKEUP measures against wall-clock time and wakes the device; from API 19,
                // set may deliver the alarm inexactly.
                alarmManager[AlarmManager.RTC_WAKEUP, timeInMilliSeconds] = pendingIntent
            }
        }
    }
}
