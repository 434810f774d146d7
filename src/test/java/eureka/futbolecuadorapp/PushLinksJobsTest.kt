/*
 * Tests shared links, push notifications and the device token against MainActivity and
 * FirebaseMessageReceiver under Robolectric. Links are built with DynamicLinkFirebase and
 * delivered to MainActivity as ACTION_VIEW intents. Data messages go straight to
 * onMessageReceived, and the one notification each posts is inspected. A tap on a notification is
 * simulated by starting MainActivity with the intent saved in its content PendingIntent. A local
 * HttpServer serves the image a message names, and restore stops it after each test.
 */
package eureka.futbolecuadorapp

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager.widget.ViewPager
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import com.sun.net.httpserver.HttpServer
import eureka.futbolecuadorapp.firebase.UtilsFirebase
import eureka.futbolecuadorapp.firebase.dynamicLinks.DynamicLinkFirebase
import eureka.futbolecuadorapp.firebase.messaging.FirebaseMessageReceiver
import eureka.futbolecuadorapp.helpers.Constants
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import javax.imageio.ImageIO

/** Shared links, push notifications from data messages, device token. */
@RunWith(RobolectricTestRunner::class)
class PushLinksJobsTest {
    @After
    fun restore() {
        // server is null in tests that never start it. stop(0) ends it without waiting for open
        // exchanges.
        server?.stop(0)
    }

    private fun reset(json: String) =
        resetBackend(json = json)

    private val app get() = RuntimeEnvironment.getApplication()
    private var server: HttpServer? = null

