/*
 * Drives the app from MainActivity's launch through the news feed, news detail, full-screen video
 * and all-comments screens under Robolectric, checking what is shown, where the NavController ends
 * up and what lands in the realtime database. Each test seeds the backend from a JSON string,
 * calls start, then reads the UI through screen, view and list. Those helpers look up the nav
 * host's current fragment on every call, so they follow navigation without extra bookkeeping.
 * Helpers such as tapNews, signIn, post and networkUp call idle before returning, so the next
 * assertion runs after that call. value reads a database path back through a single-value
 * listener.
 */
package eureka.futbolecuadorapp

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.firebase.ui.auth.SignInStandInActivity
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.firebase.messaging.FirebaseMessaging
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge
import eureka.futbolecuadorapp.firebase.UtilsFirebase
import eureka.futbolecuadorapp.firebase.commentsNews.CommentsNewsManager
import eureka.futbolecuadorapp.model.CommentModel
import eureka.futbolecuadorapp.ui.News.view.NewsFragment
import eureka.futbolecuadorapp.ui.NewsAllComments.presenter.NewsAllCommentsPresenter
import eureka.futbolecuadorapp.ui.NewsAllComments.view.NewsAllCommentsFragment
import eureka.futbolecuadorapp.ui.Radio.view.RadioBottomSheet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowToast

