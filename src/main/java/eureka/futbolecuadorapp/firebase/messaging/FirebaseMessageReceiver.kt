/*
 * Turns each incoming Firebase data message into a system notification. The title and body come
 * from the payload's plain text, or else from string resources named by localization keys and
 * filled with JSON-array arguments. The channel name and description come from the channel id, and
 * the small icon from the title key. A tap opens a news, match or video screen through a
 * navigation deep link, or else the main activity. On API 26 and up the channel group and channel
 * are registered before each notify call; older versions skip channels and set the sound on the
 * notification alone.
 */
package eureka.futbolecuadorapp.firebase.messaging

import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.navigation.NavDeepLinkBuilder
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import eureka.futbolecuadorapp.MainActivity
import eureka.futbolecuadorapp.R
import eureka.futbolecuadorapp.ui.MatchDetail.view.MatchDetailFragmentArgs
import eureka.futbolecuadorapp.ui.NewsDetail.view.NewsDetailFragmentArgs
import eureka.futbolecuadorapp.ui.WebView.WebViewFragmentArgs
import org.json.JSONArray
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.Date

class FirebaseMessageReceiver: FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        val fcmData = message.data

        Log.d("ContentValues", "Message data payload: ${message.data}")

        val title = fcmData["title"]
        val body = fcmData["body"]
        val titleLocKey = fcmData["title_loc_key"]
        val bodyLocKey = fcmData["body_loc_key"]
        val titleLocArgs = fcmData["title_loc_args"]
        val bodyLocArgs = fcmData["body_loc_args"]
        val imageUrl = fcmData["image_url"]
        // A payload sound of "goal.mp3" becomes "goal", the name of a raw resource; with no sound
        // key the name "default_sound" is used.
        val soundName = fcmData["sound"]?.replace(".mp3", "") ?: "default_sound"
        val channelId = fcmData["channelId"] ?: "Default"
        val channelName = getChannelName(channelId)
        val channelGroupName = fcmData["channelGroupName"] ?: "Default"
        val channelGroupId = fcmData["channelGroupId"] ?: "DefaultGroupId"
        val matchId = fcmData["match_id"]
        // Only the exact string "true" turns this on; "True", "1" or a missing key all give false.
        val openLineups = fcmData["open_lineups"] == "true"
        val newsId = fcmData["news_id"]
        val clickAction = fcmData["click_action"]
        val videoUrl = fcmData["video_url"]

        // Plain title wins over the localization key. With neither, the title is empty.
        val notificationTitle = if (title != null) title
        else if (titleLocKey != null) {
            val resID: Int =
                resources.getIdentifier(
                    titleLocKey,
                    "string",
                    applicationContext.packageName
                )
            // title_loc_args is a JSON array string. Only its first element fills the format
            // string, and an empty or missing first element leaves the title empty. A key that is
            // not among the string resources (id 0) leaves it empty too.
            if (titleLocArgs == null) (if (resID == 0) "" else resources.getString(resID)) else {
                val formatString: String = if (resID == 0) "" else resources.getString(resID)
                val titleJson = JSONArray(titleLocArgs)
                val args = arrayOfNulls<String>(titleJson.length())
                for (i in 0 until titleJson.length()) args[i] = titleJson.getString(i)
                // Args of ["A"] give String.format(format, "A"), while [""] or [] give an empty
                // title.
                if (args.getOrNull(0)?.isNotEmpty() == true) {
                    String.format(formatString, args[0])
                } else {
                    ""
                }
            }
        } else ""

        val notificationBody = if (body != null) body
        else if (bodyLocKey != null && bodyLocArgs != null) {
            val resID: Int =
                resources.getIdentifier(
                    bodyLocKey,
                    "string",
                    applicationContext.packageName
                )
            // A key that is not among the string resources (id 0) leaves the body empty.
            val formatString: String = if (resID == 0) "" else resources.getString(resID)
            val bodyJson = JSONArray(bodyLocArgs)
            val args = arrayOfNulls<String>(bodyJson.length())
            for (i in 0 until bodyJson.length()) args[i] = bodyJson.getString(i)
            // The body format takes four arguments. If any of the first four is empty or missing,
            // the body is left empty instead of half-filled.
            if (args.getOrNull(0)?.isNotEmpty() == true && args.getOrNull(1)?.isNotEmpty() == true && args.getOrNull(2)?.isNotEmpty() == true &&  args.getOrNull(3)?.isNotEmpty() == true) {
                // For example ["A","B","2","1"] fills the four placeholders in that order, while
                // ["A","B","2"] fails the check and gives an empty body.
                String.format(formatString, args[0], args[1], args[2], args[3])
            } else {
                ""
            }
        } else if (bodyLocKey != null && bodyLocArgs == null) {
            val resID: Int =
                resources.getIdentifier(
                    bodyLocKey,
                    "string",
                    applicationContext.packageName
                )
            // Without args, the localized string is shown as written, with no formatting; an
            // unknown key (id 0) gives an empty body.
            if (resID == 0) "" else resources.getString(resID)
        } else ""

        // An unknown sound name resolves to id 0, so the URI below ends in "/0" rather than
        // pointing at a real raw file.
        val resId = resources.getIdentifier(soundName, "raw", packageName)
        val soundUri: Uri = Uri.parse("android.resource://${packageName}/$resId")
        // The current time in milliseconds is cut to its low 32 bits by toInt, so the result can
        // be negative. Messages handled in different milliseconds get different ids and appear as
        // separate notifications rather than replacing each other.
        val notificationId = Date().time.toInt()

        // Notification channels and channel groups exist only from API 26, so this branch
        // registers them and the else branch does without.
        if (Build.VERSION.SDK_INT >= 26) {
            val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT)
            val audioAttributes = AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).setContentType(AudioAttributes.CONTENT_TYPE_UNKNOWN).build()
            channel.apply {
                description = getChannelDescription(channelId)
                enableLights(true)
                enableVibration(true)
                setSound(soundUri, audioAttributes)
                group = channelGroupId
            }
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val channelGroup = NotificationChannelGroup(channelGroupId, channelGroupName)
            notificationManager.createNotificationChannelGroup(channelGroup)
            // Registering runs on every message. For an id that already exists, Android only
            // updates the name and description, so the sound and lights of the first message's
            // channel stay in force.
            notificationManager.createNotificationChannel(channel)
            val mainIntent = Intent(this, MainActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            // Only used as the fallback target when the payload names no news, match or video.
            val mainPendingIntent: PendingIntent = PendingIntent.getActivity(this, 0, mainIntent, PendingIntent.FLAG_IMMUTABLE)
            // Deep link target: news first, then match, then video
            val contentPendingIntent: PendingIntent = when {
                newsId != null -> NavDeepLinkBuilder(applicationContext)
                    .setComponentName(MainActivity::class.java)
                    .setGraph(R.navigation.mobile_navigation)
                    .setDestination(R.id.newsDetailFragment)
                    .setArguments(NewsDetailFragmentArgs(null, newsId).toBundle())
                    .createPendingIntent()
                // openLineups is passed so the match screen can start on the lineups view.
                matchId != null -> NavDeepLinkBuilder(applicationContext)
                    .setComponentName(MainActivity::class.java)
                    .setGraph(R.navigation.matches_navigation)
                    .setDestination(R.id.matchDetailFragment)
                    .setArguments(MatchDetailFragmentArgs(null, matchId, openLineups).toBundle())
                    .createPendingIntent()
                // A video URL alone is not enough; click_action must also equal "videoCategory".
                clickAction == "videoCategory" && videoUrl != null -> NavDeepLinkBuilder(applicationContext)
                    .setComponentName(MainActivity::class.java)
                    .setGraph(R.navigation.mobile_navigation)
                    .setDestination(R.id.webViewFragment)
                    .setArguments(WebViewFragmentArgs(videoUrl).toBundle())
                    .createPendingIntent()
                else -> mainPendingIntent
            }
            // The builder's group is the channel group id, so messages sent to one channel group
            // are bundled together in the shade.
            val notificationBuilder = NotificationCompat.Builder(this, channelId)
                .setSmallIcon(getSmallIcon(titleLocKey))
                .setContentTitle(notificationTitle)
                .setContentText(notificationBody)
                .setChannelId(channelId)
                .setGroup(channelGroupId)
                .setNumber(1)
                .setSound(soundUri)
                .setContentIntent(contentPendingIntent)
                .setAutoCancel(true)

            // A missing or failed download gives null, and the notification is shown as text only.
            val img = imageUrl?.let { url -> getBitmapFromURL(url) }
            if (img != null) {
                notificationBuilder.setLargeIcon(img)
                notificationBuilder.setStyle(NotificationCompat.BigPictureStyle().bigPicture(img))
            }
            notificationManager.notify(notificationId, notificationBuilder.build())
        } else {
            val mainIntent = Intent(this, MainActivity::class.java).apply { addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP) }
            // Unlike the API 26 branch, this fallback intent is FLAG_ONE_SHOT, so it can fire only
            // once.
            val mainPendingIntent: PendingIntent = PendingIntent.getActivity(this, 0, mainIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_ONE_SHOT)
            // Deep link target: news first, then match, then video
            val contentPendingIntent: PendingIntent = when {
                newsId != null -> NavDeepLinkBuilder(applicationContext)
                    .setComponentName(MainActivity::class.java)
                    .setGraph(R.navigation.mobile_navigation)
                    .setDestination(R.id.newsDetailFragment)
                    .setArguments(NewsDetailFragmentArgs(null, newsId).toBundle())
                    .createPendingIntent()
                matchId != null -> NavDeepLinkBuilder(applicationContext)
                    .setComponentName(MainActivity::class.java)
                    .setGraph(R.navigation.matches_navigation)
                    .setDestination(R.id.matchDetailFragment)
                    .setArguments(MatchDetailFragmentArgs(null, matchId, openLineups).toBundle())
                    .createPendingIntent()
                clickAction == "videoCategory" && videoUrl != null -> NavDeepLinkBuilder(applicationContext)
                    .setComponentName(MainActivity::class.java)
                    .setGraph(R.navigation.mobile_navigation)
                    .setDestination(R.id.webViewFragment)
                    .setArguments(WebViewFragmentArgs(videoUrl).toBundle())
                    .createPendingIntent()
                else -> mainPendingIntent
            }
            val notificationBuilder = NotificationCompat.Builder(this, channelId)
                .setSmallIcon(getSmallIcon(titleLocKey))
                .setContentTitle(notificationTitle)
                .setContentText(notificationBody)
                .setSound(soundUri)
                .setContentIntent(contentPendingIntent)
                .setAutoCancel(true)
                .setGroup(channelGroupId)
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val img = imageUrl?.let { url -> getBitmapFromURL(url) }
            if (img != null) {
                notificationBuilder.setLargeIcon(img)
                notificationBuilder.setStyle(NotificationCompat.BigPictureStyle().bigPicture(img))
            }
            notificationManager.notify(notificationId, notificationBuilder.build())
        }
    }

    /**
     * Matching is by substring in a fixed order: an id holding both ".goals" and ".news" is named
     * as goals. Any other id gets the literal "Default".
     */
    private fun getChannelName(channelId: String): String {
        return when {
            channelId.contains(".goals") -> resources.getString(R.string.channel_name_goals)
            channelId.contains(".matchInfo") -> resources.getString(R.string.channel_name_match_info)
            channelId.contains(".news") -> resources.getString(R.string.channel_name_news)
            else -> "Default"
        }
    }

    /**
     * Uses the same substring order as getChannelName, so a channel's name and description always
     * come from the same category.
     */
    private fun getChannelDescription(channelId: String): String {
        return when {
            channelId.contains(".goals") -> resources.getString(R.string.channel_description_goals)
            channelId.contains(".matchInfo") -> resources.getString(R.string.channel_description_match_info)
            channelId.contains(".news") -> resources.getString(R.string.channel_description_news)
            else -> "Default"
        }
    }

    /**
     * Keyed by the localization key rather than the title text, so a message that sends a plain
     * title gets the generic icon. Red and yellow cards share one icon.
     */
    private fun getSmallIcon(titleLocKey: String?): Int {
        return when(titleLocKey) {
            "red_card" -> R.drawable.ic_card
            "yellow_card" -> R.drawable.ic_card
            "change_player" -> R.drawable.ic_change_player_notification
            "goal_scored" -> R.drawable.ic_goal
            "lineups_ready" -> R.drawable.ic_lineup
            else -> R.drawable.ic_notification
        }
    }

    /**
     * The refreshed token is only written to the log here; nothing is sent on from this method.
     */
    override fun onNewToken(token: String) {
        Log.i("onNewToken", token)
    }
}

/**
 * Downloads an image and decodes it on the calling thread. A null src makes URL throw
 * MalformedURLException, an IOException, so the result is null; a body that does not decode as an
 * image also gives null.
 */
fun getBitmapFromURL(src: String?): Bitmap? {
    return try {
        val url = URL(src)
        val connection = url.openConnection() as HttpURLConnection
        connection.setDoInput(true)
        connection.connect()
        val input: InputStream = connection.getInputStream()
        // The stream is closed and the connection let go once the image is read.
        BitmapFactory.decodeStream(input).also { input.close(); connection.disconnect() }
    } catch (e: IOException) {
        e.printStackTrace()
        null
    }
}
