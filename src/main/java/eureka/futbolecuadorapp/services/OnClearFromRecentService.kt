/*
 * Runs a foreground service that shows a media-style notification for the selected radio station,
 * with previous, play/pause and next buttons that broadcast to NotificationActionService. onCreate
 * sets up a MediaSessionCompat and SharedPrefApi, then starts the service itself with stop=false.
 * Each onStartCommand rebuilds the notification from the selectedRadio object in preferences: it
 * shows pause when stop is false and play when it is true. The service stops itself when its task
 * is removed from recents, and onDestroy releases the session.
 */
package eureka.futbolecuadorapp.services

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.os.IBinder
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.media.app.NotificationCompat.MediaStyle
import com.google.gson.Gson
import eureka.futbolecuadorapp.MainActivity
import eureka.futbolecuadorapp.R
import eureka.futbolecuadorapp.helpers.SharedPrefApi
import eureka.futbolecuadorapp.ui.Radio.model.RadioModel

/*
 * Servicio que permite reproducir notificaciones de las transmisiones de radio
 */

class OnClearFromRecentService : Service() {
    /**
     * Its token is attached to the MediaStyle so the system shows media controls; made in onCreate
     * and released in onDestroy.
     */
    private lateinit var mediaSession: MediaSessionCompat

    /**
     * Null until onCreate runs, so it is read with safe calls below.
     */
    private var sharedPreferences: SharedPrefApi? = null

    override fun onCreate() {
        super.onCreate()

        val context = this

        mediaSession = MediaSessionCompat(context, getString(R.string.app_name))

        val state = PlaybackStateCompat.Builder()

        // Only play/pause is advertised as a supported action on the session.
        state.setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE)

        mediaSession.setPlaybackState(state.build())

        mediaSession.isActive = true

        val gson = Gson()

        sharedPreferences = SharedPrefApi(context, gson)

        // Queues one more start command with stop=false, so onStartCommand also runs for this
        // intent besides any intent that created the service.
        val radioServiceIntent = Intent(context, OnClearFromRecentService::class.java)

        radioServiceIntent.putExtra("stop", false)

        startService(radioServiceIntent)
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int
    ): Int {

        // A null intent or a missing extra counts as false, which shows the playing (pause button)
        // layout.
        val stop = intent?.getBooleanExtra("stop", false) ?: false

        // When nothing is stored under selectedRadio, radioModel is null and the notification has
        // no title.
        val radioModel =
            sharedPreferences?.getObject("selectedRadio", RadioModel::class.java)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // IMPORTANCE_LOW keeps the ongoing playback notification silent; the badge is turned
            // off as well.
            val notificationChannel =
                NotificationChannel(
                    "RadioChannelId",
                    "Radio",
                    NotificationManager.IMPORTANCE_LOW
                )
            notificationChannel.setShowBadge(false)

            val notificationManager =
                ContextCompat.getSystemService(this, NotificationManager::class.java) as NotificationManager

            notificationManager.createNotificationChannel(notificationChannel)
        }

        var drw_previous: Int
        var drw_pause_play: Int
        var drw_next: Int

        var title_previous = ""
        var title_pauseplay = ""
        var title_next = ""

        // The branches differ only in the middle button's icon and label; previous and next are
        // the same in both.
        if (!stop) {
            drw_previous = R.drawable.ic_skip_previous_white_24dp
            drw_pause_play = R.drawable.ic_pause_circle_outline_24dp
            drw_next = R.drawable.ic_skip_next_white_24dp

            title_previous = getString(R.string.previous)
            title_pauseplay = getString(R.string.pause)
            title_next = getString(R.string.next)

        } else {
            drw_previous = R.drawable.ic_skip_previous_white_24dp
            drw_pause_play = R.drawable.ic_play_circle_outline_black_24dp
            drw_next = R.drawable.ic_skip_next_white_24dp

            title_previous = getString(R.string.previous)
            title_pauseplay = getString(R.string.play)
            title_next = getString(R.string.next)
        }

        val pendingIntentPrevious: PendingIntent?

        val intentPrevious =
            Intent(this, NotificationActionService::class.java)
                .setAction("ACTION_PREVIOUS")

        // All three broadcasts share request code 0, but their actions differ, so
        // Intent.filterEquals keeps them as separate PendingIntents, each with its own action.
        pendingIntentPrevious =
            PendingIntent.getBroadcast(
                this,
                0,
                intentPrevious,
                PendingIntent.FLAG_IMMUTABLE
            )

        val pendingIntentPlay: PendingIntent?

        val intentPlay =
            Intent(this, NotificationActionService::class.java)
                .setAction("ACTION_PLAY")

        pendingIntentPlay =
            PendingIntent.getBroadcast(
                this,
                0,
                intentPlay,
                PendingIntent.FLAG_IMMUTABLE
            )

        val pendingIntentNext: PendingIntent?
        val intentNext =
            Intent(this, NotificationActionService::class.java)
                .setAction("ACTION_NEXT")

        pendingIntentNext =
            PendingIntent.getBroadcast(
                this,
                0,
                intentNext,
                PendingIntent.FLAG_IMMUTABLE
            )

        // The launcher icon is decoded again on every start command and used as the large icon.
        val icon =
            BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher)

        // Tapping the notification body opens MainActivity.
        val pendingContent = PendingIntent.getActivity(
            this,
            0,
            Intent(this, MainActivity::class.java),
            PendingIntent.FLAG_IMMUTABLE
        )

        // setShowActionsInCompactView(0, 1, 2) refers to the actions in the order they are added:
        // previous, play/pause, next.
        val notificationBuilder =
            NotificationCompat.Builder(this, "RadioChannelId")
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setSmallIcon(R.drawable.ic_live_gray)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .addAction(
                    drw_previous,
                    title_previous,
                    pendingIntentPrevious
                )
                .addAction(drw_pause_play, title_pauseplay, pendingIntentPlay)
                .addAction(
                    drw_next,
                    title_next,
                    pendingIntentNext
                )
                .setContentIntent(pendingContent)
                .setStyle(
                    MediaStyle()
                        .setShowActionsInCompactView(0, 1, 2)
                        .setMediaSession(mediaSession.sessionToken)
                )
                .setContentTitle(radioModel?.title)
                .setContentText(getString(R.string.now_playing))
                .setShowWhen(true)
                .setLargeIcon(icon)
                .build()

        // Fixed id 1, so each start command updates the same foreground notification instead of
        // adding another.
        startForeground(1, notificationBuilder)


        // The system does not recreate the service after killing its process.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        // The session made in onCreate is released with the service.
        mediaSession.release()
        stopSelf()
    }

    /**
     * Removing the task from recents ends the service, and onDestroy then releases the media
     * session.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        stopSelf()
    }

    /**
     * Returning null means clients cannot bind; the service is only started.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }
}
