/*
 * Runs the radio feature end to end under Robolectric against a local HTTP server that streams WAV
 * audio. Each test seeds the backend with radio entries pointing at that server, starts
 * MainActivity on a chosen tab and opens the radio sheet through the tab's visible radio button.
 * It then drives playback by tapping rows, the play/pause button or notification actions. Results
 * are checked through the stored preferences, the drained queue of OnClearFromRecentService
 * starts, PlayerManager log lines and the paths the server received. The server, the latch and the
 * activity controller are per-test state, and tearDown releases them in that order.
 */
package eureka.futbolecuadorapp

import android.app.Notification
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.database.FirebaseDatabase
import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import eureka.futbolecuadorapp.firebase.UtilsFirebase
import eureka.futbolecuadorapp.helpers.SharedPrefApi
import eureka.futbolecuadorapp.services.NotificationActionService
import eureka.futbolecuadorapp.services.OnClearFromRecentService
import eureka.futbolecuadorapp.ui.Radio.model.RadioModel
import eureka.futbolecuadorapp.ui.Radio.view.RadioBottomSheet
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors

/** Radio list preload, radio sheet with ExoPlayer playback, media notification. */
@RunWith(RobolectricTestRunner::class)
class RadioJobsTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Paths of every request the server receives, appended from its pool threads and read on the
     * test thread, hence the concurrent list.
     */
    private val requests = CopyOnWriteArrayList<String>()
    /**
     * Each server handler blocks on this latch after writing its bytes, so every stream stays open
     * until tearDown counts it down.
     */
    private val release = CountDownLatch(1)

    /**
     * Live radios from this machine: an 8 kHz 8-bit mono WAV whose header announces an hour, of which 3 seconds of
     * tone are sent (none for paths starting /silent); then the connection stays open until the test ends.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // A cached pool gives each held-open connection its own thread, so a second radio request
        // is not queued behind the first, which never returns on its own.
        executor = Executors.newCachedThreadPool()
        createContext("/") { ex ->
            requests += ex.requestURI.path
            val seconds = if (ex.requestURI.path.startsWith("/silent")) 0 else 3
            // The body is 44 header bytes plus one byte per sample: 44 + 8000 × 3 = 24,044 bytes
            // for a tone, or 44 bytes only for /silent paths.
            val body = ByteBuffer.allocate(44 + 8000 * seconds).order(ByteOrder.LITTLE_ENDIAN)
            // The RIFF and data sizes claim 3600 s of audio (28,800,000 data bytes), far more than
            // is sent, so the player treats the stream as still running. The fields are PCM format
            // 1, 1 channel, 8000 Hz, 8000 bytes/s, block align 1 and 8 bits.
            body.put("RIFF".toByteArray()).putInt(36 + 8000 * 3600).put("WAVEfmt ".toByteArray()).putInt(16)
                .putShort(1).putShort(1).putInt(8000).putInt(8000).putShort(1).putShort(8)
                .put("data".toByteArray()).putInt(8000 * 3600)
            // Unsigned 8-bit samples centred on 128 swing between 88 and 168, with a period of
            // about 63 samples (about 127 Hz).
            repeat(8000 * seconds) { body.put((128 + 40 * Math.sin(it / 10.0)).toInt().toByte()) }
            ex.responseHeaders.add("Content-Type", "audio/wav")
            // A length of 0 makes HttpServer send a chunked response of unbounded length, which
            // matches a live stream.
            ex.sendResponseHeaders(200, 0)
            // runCatching absorbs the write or wait failing, for example when the player drops the
            // connection, so the exchange is still closed.
            runCatching { ex.responseBody.write(body.array()); ex.responseBody.flush(); release.await() }
            ex.close()
        }
        start()
    }
    private val url = "http://127.0.0.1:${server.address.port}"
    private val prefs = SharedPrefApi(app, Gson())
    private var controller: ActivityController<MainActivity>? = null

    @After
    fun tearDown() {
        // The activity is torn down before the latch is released, so the player stops before its
        // open streams are cut.
        controller?.pause()?.stop()?.destroy()
        release.countDown()
        server.stop(0)
    }

    /** Seeds the database replacement with [radios] (JSON bodies) and an active radio sponsor. */
    private fun seed(radios: String?) {
        // With radios null no "Radio" node is written at all. Both cases carry one inactive and
        // one active sponsor, so the sheet has to pick s1.
        val json = """{${radios?.let { "\"Radio\":{$it}," } ?: ""}
            "RadioSponsor":{"s0":{"active":false,"name":"Old","url":"https://old.example/"},
                            "s1":{"active":true,"name":"Sponsor","url":"https://sponsor.example/radio","urlBigBanner":""}}}"""
        resetBackend(json = json)
    }

    /**
     * The stream URL is the local server plus the path. For example, radio("b", "Uno", 1) points
     * at /b.wav, which is the path that the requests assertions expect.
     */
    private fun radio(key: String, title: String, position: Int, active: Boolean = true, path: String = "/$key.wav") =
        """"$key":{"title":"$title","streamingURL":"$url$path","coverArtURL":"","position":$position,"active":$active}"""

    private fun start(tab: Int = R.id.mobile_navigation): MainActivity {
        // setup() takes the activity through create, start and resume before the tab is switched.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller!!.get()
        idle()
        // The skip button is clicked only when the current screen has one.
        activity.findViewById<View>(R.id.buttonSkip)?.performClick()
        activity.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = tab
        idle()
        return activity
    }

    /**
     * Hidden subtrees are pruned because several tabs can hold a buttonRadio. Only the views the
     * user can see are returned, so single() in openSheet fails if none or more than one is shown.
     */
    private fun shown(view: View, id: Int): List<View> = when {
        !view.isShown -> emptyList()
        view.id == id -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { shown(view.getChildAt(it), id) }
        else -> emptyList()
    }

    /**
     * The sheet can be added under a fragment's child manager, so every nested manager is
     * searched, depth first.
     */
    private fun sheets(fm: FragmentManager): List<Fragment> =
        fm.fragments.flatMap { listOf(it) + sheets(it.childFragmentManager) }.filterIsInstance<RadioBottomSheet>()

    /** Taps the shown screen's radio button and returns the sheet's window. */
    private fun openSheet(activity: MainActivity): View {
        shown(activity.window.decorView, R.id.buttonRadio).single().performClick()
        idle()
        return (sheets(activity.supportFragmentManager).single() as RadioBottomSheet).dialog!!.window!!.decorView
    }

    /**
     * Only the rows the RecyclerView has currently laid out are returned, not every adapter item.
     */
    private fun rows(sheet: View) = sheet.findViewById<RecyclerView>(R.id.recyclerView).let { rv ->
        (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    private fun tapRadio(sheet: View, title: String) {
        rows(sheet).single { it.findViewById<TextView>(R.id.textRadioName).text == title }.performClick()
        idle()
    }

    /**
     * A radio counts as live when its row shows the live image. The titles come out in row order.
     */
    private fun live(sheet: View) =
        rows(sheet).filter { it.findViewById<View>(R.id.imageLive).visibility == View.VISIBLE }
            .map { it.findViewById<TextView>(R.id.textRadioName).text.toString() }

    /** What a tap on the notification's action [name] sends. */
    private fun action(name: String) {
        // Sends the same explicit broadcast that the notification's action PendingIntents carry,
        // so the tests can step through actions without a notification.
        app.sendBroadcast(Intent(app, NotificationActionService::class.java).setAction(name))
        idle()
    }

    /**
     * Robolectric records which drawable resource id a drawable was created from, which lets icon
     * states be compared by id.
     */
    private fun icon(view: ImageView) = shadowOf(view.drawable).createdFromResId

    private fun selected() = prefs.getObject("selectedRadio", RadioModel::class.java)?.title

    /** The started OnClearFromRecentService intents' "stop" extras, oldest first. */
    private fun serviceStops(): List<Boolean> = generateSequence { shadowOf(app).nextStartedService }
        .onEach { assertEquals(OnClearFromRecentService::class.java.name, it.component?.className) }
        .map { it.getBooleanExtra("stop", false) }.toList()

    /** Lets the player's clock run until PlayerManager logs that playback began. */
    private fun untilPlaying() {
        // At most 1000 rounds of 10 ms of real time and 10 ms of looper time, about 10 s. Real
        // sleeping is needed because the server threads and the player's loading do not run on the
        // paused main looper.
        repeat(1000) {
            if (ShadowLog.getLogsForTag("PlayerManager").any { it.msg == "onIsPlayingChanged true" }) return
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
        fail("the radio never played; requests: $requests")
    }

    @Test
    fun startStoresTheActiveRadiosByPosition() {
        // Radio c is inactive and dropped. The others are ordered by position (b=1, then a=2),
        // giving Cero before Uno.
        seed(radio("a", "Uno", 2) + "," + radio("b", "Cero", 1) + "," + radio("c", "Off", 0, active = false))
        start()
        assertEquals(listOf("Cero", "Uno"), prefs.getObject("radios", Array<RadioModel>::class.java)!!.map { it.title })
    }

    @Test
    fun radioSheetPlaysPausesAndTellsTheProfileButton() {
        seed(radio("a", "Cero", 0) + "," + radio("b", "Uno", 1))
        val activity = start(R.id.profile_navigation)
        val sheet = openSheet(activity)
        assertEquals(listOf("Cero", "Uno"), texts(sheet))
        assertEquals(View.VISIBLE, sheet.findViewById<View>(R.id.layoutRadioSponsor).visibility)
        sheet.findViewById<View>(R.id.buttonRadioSponsor).performClick()
        // Only the active sponsor s1 has its URL opened.
        assertEquals("https://sponsor.example/radio", shadowOf(activity).nextStartedActivity.dataString)

        tapRadio(sheet, "Uno")
        assertEquals("Uno", selected())
        // Selecting a radio starts the service once with stop=false.
        assertEquals(listOf(false), serviceStops())
        untilPlaying()
        // Only the tapped radio's stream is fetched; Cero is never requested.
        assertEquals(listOf("/b.wav"), requests)
        assertEquals(listOf("Uno"), live(sheet))
        assertEquals("Uno", sheet.findViewById<TextView>(R.id.textRadioTitle).text)
        val playPause = sheet.findViewById<ImageView>(R.id.buttonPlayPause)
        assertEquals(R.drawable.ic_pause_gray, icon(playPause))

        playPause.performClick()
        assertEquals(R.drawable.ic_play_button_gray, icon(playPause))
        // Pausing starts the service again with stop=true.
        assertEquals(listOf(true), serviceStops())
        assertEquals(emptyList<String>(), live(sheet))
        playPause.performClick()
        idle()
        assertEquals(listOf("Uno"), live(sheet))
        assertEquals(listOf(false), serviceStops())

        (sheets(activity.supportFragmentManager).single() as RadioBottomSheet).dialog!!.cancel()
        idle()
        // After the sheet closes, the profile tab's own radio button shows the live icon.
        assertEquals(R.drawable.ic_live_yellow, icon(shown(activity.window.decorView, R.id.buttonRadio).single() as ImageView))
    }

    @Test
    fun notificationShowsTheRadioAndItsActionsSwitchStopAndPlayIt() {
        seed(radio("a", "Cero", 0) + "," + radio("b", "Uno", 1))
        val activity = start(R.id.matches_navigation)
        tapRadio(openSheet(activity), "Cero")
        // The service is built from the intent that the tap started, so its notification reflects
        // the selection.
        val service = Robolectric.buildService(OnClearFromRecentService::class.java, shadowOf(app).nextStartedService)
            .create().startCommand(0, 1)
        fun notification(): Notification = shadowOf(service.get()).lastForegroundNotification
        assertEquals("RadioChannelId", notification().channelId)
        assertTrue(shadowOf(app.getSystemService(android.app.NotificationManager::class.java))
            .notificationChannels.any { (it as android.app.NotificationChannel).id == "RadioChannelId" })
        assertEquals("Cero", notification().extras.getString(Notification.EXTRA_TITLE))
        assertEquals(listOf("Previous", "Pause", "Next"), notification().actions.map { it.title.toString() })

        // Clearing the log means untilPlaying below waits for playback of Uno, not for an earlier
        // playing line from Cero.
        ShadowLog.clear()
        // Index 2 is Next in the Previous, Pause, Next order checked above.
        notification().actions[2].actionIntent.send()
        idle()
        assertEquals("Uno", selected())
        // The starts caused by the switch are fed to the same service so that it rebuilds its
        // notification.
        generateSequence { shadowOf(app).nextStartedService }.forEach { service.withIntent(it).startCommand(0, 2) }
        assertEquals("Uno", notification().extras.getString(Notification.EXTRA_TITLE))
        untilPlaying()
        assertEquals(listOf("/a.wav", "/b.wav"), requests.distinct())

        notification().actions[1].actionIntent.send()
        idle()
        val stops = generateSequence { shadowOf(app).nextStartedService }.toList()
        assertEquals(listOf(true), stops.map { it.getBooleanExtra("stop", false) })
        // Only after the stop intent reaches the service does its middle action become Play.
        service.withIntent(stops.last()).startCommand(0, 3)
        assertEquals(listOf("Previous", "Play", "Next"), notification().actions.map { it.title.toString() })
        notification().actions[1].actionIntent.send()
        idle()
        assertEquals(listOf(false), serviceStops())
        assertEquals("Uno", selected())
    }

    @Test
    fun previousOnTheFirstAndNextOnTheLastRadioDoNothing() {
        seed(radio("a", "Cero", 0) + "," + radio("b", "Uno", 1))
        val activity = start(R.id.matches_navigation)
        tapRadio(openSheet(activity), "Cero")
        // Discards the start caused by the tap so that the later checks count only action-driven
        // starts.
        serviceStops()
        action("ACTION_PREVIOUS")
        assertEquals("Cero", selected())
        // Previous on the first radio neither changes the selection nor starts the service.
        assertEquals(emptyList<Boolean>(), serviceStops())
        action("ACTION_NEXT")
        assertEquals("Uno", selected())
        assertEquals(listOf(false), serviceStops())
        action("ACTION_NEXT")
        assertEquals("Uno", selected())
        // Next on the last radio is likewise ignored.
        assertEquals(emptyList<Boolean>(), serviceStops())
        action("ACTION_PREVIOUS")
        assertEquals("Cero", selected())
    }

    @Test
    fun pauseWhileTheStreamStillBuffersStopsIt() {
        // A /silent stream sends only the 44-byte header and then holds the connection, so the
        // player keeps buffering.
        seed(radio("a", "Cero", 0, path = "/silent.wav"))
        val sheet = openSheet(start(R.id.matches_navigation))
        tapRadio(sheet, "Cero")
        serviceStops()
        val playPause = sheet.findViewById<ImageView>(R.id.buttonPlayPause)
        playPause.performClick()
        assertEquals(R.drawable.ic_play_button_gray, icon(playPause))
        // Even while buffering, a pause stops the service and shows the play icon.
        assertEquals(listOf(true), serviceStops())
    }

    @Test
    fun radioPlaysAgainWhenTheAppIsOpenedAnew() {
        seed(radio("a", "Cero", 0))
        start()
        // The first activity is fully destroyed before a second one is built, so playback has to
        // work from a fresh activity.
        controller!!.pause().stop().destroy()
        tapRadio(openSheet(start(R.id.matches_navigation)), "Cero")
        untilPlaying()
        assertFalse(requests.isEmpty())
    }

    @Test
    fun radiosPublishedAfterStartAreLoadedByTheSheetAndFollowedByTheNotification() {
        // No radios exist at start; they are written to the database afterwards.
        seed(null)
        val activity = start(R.id.matches_navigation)
        FirebaseDatabase.getInstance(UtilsFirebase.dataBaseURL).reference.child("Radio").setValue(
            listOf("Cero", "Uno").mapIndexed { i, title ->
                "r$i" to mapOf("title" to title, "streamingURL" to "$url/r$i.wav", "position" to i.toLong(), "active" to true)
            }.toMap())
        idle()
        val sheet = openSheet(activity)
        assertEquals(listOf("Cero", "Uno"), texts(sheet))
        // The sheet also stores the late list under "radios".
        assertEquals(listOf("Cero", "Uno"), prefs.getObject("radios", Array<RadioModel>::class.java)!!.map { it.title })
        tapRadio(sheet, "Cero")
        // Next moves from Cero to Uno, so the notification actions use the list published after
        // start.
        action("ACTION_NEXT")
        assertEquals("Uno", selected())
    }

    // A reopened sheet gets the player's callbacks; a tap on a row of a replaced list is ignored.
    @Test
    fun aReopenedSheetShowsTheLoadingAndIgnoresRowsOfAReplacedList() {
        // Both streams are silent, so loading never finishes and the progress bar should stay up.
        seed(radio("a", "Cero", 0, path = "/silent.wav") + "," + radio("b", "Uno", 1, path = "/silent.wav"))
        val activity = start(R.id.matches_navigation)
        openSheet(activity)
        (sheets(activity.supportFragmentManager).single() as RadioBottomSheet).dialog!!.cancel()
        idle()
        val sheet = openSheet(activity)
        val replaced = rows(sheet)
        // Both rows are clicked before the looper runs. The click on row 1 takes effect, and the
        // click on row 0 of the same captured list does not, leaving Uno selected.
        replaced[1].performClick()
        replaced[0].performClick()
        idle()
        assertEquals("Uno", selected())
        // Runs up to 500 rounds but stops sleeping once the loading log appears, so the test waits
        // at most about 5 s.
        repeat(500) {
            if (ShadowLog.getLogsForTag("PlayerManager").none { it.msg == "onLoadingChanged true" }) {
                Thread.sleep(10)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            }
        }
        assertEquals(View.VISIBLE, sheet.findViewById<View>(R.id.progress_bar).visibility)
    }

    // An open sheet is recreated with the activity and still tells the screen's button.
    @Test
    fun anOpenSheetComesBackWithTheActivityAndTellsTheProfileButton() {
        seed(radio("a", "Cero", 0))
        openSheet(start(R.id.profile_navigation))
        // recreate() rebuilds the activity, and the open sheet is restored into the new activity's
        // fragment manager.
        val activity = controller!!.recreate().get()
        idle()
        val sheet = sheets(activity.supportFragmentManager).single() as RadioBottomSheet
        tapRadio(sheet.dialog!!.window!!.decorView, "Cero")
        sheet.dialog!!.cancel()
        idle()
        assertEquals(R.drawable.ic_live_yellow, icon(shown(activity.window.decorView, R.id.buttonRadio).single() as ImageView))
    }
}