    /** Serves a 4x3 PNG at /crest.png on 127.0.0.1 (everything else: 404); answers its base URL. */
    private fun startServer(): String {
        // The 4x3 size is what the notification picture is later checked against.
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", it) }
            .toByteArray()
        // Port 0 lets the system choose a free port. The returned base URL uses the port actually
        // bound.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { exchange ->
                if (exchange.requestURI.path == "/crest.png") {
                    exchange.sendResponseHeaders(200, png.size.toLong())
                    exchange.responseBody.use { it.write(png) }
                } else {
                    // A length of -1 sends the 404 with no body, and the exchange is closed
                    // explicitly.
                    exchange.sendResponseHeaders(404, -1)
                    exchange.close()
                }
            }
            start()
        }
        return "http://127.0.0.1:${server!!.address.port}"
    }

    /**
     * news-1 is an hour old and match-1001 a day old. The match's id, 1001, is the one used by
     * match links and by match_id.
     */
    private val data = """{
      "News": {"news-1": {"title": "Emelec ficha un arquero", "detail": "Detalle", "sourceName": "Radio Gol",
        "sourceURL": "https://news.example/1", "timestamp": ${System.currentTimeMillis() / 1000 - 3600}, "type": "news",
        "totalComments": 0, "likes": 0, "active": true}},
      "Match": {"match-1001": {"id": "1001", "timestamp": ${System.currentTimeMillis() / 1000 - 86400},
        "homeTeam": {"id": 2380, "name": "Barcelona SC"}, "awayTeam": {"id": 1150, "name": "Emelec"},
        "homeScore": 2, "awayScore": 1, "championship": {"id": 242, "name": "LigaPro Serie A"},
        "stadium": {"id": "s1", "name": "Monumental", "city": {"id": "c1", "name": "Guayaquil", "country": "Ecuador",
        "codeWeather": "3657509"}}, "statusShort": "FT", "postponed": false, "visible": true}}
    }"""

    /**
     * idle() runs after setup, so the intent's navigation has happened before the NavController is
     * read.
     */
    private fun start(intent: Intent): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { idle() }

    private val MainActivity.nav: NavController
        get() = (supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController

    private fun post(vararg data: Pair<String, String>): Notification {
        val manager = app.getSystemService(NotificationManager::class.java)
        // Earlier notifications are cancelled so single() sees only this message's one. It fails
        // if none or several were posted.
        manager.cancelAll()
        val service = Robolectric.buildService(FirebaseMessageReceiver::class.java).create().get()
        // Each pair becomes a data entry of a message addressed to "device", built up by fold.
        service.onMessageReceived(data.fold(RemoteMessage.Builder("device")) { b, (k, v) -> b.addData(k, v) }.build())
        return shadowOf(manager).allNotifications.single()
    }

    /**
     * An android.resource URI for a raw resource id, the form a channel's sound is compared with.
     */
    private fun rawUri(id: Int) = Uri.parse("android.resource://${app.packageName}/$id")

    @Test
    fun sharedNewsAndMatchLinksOpenTheirDetail() {
        reset(data)
        fun sharedLink(url: String): Uri {
            var link: Uri? = null
            // The callback's Uri is captured after idle(). The !! fails the test if no link
            // arrived.
            DynamicLinkFirebase().getDynamicLink(url, "title", null) { uri, _ -> link = uri }
            idle()
            return link!!
        }
        val running = Robolectric.buildActivity(MainActivity::class.java,
            Intent(Intent.ACTION_VIEW, sharedLink("https://news-app.example/news?id=news-1"))).setup().also { idle() }
        val news = running.get().nav
        assertEquals(R.id.newsDetailFragment, news.currentDestination?.id)
        assertEquals("news-1", news.currentBackStackEntry?.arguments?.getString("newsId"))

        // Opened while the app runs: Android hands a link to the running MainActivity only when the manifest makes it
        // single-task or single-top; otherwise a new MainActivity starts with it.
        val link = Intent(Intent.ACTION_VIEW, sharedLink("https://matchlinks.example/match?id=1001"))
        // launchMode, read from the manifest, decides whether the link goes to a new MainActivity
        // or to onNewIntent of the running one.
        val match = (if (app.packageManager.getActivityInfo(ComponentName(app, MainActivity::class.java), 0).launchMode
            == ActivityInfo.LAUNCH_MULTIPLE) start(link) else running.newIntent(link).get().also { idle() }).nav
        assertEquals(R.id.matchDetailFragment, match.currentDestination?.id)
        assertEquals("1001", match.currentBackStackEntry?.arguments?.getString("matchId"))

        // A link to a news deleted since it was shared tells so, naming the news from the link.
        val gone = sharedLink("https://news-app.example/news?id=news-1")
        // The news is removed after its link was made, so the link is valid but its target no
        // longer exists.
        FirebaseDatabase.getInstance(UtilsFirebase.dataBaseURL).reference.child("News/news-1").removeValue()
        start(Intent(Intent.ACTION_VIEW, gone))
        assertEquals("Could not open the link news-1", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun sharedLinkIsHandledOnceNotAgainOnRestartOrRecreation() {
        reset(data)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        var link: Uri? = null
        DynamicLinkFirebase().getDynamicLink("https://news-app.example/news?id=news-1", "title", null) { uri, _ -> link = uri }
        idle()
        val running = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup()
        idle()
        assertEquals(R.id.newsDetailFragment, running.get().nav.currentDestination?.id)
        // The user moves on to the news list; back from the background or turned, the app stays there.
        running.get().nav.navigate(R.id.newsFragment)
        // A full trip to the background and back. The destination must stay put, so the link still
        // in the activity's intent is not applied again.
        running.pause().stop().restart().start().resume()
        idle()
        assertEquals(R.id.newsFragment, running.get().nav.currentDestination?.id)
        // Recreation replays the same intent and must not re-apply the link either.
        running.recreate()
        idle()
        assertEquals(R.id.newsFragment, running.get().nav.currentDestination?.id)
    }

    @Test
    fun dataMessagePostsNotificationWithChannelTextSoundAndImage() {
        resetBackend()
        val base = startServer()
        // Sets up a goals channel in group matchGroup, a localized title and body with args, a
        // named sound, and an image on the local server.
        val notification = post("channelId" to "eureka.futbolecuadorapp.goals", "channelGroupId" to "matchGroup",
            "channelGroupName" to "Partidos", "title_loc_key" to "goal_scored", "title_loc_args" to "[\"Barcelona SC\"]",
            "body_loc_key" to "change_player_description", "body_loc_args" to "[\"Díaz\",\"Pérez\",\"x\",\"y\"]",
            "sound" to "barcelona.mp3", "image_url" to "$base/crest.png")

        val manager = app.getSystemService(NotificationManager::class.java)
        val channel = manager.getNotificationChannel("eureka.futbolecuadorapp.goals")
        assertEquals(app.getString(R.string.channel_name_goals), channel.name)
        assertEquals("matchGroup", channel.group)
        assertEquals("Partidos", manager.getNotificationChannelGroup("matchGroup").name)
        // The sound name barcelona.mp3 maps to the raw resource barcelona.
        assertEquals(rawUri(R.raw.barcelona), channel.sound)
        assertEquals("eureka.futbolecuadorapp.goals", notification.channelId)
        assertEquals("matchGroup", notification.group)
        assertEquals("Goal for Barcelona SC!", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        // Of the four body args, Díaz and Pérez fill the text; x and y do not appear in it.
        assertEquals("Díaz comes on for Pérez", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals(R.drawable.ic_goal, notification.smallIcon.resId)
        val picture = notification.extras.getParcelable(Notification.EXTRA_PICTURE, Bitmap::class.java)!!
        // The picture matches the served 4x3 crest, showing it was fetched from image_url.
        assertEquals(4 to 3, picture.width to picture.height)
    }

    @Test
    fun eachTapTargetOpensItsScreen() {
        reset(data)
        // A tapped notification was shown, so the app holds the notification permission (API 33+).
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The content PendingIntent's saved intent is started as a tap would start it. news_id
        // leads to the news detail with that id.
        val newsNav = start(shadowOf(post("title" to "t", "body" to "b", "news_id" to "news-1").contentIntent).savedIntent).nav
        assertEquals(R.id.newsDetailFragment, newsNav.currentDestination?.id)
        assertEquals("news-1", newsNav.currentBackStackEntry?.arguments?.getString("newsId"))

        val lineups = post("title" to "t", "body" to "b", "match_id" to "1001", "open_lineups" to "true")
        val matchScreen = start(shadowOf(lineups.contentIntent).savedIntent)
        assertEquals(R.id.matchDetailFragment, matchScreen.nav.currentDestination?.id)
        assertEquals("1001", matchScreen.nav.currentBackStackEntry?.arguments?.getString("matchId"))
        // With open_lineups, the match detail pager opens on its lineups tab.
        assertEquals(Constants.MatchDetailTabs.Lineups.index, matchScreen.findViewById<ViewPager>(R.id.viewPager).currentItem)

        // click_action videoCategory together with video_url opens the web view on that URL.
        val video = post("title" to "t", "body" to "b", "click_action" to "videoCategory", "video_url" to "https://video.example/1")
        val videoNav = start(shadowOf(video.contentIntent).savedIntent).nav
        assertEquals(R.id.webViewFragment, videoNav.currentDestination?.id)
        assertEquals("https://video.example/1", videoNav.currentBackStackEntry?.arguments?.getString("url"))

        // No target (a video without its URL): the app's main screen. No message named a sound: the default one.
        val plain = post("title" to "t", "body" to "b", "click_action" to "videoCategory")
        // With no usable target, the saved intent is a bare MainActivity intent: no extras, so no
        // screen is opened beyond the main one.
        val main = shadowOf(plain.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, main.component?.className)
        assertTrue(main.extras == null || main.extras!!.isEmpty)
        // None of the messages here named a sound, so the Default channel carries the
        // default_sound raw resource.
        assertEquals(rawUri(R.raw.default_sound), app.getSystemService(NotificationManager::class.java).getNotificationChannel("Default").sound)
    }

    @Test
    fun localizedBodyWithFewerArgsIsPostedWithoutBody() {
        resetBackend()
        // The body key matches the earlier test, but with two args instead of four. The title
        // takes its single arg as usual.
        val notification = post("title_loc_key" to "change_player", "title_loc_args" to "[\"Díaz\"]",
            "body_loc_key" to "change_player_description", "body_loc_args" to "[\"Díaz\",\"Pérez\"]")
        assertEquals("Substitution: Díaz", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        // An absent body counts as empty, so both an empty and a missing text pass.
        assertEquals("", notification.extras.getCharSequence(Notification.EXTRA_TEXT)?.toString() ?: "")
    }

    @Test
    fun localizedTextWithNoTitleArgsOrUnknownKeyIsPostedWithoutThatText() {
        resetBackend()
        fun Notification.text(key: String) = extras.getCharSequence(key)?.toString() ?: ""
        // An empty title args list gives no title, while the plain body is kept.
        val noArgs = post("title_loc_key" to "change_player", "title_loc_args" to "[]", "body" to "b")
        assertEquals("" to "b", noArgs.text(Notification.EXTRA_TITLE) to noArgs.text(Notification.EXTRA_TEXT))
        // Keys newer than the app's strings: without and with args.
        val newer = post("title_loc_key" to "var_review", "body_loc_key" to "var_review", "body_loc_args" to "[\"a\"]")
        // An unknown key yields no text, whether or not args come with it.
        assertEquals("" to "", newer.text(Notification.EXTRA_TITLE) to newer.text(Notification.EXTRA_TEXT))
        val newerArgs = post("title_loc_key" to "var_review", "title_loc_args" to "[\"a\"]", "body_loc_key" to "var_review")
        assertEquals("" to "", newerArgs.text(Notification.EXTRA_TITLE) to newerArgs.text(Notification.EXTRA_TEXT))
    }

    @Test
    fun signedInUserDeviceTokenIsSaved() {
        resetBackend()
        val uid = FirebaseAuth.getInstance().signInLocally("fan@example.com", "Fan").uid
        // Starting MainActivity with a signed-in user is what stores the device token.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        var tokens: Any? = null
        FirebaseDatabase.getInstance(UtilsFirebase.dataBaseURL).reference.child("UserData/$uid/tokens").addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) { tokens = snapshot.value }
            override fun onCancelled(error: DatabaseError) {}
        })
        idle()
        // Stored as a map from the current messaging token to true under UserData/<uid>/tokens.
        assertEquals(mapOf(FirebaseMessaging.getInstance().token.result to true), tokens)
    }
}
