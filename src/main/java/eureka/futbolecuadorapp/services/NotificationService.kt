/*
 * Turns a match reminder into a posted notification. onHandleWork makes sure the high-importance
 * channel exists, then reads matchId, description and timestamp from the extras. It builds a
 * notification whose tap opens the match detail screen through a navigation deep link. The numeric
 * match id is the notification id, so a later reminder for the same match replaces the earlier
 * one, and AlarmReceiver cancels by that same id. Nothing is posted when matchId is missing or the
 * timestamp is not positive.
 */
package eureka.futbolecuadorapp.services

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import androidx.core.app.JobIntentService
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.navigation.NavDeepLinkBuilder
import eureka.futbolecuadorapp.MainActivity
import eureka.futbolecuadorapp.R
import eureka.futbolecuadorapp.ui.MatchDetail.view.MatchDetailFragmentArgs

/**
 * As a JobIntentService, onHandleWork runs on a worker thread, one intent at a time. From Android O
 * the work runs as a job, which, unlike a service start, is allowed while the app is in the
 * background.
 */
class NotificationService : JobIntentService() {
    /**
     * Rebuilt for every handled intent and read only right after it is set, so no state carries
     * over between reminders.
     */
    private lateinit var notificationBuilder: NotificationCompat.Builder

    /**
     * Calling createNotificationChannel again with an existing id does not add a second channel,
     * so running this for each reminder still leaves one channel.
     */
    private fun createChannel() {
        // Channels exist only from API 26; on older versions the builder's priority and sound are
        // used instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager =
                applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            val mChannel = NotificationChannel(
                CHANNEL_ID,
                CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH
            )
            mChannel.enableVibration(true)
            mChannel.setShowBadge(true)
            mChannel.enableLights(true)
            mChannel.lightColor = Color.parseColor("#e8334a")
            mChannel.description = getString(R.string.channel_description_match_info)
            mChannel.lockscreenVisibility =
                NotificationCompat.VISIBILITY_PUBLIC
            notificationManager.createNotificationChannel(mChannel)
        }
    }

    @SuppressLint("VisibleForTests", "UnspecifiedImmutableFlag")
    override fun onHandleWork(intent: Intent) {
        if (intent != null) {
            createChannel()

            // matchId must be a decimal integer string, since it is turned into the notification
            // id with toInt below.
            val matchId = intent.extras?.getString("matchId")

            if (matchId != null) {
                // An absent timestamp reads as 0, which the next check rejects; only its sign is
                // used, and the time itself is never shown.
                val timeInMilliSeconds =
                    if (intent.extras != null) intent.extras!!.getLong("timestamp") else 0L

                if (timeInMilliSeconds > 0) {

                    val context = applicationContext
                    val title = context.getString(R.string.leave_prediction)

                    val startMessage = intent.extras?.getString("description")

                    // Fixed text filled into Starts_in_n_minutes, so the subtext always says 15
                    // minutes whatever the timestamp is.
                    val timeToStart = "15"

                    val messageStart =
                        context.getString(R.string.Starts_in_n_minutes, timeToStart)

                    val fragmentIntent =
                        Intent(context, MainActivity::class.java).addFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_TOP
                        )

                    // Only the id reaches the detail screen: match stays null and lineups are not
                    // opened.
                    val args = MatchDetailFragmentArgs(
                        match = null,
                        matchId = matchId,
                        openLineups = false
                    )


                    // NavDeepLinkBuilder makes a back stack on matches_navigation ending at
                    // matchDetailFragment in MainActivity, so going back from the detail moves up
                    // the graph instead of leaving the app.
                    val pendingIntent: PendingIntent = NavDeepLinkBuilder(context)
                        .setComponentName(MainActivity::class.java)
                        .setGraph(R.navigation.matches_navigation)
                        .setDestination(R.id.matchDetailFragment)
                        .setArguments(args.toBundle())
                        .createPendingIntent()


                    // Looks up the raw resource "drop" by name; if no such resource exists,
                    // getIdentifier returns 0 and the URI ends in /0.
                    val resId: Int =
                        resources.getIdentifier("drop", "raw", context.packageName)
                    // setSound on the builder only applies below API 26; from then on the
                    // channel's sound is used.
                    val sound =
                        Uri.parse("android.resource://" + context.packageName + "/" + resId)


                    notificationBuilder = NotificationCompat.Builder(context, CHANNEL_ID)
                        .setSmallIcon(R.drawable.ic_notification)
                        .setContentTitle(title)
                        .setSubText(messageStart)
                        .setContentText(startMessage)
                        .setNumber(1)
                        .setSound(sound)
                        .setContentIntent(pendingIntent)
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setAutoCancel(true)

                    val notificationManager = NotificationManagerCompat.from(context)


                    // For example, matchId "42" posts as notification 42, replacing any earlier
                    // notification with that id.
                    notificationManager.notify(matchId.toInt(), notificationBuilder.build())
                }
            }
        }
    }

    /**
     * JOB_ID is the id AlarmReceiver passes to enqueueWork; every enqueue for this service must
     * use the same value.
     */
    companion object {
        /**
         * Shared by createChannel and the builder, so the notification is posted to the channel
         * made here.
         */
        const val CHANNEL_ID: String = "Default"
        const val CHANNEL_NAME: String = "Default"
        const val JOB_ID: Int = 1
    }
}