/** The news feed, detail, full-screen video and all comments, from the app's start. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)  // real text metrics: the last comments get 60 dp a row
class NewsJobsTest {
    /**
     * Whole seconds since the epoch, and every JSON timestamp is built from it: now - 3600 is an
     * hour ago. Feed order and the shown ages are therefore relative to when the test runs.
     */
    private val now = System.currentTimeMillis() / 1000
    /**
     * Assigned only in start; any helper that touches it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activity: MainActivity

    /**
     * Kick-off is an hour ahead (now + 3600), with status "NS" and visible true. The feed test
     * expects this match in the strip, showing "HOM" and "AWA".
     */
    private val matchJson = """{"id": "m1", "timestamp": ${now + 3600}, "homeTeam": {"id": 1, "name": "Home FC"},
        "awayTeam": {"id": 2, "name": "Away FC"}, "championship": {"id": 242, "name": "Liga"}, "statusShort": "NS",
        "stadium": {"id": "s", "name": "Std", "city": {"id": "c", "name": "Quito", "country": "Ecuador", "codeWeather": "1"}},
        "postponed": false, "visible": true}"""

    /** A news feed: image news "n1" with four last comments, a YouTube video "v1" and an older news "n2". */
    private val feedJson = """{
      "NewsSponsor": {"s1": {"title": "Old sponsor", "active": false}, "s2": {"title": "Sponsor now", "sourceName": "Brand", "active": true}},
      "News": {
        "n2": {"title": "Older news", "sourceName": "Src A", "timestamp": ${now - 7200}, "type": "news", "totalComments": 4},
        "v1": {"title": "Goal video", "sourceName": "Src V", "timestamp": ${now - 60}, "type": "video",
               "sourceURL": "https://www.youtube.com/watch?v=abcdefghijk", "imageURL": "https://img.example/v.jpg"},
        "n1": {"title": "Middle news", "sourceName": "Src C", "sourceURL": "https://src.example/n1", "detail": "Full text",
               "timestamp": ${now - 3600}, "type": "news", "totalComments": 4, "lastComments": {
                 "c1": {"comment": "First!", "timestamp": ${now - 100}, "userName": "Ana", "userId": "u-ana"},
                 "c2": {"comment": "Second", "timestamp": ${now - 200}, "userName": "Bob", "userId": "u-bob"},
                 "c3": {"comment": "Third", "timestamp": ${now - 300}, "userName": "Cid", "userId": "u-cid"},
                 "c4": {"comment": "Fourth", "timestamp": ${now - 400}, "userName": "Dan", "userId": "u-dan"}}}
      },
      "Match": {"m1": $matchJson},
      "UserData": {"u-ana": {"email": "ana@example.com", "bio": "Fan since 1990", "location": {"city": "Quito", "country": "Ecuador"},
                             "team": {"id": 7, "name": "Liga", "imageURL": "https://img.example/t7.png"}}},
      "PredictionsByUser": {"u-ana": {"count": 12, "accuracy": 75.0}}
    }"""

    /**
     * Forwards the JSON to resetBackend; every test calls it before start, so the app reads the
     * seeded data when it launches.
     */
    private fun seed(json: String) =
        resetBackend(json = json)

    /** The app's start with notifications already allowed and no topics to offer, so News stays on screen. */
    private fun start() {
        // The permission has to be granted before buildActivity, because setup() runs the whole
        // create-to-resume sequence in this one call.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
    }

    /**
     * Recomputed on each access; the cast throws if the primary navigation fragment is not a
     * NavHostFragment.
     */
    private val nav: NavController
        get() = (activity.supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController

    /**
     * Resolved anew on every read, so after a navigate or popBackStack it returns the new
     * destination's fragment. The !! throws if the child manager has no primary fragment yet.
     */
    private val screen: Fragment
        get() = (activity.supportFragmentManager.primaryNavigationFragment as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    /**
     * Collects text from the whole decor view, so toolbar titles and anything drawn over the
     * screen count as well.
     */
    private fun shown() = texts(activity.window.decorView)

    /**
     * Searches only the current screen's view tree; the !! turns a missing id into a
     * NullPointerException at the call site.
     */
    private fun <T : View> view(id: Int): T = screen.requireView().findViewById(id)!!

    /**
     * measure(0, 0) passes UNSPECIFIED specs, and the fixed 800 by 4000 layout makes the
     * RecyclerView bind rows without waiting for a frame. The tall layout lets the seeded rows fit
     * and become children that childCount and getChildAt can reach.
     */
    private fun list(id: Int): RecyclerView = view<RecyclerView>(id).also { it.measure(0, 0); it.layout(0, 0, 800, 4000) }

    private fun tapNews(title: String) {
        val rv = list(R.id.recyclerViewNews)
        // Matches any text in the card, not just its title; first throws NoSuchElementException
        // when no attached card contains the title.
        val card = (0 until rv.childCount).map { rv.getChildAt(it) }.first { title in texts(it) }
        card.performClick()
        idle()
    }

    /**
     * Uses the same database URL as the app, so writes made here reach the app's own listeners.
     */
    private fun db() = FirebaseDatabase.getInstance(UtilsFirebase.dataBaseURL).reference

    /**
     * Returns null both for a missing path and when onDataChange never ran during idle;
     * onCancelled leaves the result unset.
     */
    private fun value(path: String): Any? {
        var result: Any? = null
        db().child(path).addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) { result = snapshot.value }
            override fun onCancelled(error: DatabaseError) {}
        })
        idle()
        return result
    }

    /**
     * Expected order: the active sponsor s2 first (s1 is inactive and absent), then news by newest
     * timestamp. That gives v1 (now - 60), n1 (now - 3600) and n2 (now - 7200).
     */
    @Test
    fun feedShowsSponsorThenNewestNewsMatchStripAndRefreshes() {
        seed(feedJson)
        start()
        val rv = list(R.id.recyclerViewNews)
        // Treats the first text in each card as its title, so a card whose layout puts other text
        // first would break this list.
        val titles = (0 until rv.childCount).map { texts(rv.getChildAt(it)).first() }
        assertEquals(listOf("Sponsor now", "Goal video", "Middle news", "Older news"), titles)
        // a video card for the video, a news card for the others
        assertNotNull(rv.getChildAt(1).findViewById(R.id.textTitleVideo))
        assertNotNull(rv.getChildAt(2).findViewById(R.id.textTitleNews))
        // "4 💬" comes from n1's totalComments of 4. The age text starts with ⏱ and ends with the
        // source name after a bullet.
        assertTrue(shown().toString(), texts(rv.getChildAt(2)).containsAll(listOf("4 💬")) &&
            texts(rv.getChildAt(2)).any { it.startsWith("⏱") && it.endsWith("• Src C") })

        // swipe to refresh reloads the news
        db().child("News/n3").setValue(mapOf("title" to "Fresh news", "timestamp" to now, "type" to "news"))
        // Lets the write finish before the refresh, so the reload can see n3.
        idle()
        val swipe = view<SwipeRefreshLayout>(R.id.swipeRefresh)
        // SwipeRefreshLayout keeps its listener in the private mListener field with no getter.
        // Reflection fetches it and calls onRefresh directly, without simulating a drag.
        SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .let { (it.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh() }
        idle()
        // n3's timestamp is now, newer than v1's now - 60, so it lands at index 1, right after the
        // sponsor.
        assertEquals("Fresh news", texts(list(R.id.recyclerViewNews).getChildAt(1)).first())

        // the radio button opens the radio sheet
        view<View>(R.id.buttonRadio).performClick()
        idle()
        // The radio sheet is added to the screen's parent fragment manager. It is dismissed and
        // idled before the match strip is checked.
        assertTrue(screen.parentFragmentManager.fragments.any { it is RadioBottomSheet })
        (screen.parentFragmentManager.fragments.first { it is RadioBottomSheet } as RadioBottomSheet).dismiss()
        idle()

        // the match strip shows the coming match; a tap opens its detail
        val strip = list(R.id.recyclerViewMatches)
        // The strip is visible here because the seeded match m1 exists; the empty-news test checks
        // that it is GONE when Match is empty.
        assertEquals(View.VISIBLE, strip.visibility)
        assertTrue(texts(strip).toString(), texts(strip).containsAll(listOf("HOM", "AWA")))
        strip.getChildAt(0).performClick()
        idle()
        // The tap navigates with a matchId argument. The destination is checked through its
        // parent, the nested match detail graph.
        assertEquals("m1", nav.currentBackStackEntry?.arguments?.getString("matchId"))
        assertEquals(R.id.match_detail_graph, nav.currentDestination?.parent?.id)
    }

    /**
     * The seed holds only an empty Match node and no News at all.
     */
    @Test
    fun emptyNewsShowsNoCardsAndNoStrip() {
        seed("""{"Match": {}}""")
        start()
        // The adapter may still be unset when nothing loaded, hence the fallback to 0.
        assertEquals(0, list(R.id.recyclerViewNews).adapter?.itemCount ?: 0)
        assertEquals(View.GONE, view<View>(R.id.progress_bar).visibility)
        assertEquals(View.GONE, view<View>(R.id.recyclerViewMatches).visibility)
    }

    /**
     * n1 has four last comments at now - 100 through now - 400. The detail shows the three newest,
     * so "Fourth" (now - 400) must be absent.
     */
    @Test
    fun detailShowsNewsLastThreeCommentsProfileSourceAndShare() {
        seed(feedJson)
        start()
        tapNews("Middle news")
        assertEquals(R.id.newsDetailFragment, nav.currentDestination?.id)
        assertTrue(shown().toString(), shown().containsAll(listOf("Middle news", "Src C", "Full text", "First!", "Second", "Third")))
        assertFalse("Fourth" in shown())
        // An image news shows its image view and hides the YouTube player; the video tests check
        // the reverse.
        assertEquals(View.VISIBLE, view<View>(R.id.imageView).visibility)
        assertEquals(View.GONE, view<View>(R.id.youtube_player_view).visibility)

        // a tap on a comment opens the commenter's profile
        list(R.id.recyclerViewLastComments).getChildAt(0).performClick()
        idle()
        // The profile opens as an AlertDialog, so its texts are read from the dialog's own window,
        // not the activity's.
        val profile = texts(ShadowAlertDialog.getLatestAlertDialog().window!!.decorView)
        // Expected values come from UserData and PredictionsByUser: the bio, city and country
        // joined by a comma, the count 12, and accuracy 75.0 followed by a percent sign.
        assertTrue(profile.toString(), profile.containsAll(listOf("Ana", "Fan since 1990", "Quito, Ecuador", "12", "75.0%")))
        ShadowAlertDialog.getLatestAlertDialog().dismiss()

        // the source opens in the browser
        view<View>(R.id.textSource).performClick()
        // nextStartedActivity removes the intent from the shadow's queue, so the share check below
        // sees only the share intent.
        val browse = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browse.action)
        assertEquals("https://src.example/n1", browse.dataString)

        // share sends the title and a link to this news
        shadowOf(activity).clickMenuItem(R.id.mShare)
        idle()
        val share = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        val text = share.getStringExtra(Intent.EXTRA_TEXT)!!
        // The link carries the news id URL-encoded, so "id=n1" appears as id%3Dn1 inside the
        // shared text.
        assertTrue(text, text.startsWith("Middle news https://share.example") && "id%3Dn1" in text)
    }

    /**
     * n2 has no sourceURL, so tapping the source starts no activity and nextStartedActivity is
     * null.
     */
    @Test
    fun detailSourceWithoutLinkOpensNothing() {
        seed(feedJson)
        start()
        tapNews("Older news")
        view<View>(R.id.textSource).performClick()
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun detailByNewsIdAloneLoadsTheNews() {
        seed(feedJson)
        start()
        // Only the newsId is passed, with no news object, so the detail has to fetch n1 from the
        // database itself.
        nav.navigate(R.id.newsDetailFragment, Bundle().apply { putString("newsId", "n1") })
        idle()
        assertTrue(shown().toString(), shown().containsAll(listOf("Middle news", "Src C", "Full text", "First!")))
    }

    /**
     * A sponsor's detail keeps the leave-comment button INVISIBLE. After s2 is set inactive,
     * tapping its card shows a toast naming s2 instead of opening.
     */
    @Test
    fun sponsorDetailReloadsTheSponsorOrNamesItWhenWithdrawn() {
        seed(feedJson)
        start()
        tapNews("Sponsor now")
        assertTrue(shown().toString(), "Sponsor now" in shown())
        assertEquals(View.INVISIBLE, view<View>(R.id.buttonLeaveComment).visibility)
        // Returns to the feed, where the sponsor card is tapped again after the active flag
        // changes.
        nav.popBackStack()
        idle()
        db().child("NewsSponsor/s2/active").setValue(false)
        idle()
        tapNews("Sponsor now")
        assertEquals("Could not open the link s2", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun updateResultOkEndsTheFlowAndAFailureOffersItAgain() {
        seed(feedJson)
        start()
        // Fake update with available version code 2, flexible type. Reflection swaps it into the
        // fragment's private appUpdateManager.
        val update = FakeAppUpdateManager(activity).apply { setUpdateAvailable(2, AppUpdateType.FLEXIBLE) }
        NewsFragment::class.java.getDeclaredField("appUpdateManager").apply { isAccessible = true }.set(screen, update)
        val requestCode = (screen as NewsFragment).MY_REQUEST_CODE
        // RESULT_OK leaves no confirmation dialog; RESULT_CANCELED below makes the fragment start
        // the flow again, which the fake reports as a visible dialog.
        screen.onActivityResult(requestCode, Activity.RESULT_OK, null)
        idle()
        assertFalse(update.isConfirmationDialogVisible)
        screen.onActivityResult(requestCode, Activity.RESULT_CANCELED, null)
        idle()
        assertTrue(update.isConfirmationDialogVisible)
    }

    @Test
    fun videoNewsGoesFullScreenAtTheCurrentSecond() {
        seed(feedJson)
        start()
        tapNews("Goal video")
        // The player check comes only after the network callbacks fire.
        networkUp()
        assertEquals(View.GONE, view<View>(R.id.imageView).visibility)
        val player = view<ViewGroup>(R.id.youtube_player_view)
        assertEquals(View.VISIBLE, player.visibility)
        val web = webView(player)
        // The bridge is found under the JavaScript interface name the player library registers.
        val bridge = shadowOf(web).getJavascriptInterface("YouTubePlayerBridge") as YouTubePlayerBridge
        // The time is sent as the string "42.5"; the expected currentSecond argument is 42, with
        // the fraction dropped.
        bridge.sendVideoCurrentTime("42.5")
        idle()
        // the player's own full-screen button
        shadowOf(web).webChromeClient.onShowCustomView(View(activity), object : WebChromeClient.CustomViewCallback {
            override fun onCustomViewHidden() {}
        })
        idle()
        // onShowCustomView is what the player's own full-screen button triggers; it navigates to
        // the full-screen destination.
        assertEquals(R.id.fullScreenVideoFragment, nav.currentDestination?.id)
        val args = nav.currentBackStackEntry!!.arguments!!
        assertEquals("https://www.youtube.com/watch?v=abcdefghijk", args.getString("videoURL"))
        assertEquals(42, args.getInt("currentSecond"))
        // the full-screen player plays that video from that second once ready
        networkUp()
        // screen now resolves to the full-screen fragment, whose player WebView is searched from
        // its root view.
        val fullWeb = webView(screen.requireView() as ViewGroup)
        (shadowOf(fullWeb).getJavascriptInterface("YouTubePlayerBridge") as YouTubePlayerBridge).sendReady()
        idle()
        // The last loaded URL holds the JavaScript call, which must load the video id from the v=
        // parameter starting at second 42.
        assertTrue(shadowOf(fullWeb).lastLoadedUrl, shadowOf(fullWeb).lastLoadedUrl.contains("loadVideo('abcdefghijk',42"))
    }

    @Test
    fun videoNewsWithoutYouTubeLinkShowsItsImage() {
        // The sourceURL is not a YouTube watch link.
        seed("""{"News": {"v2": {"title": "Clip", "type": "video", "sourceURL": "https://video.example/clip.mp4", "timestamp": $now}}}""")
        start()
        tapNews("Clip")
        assertEquals(View.VISIBLE, view<View>(R.id.imageView).visibility)
        assertEquals(View.GONE, view<View>(R.id.youtube_player_view).visibility)
    }

    /** The device's network comes up: the YouTube players load once it is there. */
    private fun networkUp() {
        val connectivity = activity.getSystemService(ConnectivityManager::class.java)
        // Every registered network callback gets onAvailable with shadow network id 1.
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        idle()
    }

    /**
     * Depth-first search through nested groups. runCatching turns a failing branch into null so
     * its siblings are still tried, and firstNotNullOf throws when no WebView exists at all.
     */
    private fun webView(group: ViewGroup): WebView = (0 until group.childCount).map { group.getChildAt(it) }.firstNotNullOf {
        it as? WebView ?: (it as? ViewGroup)?.let { g -> runCatching { webView(g) }.getOrNull() }
    }

    /** Completes the sign-in stand-in's form the way the user does. */
    private fun signIn(email: String, name: String) {
        // Removes the pending request from the queue and asserts it targets the sign-in activity.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(SignInStandInActivity::class.java.name, request.intent.component?.className)
        // Built from the same intent, then its email field, name field and button are filled and
        // clicked.
        val signIn = Robolectric.buildActivity(SignInStandInActivity::class.java, request.intent).setup().get()
        signIn.findViewById<EditText>(android.R.id.text1).setText(email)
        signIn.findViewById<EditText>(android.R.id.text2).setText(name)
        signIn.findViewById<View>(android.R.id.button1).performClick()
        // Delivers RESULT_OK with no data against the original request intent, as if the sign-in
        // activity had finished.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null)
        idle()
    }

    /**
     * Types the text and clicks post, then idles so the save and the list update have run.
     */
    private fun post(text: String) {
        view<EditText>(R.id.editTextComment).setText(text)
        view<View>(R.id.buttonPost).performClick()
        idle()
    }

    @Test
    fun allCommentsPostDeleteAndNotify() {
        seed(feedJson)
        start()
        tapNews("Middle news")
        view<View>(R.id.buttonViewComments).performClick()
        idle()
        assertEquals(R.id.newsAllCommentsFragment, nav.currentDestination?.id)
        // Written after the screen opened, so seeing "Earlier" shows that the list follows
        // database changes live.
        db().child("CommentsNews/n1/old").setValue(mapOf("comment" to "Earlier", "userName" to "Bob", "userId" to "u-bob", "timestamp" to now - 50))
        idle()
        assertTrue(shown().toString(), "Earlier" in shown())

        post("Great match")     // signed out: sign-in comes first, then the comment is posted
        signIn("eve@example.com", "Eve")
        assertEquals("Comment posted", ShadowToast.getTextOfLatestToast())
        assertTrue(shown().toString(), shown().containsAll(listOf("Great match", "Eve", "Earlier")))
        // result assumes the token task has already completed.
        val token = FirebaseMessaging.getInstance().token.result
        // Posting also subscribes this device's token under NewsTokens for n1.
        assertEquals(true, value("NewsTokens/n1/tokens/$token"))

        // long press on another's comment offers nothing; on one's own, delete after confirming
        val rv = list(R.id.recyclerViewComments)
        // Identity comparison: if a long press opened no dialog, the latest one is still this same
        // object.
        val latest = ShadowAlertDialog.getLatestAlertDialog()
        rv.getChildAt(1).performLongClick()
        assertTrue(latest === ShadowAlertDialog.getLatestAlertDialog())
        // Row 0 is the user's own newest comment; row 1 is someone else's.
        rv.getChildAt(0).performLongClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertFalse(shown().toString(), "Great match" in shown())
        // After the delete only the "old" entry remains under n1.
        assertEquals(1, (value("CommentsNews/n1") as Map<*, *>).size)

        // the bell: subscribed, so it offers to stop, and again to start
        shadowOf(activity).clickMenuItem(R.id.mNotification)
        idle()
        // Subscribed, so the bell's dialog offers to stop, and confirming removes the token.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertNull(value("NewsTokens/n1/tokens/$token"))
        shadowOf(activity).clickMenuItem(R.id.mNotification)
        idle()
        // The second confirmation subscribes again.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(true, value("NewsTokens/n1/tokens/$token"))
    }

    @Test
    fun allCommentsPostAgainAfterAFailedSaveAndIgnoreALongPressOnAReplacedRow() {
        seed(feedJson)
        start()
        tapNews("Middle news")
        view<View>(R.id.buttonLeaveComment).performClick()
        signIn("eve@example.com", "Eve")
        // the database refuses the save: the message shows and the post button works again
        val presenter = NewsAllCommentsFragment::class.java.getDeclaredField("presenter").apply { isAccessible = true }.get(screen)
        val manager = NewsAllCommentsPresenter::class.java.getDeclaredField("managerCommentsNews").apply { isAccessible = true }
        val stored = manager.get(presenter) as CommentsNewsManager
        // Delegation with by stored sends every other call to the real manager; only saveComment
        // is replaced, and it fails.
        manager.set(presenter, object : CommentsNewsManager by stored {
            override fun saveComment(newsId: String, comment: CommentModel, callback: (Throwable?) -> Unit) {
                // The callback is posted to the main looper, so the failure arrives after the
                // click returns, as a Task would answer.
                Handler(Looper.getMainLooper()).post { callback(Exception("Permission denied")) }   // as a Task answers
            }
        })
        post("One")
        assertEquals("Permission denied", ShadowToast.getTextOfLatestToast())
        // After the failure the post button is enabled again.
        assertTrue(view<View>(R.id.buttonPost).isEnabled)
        // The real manager is restored before the retry, which clicks post without typing again.
        manager.set(presenter, stored)
        view<View>(R.id.buttonPost).performClick()
        idle()
        assertEquals("Comment posted", ShadowToast.getTextOfLatestToast())

        // a long press that ends after the list was replaced (someone else commented) does nothing
        val row = list(R.id.recyclerViewComments).getChildAt(0)
        // Another user's comment replaces the list, so row now refers to a row bound before the
        // replacement.
        db().child("CommentsNews/n1/other").setValue(mapOf("comment" to "Later", "userName" to "Bob", "userId" to "u-bob", "timestamp" to now))
        idle()
        val latest = ShadowAlertDialog.getLatestAlertDialog()
        row.performLongClick()
        assertTrue(latest === ShadowAlertDialog.getLatestAlertDialog())
    }

    @Test
    fun postingAgainWithinThePostingDelayIsRefused() {
        seed(feedJson)
        start()
        tapNews("Middle news")
        // An existing comment covers this line.
        view<View>(R.id.buttonLeaveComment).performClick()   // signed out: sign-in first, then all comments
        signIn("eve@example.com", "Eve")
        assertEquals(R.id.newsAllCommentsFragment, nav.currentDestination?.id)
        post("One")
        // The first post is stored, and it records the time of posting.
        assertEquals(1, (value("CommentsNews/n1") as Map<*, *>).size)
        post("Two")
        // The second post comes inside the delay, so it is refused and the count stays at 1.
        assertEquals("Please wait a moment before posting again", ShadowToast.getTextOfLatestToast())
        assertEquals(1, (value("CommentsNews/n1") as Map<*, *>).size)
        // once the delay (15 s) has passed, posting is allowed again
        RuntimeEnvironment.getApplication().getSharedPreferences("${activity.packageName}_preferences", Context.MODE_PRIVATE).edit()
            .putLong("lastCommentTimestamp", System.currentTimeMillis() - 16_000).commit()
        // lastCommentTimestamp, in the default shared preferences, is pushed back 16 000 ms, one
        // second past the 15 s delay.
        post("Three")
        // "One" and "Three" are stored; "Two" never was.
        assertEquals(2, (value("CommentsNews/n1") as Map<*, *>).size)
    }
}
