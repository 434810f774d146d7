/*
 * Drives MainActivity under Robolectric through notification onboarding, the settings page of the
 * Profile tab and the topic picker. It checks navigation destinations, toasts, started intents and
 * what a save writes. Each test first reseeds the database through reset, which calls
 * resetBackend, and then starts the activity with start. Most helpers end with idle, so that
 * posted work, navigation and list binding have run before any assertion. A save is checked from
 * two sides: the subscribed set in the preferences file that subscribe and subscribed share, and
 * the choice that stored reads back through SharedPrefApi under the key topics.
 */
package eureka.futbolecuadorapp

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import eureka.futbolecuadorapp.firebase.RemoteConfigSingleton
import eureka.futbolecuadorapp.helpers.SharedPrefApi
import eureka.futbolecuadorapp.model.SubTopic
import eureka.futbolecuadorapp.model.Topic
import eureka.futbolecuadorapp.model.TopicCollection
import eureka.futbolecuadorapp.ui.notifications.view.NotificationsFragmentArgs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Notification onboarding, the settings tab and the topic picker, from MainActivity's start. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp") // tall enough for the picker to lay out all its rows
class SettingsTopicsJobsTest {

    /**
     * Seeds two topics whose name values are the prefixes of the subtopic keys asserted later, as
     * in news.goals and matches.goals. Each topic shows three subtopic rows in the picker, so the
     * settings test expects 2 × 3 = 6 rows.
     */
    private val topicsJson = """{"Topics": {
        "t1": {"title": "Partidos", "imageURL": "", "name": "matches"},
        "t2": {"title": "Noticias", "imageURL": "", "name": "news"}}}"""
    /**
     * This is a getter, so each use reads the application of the running test rather than keeping
     * the one from an earlier test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    private fun reset(json: String) = resetBackend(json = json)

    /**
     * setup() drives the activity to resumed. The idle call then drains the main looper, so the
     * first navigation has finished before the caller reads the destination.
     */
    private fun start(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }

    /**
     * The cast fails the test at once if the primary navigation fragment is not the
     * NavHostFragment.
     */
    private fun nav(activity: MainActivity): NavController =
        (activity.supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController

    private fun click(activity: MainActivity, id: Int) {
        // The !! fails fast when the id is not in the current layout. Without this, a stale id
        // would go on silently.
        activity.findViewById<View>(id)!!.performClick()
        idle()
    }

    private fun answerPermission(activity: MainActivity, granted: Boolean) {
        // Robolectric records the last requestPermissions call. It is answered with the same
        // request code and permissions, but with a single result entry, which matches the one
        // permission the first test asserts was asked for.
        val request = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED))
        idle()
    }

    /** Skips the first-start request, then opens the Settings page of the Profile tab. */
    private fun openSettings(activity: MainActivity) {
        click(activity, R.id.buttonSkip)
        // Setting selectedItemId goes through the bottom bar's item listener, as a tap would, so
        // the Profile tab really navigates.
        activity.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.profile_navigation
        idle()
        // Page 1 of the Profile pager holds the settings controls the callers use next:
        // textAppVersion, buttonShare and buttonPushNotification.
        activity.findViewById<ViewPager>(R.id.viewPager).currentItem = 1
        idle()
    }

    /** The picker's rows: "topic title/subtopic title" to its checkbox row. */
    private fun rows(activity: MainActivity): Map<String, View> {
        // Only children that are laid out are visited, which is why the class asks for a tall
        // screen.
        val list = activity.findViewById<RecyclerView>(R.id.recyclerViewTopics)!!
        // Each header row (textTeamName) updates header, and the subtopic rows after it are keyed
        // under it. For example, header "Partidos" followed by a row titled "Goals" gives
        // "Partidos/Goals". Rows with neither view are dropped, and on a repeated key toMap keeps
        // the last row.
        var header = ""
        return (0 until list.childCount).map { list.getChildAt(it) }.mapNotNull { row ->
            row.findViewById<TextView>(R.id.textTeamName)?.let { header = it.text.toString() }
            row.findViewById<TextView>(R.id.textViewTopicTitle)?.let { "$header/${it.text}" to row }
        }.toMap()
    }

    /**
     * Maps the same "topic/subtopic" keys to the state of each row's checkbox at the moment of the
     * call.
     */
    private fun checked(activity: MainActivity) =
        rows(activity).mapValues { it.value.findViewById<CheckBox>(R.id.checkBox).isChecked }

    private fun save(activity: MainActivity) {
        // Clicks the mSave item of the options menu, the same path as a tap on the toolbar action.
        shadowOf(activity).clickMenuItem(R.id.mSave)
        idle()
    }

    private fun subscribed(): Set<String> =
        app.getSharedPreferences("firebase_messaging_standin", Context.MODE_PRIVATE).getStringSet("topics", null).orEmpty()

    /**
     * Replaces the whole subscribed set. commit() writes synchronously, so the activity started
     * next sees the set.
     */
    private fun subscribe(vararg topics: String) = app.getSharedPreferences("firebase_messaging_standin",
        Context.MODE_PRIVATE).edit().putStringSet("topics", topics.toSet()).commit()

    /**
     * Writes under the same key that stored() reads. With this entry present and the permission
     * granted, a start stays on the news screen instead of opening the picker.
     */
    private fun storeTopics(vararg collections: TopicCollection) =
        SharedPrefApi(app, Gson()).putObject("topics", collections)

    /**
     * Flattens the subtopics of every stored collection into name → subscribed. The !! fails the
     * test when nothing has been saved, and on duplicate names associate keeps the last entry.
     */
    private fun stored(): Map<String, Boolean> = SharedPrefApi(app, Gson())
        .getObject("topics", Array<TopicCollection>::class.java)!!
        .flatMap { it.subTopics.toList() }.associate { it.name to it.subscribed }

    /**
     * Builds the Noticias collection with the three subtopics the picker shows, each one preset on
     * or off.
     */
    private fun news(goals: Boolean, matchInfo: Boolean, newsVideos: Boolean) = TopicCollection(Topic("Noticias", "", "news"),
        arrayOf(SubTopic("Goals", name = "news.goals", subscribed = goals),
            SubTopic("Match info", name = "news.matchInfo", subscribed = matchInfo),
            SubTopic("News and videos", name = "news.news", subscribed = newsVideos)))

    @Test
    fun notifyGrantedOpensTopicPickerWithoutBottomBar() {
        reset(topicsJson)
        val activity = start()
        assertEquals(R.id.requestNotificationsFragment, nav(activity).currentDestination?.id)
        click(activity, R.id.buttonNotify)
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(activity).lastRequestedPermission.requestedPermissions.single())
        answerPermission(activity, true)

        assertEquals(R.id.notificationsFragment2, nav(activity).currentDestination?.id)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.nav_view).visibility)
        assertEquals(listOf("Noticias", "Partidos"), texts(activity.findViewById(R.id.recyclerViewTopics))
            .filter { it == "Noticias" || it == "Partidos" })
    }

    @Test
    fun requestSurvivesATurnedPhoneAndARestartAfterLater() {
        reset(topicsJson)
        // Turned on the request screen: the screen stays, not asked again.
        val first = Robolectric.buildActivity(MainActivity::class.java).setup().also { idle() }.recreate().also { idle() }
        assertEquals(R.id.requestNotificationsFragment, nav(first.get()).currentDestination?.id)
        // Later, then Back leaves the app; a new start is asked again and Activate opens the picker.
        click(first.get(), R.id.buttonSkip)
        // The first activity is taken fully to destroyed before a fresh start, so the second start
        // goes through the first-start flow again.
        first.pause().stop().destroy()
        val activity = start()
        click(activity, R.id.buttonNotify)
        answerPermission(activity, true)
        assertEquals(R.id.notificationsFragment2, nav(activity).currentDestination?.id)
    }

    @Test
    fun refusedPermissionShowsToastAndGrantedWithStoredTopicsStaysOnNews() {
        reset(topicsJson)
        var activity = start()
        click(activity, R.id.buttonNotify)
        answerPermission(activity, false)
        assertEquals(R.id.newsFragment, nav(activity).currentDestination?.id)
        assertEquals(app.getString(R.string.notifications_deactivated), ShadowToast.getTextOfLatestToast())

        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        storeTopics(news(goals = true, matchInfo = true, newsVideos = true))
        activity = start()
        assertEquals(R.id.newsFragment, nav(activity).currentDestination?.id)
    }

    @Test
    fun settingsTabOpensPickerSharesRatesAndShowsAboutAndVersion() {
        reset(topicsJson)
        val activity = start()
        openSettings(activity)
        assertEquals(BuildConfig.VERSION_NAME, activity.findViewById<TextView>(R.id.textAppVersion).text.toString())

        click(activity, R.id.buttonShare)
        val share = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith(app.getString(R.string.share_friends)))
        click(activity, R.id.buttonRateAppStore)
        assertEquals("market://details?id=${app.packageName}", shadowOf(activity).nextStartedActivity.dataString)
        click(activity, R.id.buttonAboutUs)
        val about = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to RemoteConfigSingleton.aboutUs, about.action to about.dataString)

        click(activity, R.id.buttonPushNotification)
        assertEquals(R.id.notificationsFragment3, nav(activity).currentDestination?.id)
        assertEquals(6, rows(activity).size)
    }

    @Test
    fun settingsPushWithNotificationsOffOrNoTopicsToastsAndNoMarketAppToasts() {
        // The "{}" seed has no topics, so the picker cannot open and the not-available toast
        // shows.
        reset("{}")
        val activity = start()
        openSettings(activity)
        click(activity, R.id.buttonPushNotification)
        assertEquals(app.getString(R.string.notifications_not_available), ShadowToast.getTextOfLatestToast())

        // With notifications turned off, the toast asks to activate them, even though topics are
        // still empty, and the screen stays on the profile.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        click(activity, R.id.buttonPushNotification)
        assertEquals(app.getString(R.string.please_activate_notifications), ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.profileFragment2, nav(activity).currentDestination?.id)

        // checkActivities(true) makes Robolectric refuse an intent that no installed activity
        // handles. The market intent therefore fails, and the app shows its own toast.
        shadowOf(app).checkActivities(true)
        click(activity, R.id.buttonRateAppStore)
        assertEquals("unable to find market app", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun firstSaveSendsEverySubtopicAndStoresTheChoice() {
        reset(topicsJson)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        subscribe("matches.news")
        val activity = start()
        assertEquals(R.id.notificationsFragment2, nav(activity).currentDestination?.id)
        assertTrue(checked(activity).toString(), checked(activity).values.all { it })
        rows(activity).getValue("Partidos/News and videos").performClick()
        save(activity)

        assertEquals(setOf("news.goals", "news.matchInfo", "news.news", "matches.goals", "matches.matchInfo"), subscribed())
        assertEquals(mapOf("news.goals" to true, "news.matchInfo" to true, "news.news" to true,
            "matches.goals" to true, "matches.matchInfo" to true, "matches.news" to false), stored())
        assertEquals(app.getString(R.string.topics_saved), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun laterSaveSendsOnlyChangedSubtopicsAndSubscribesAnAddedTopic() {
        reset(topicsJson)
        storeTopics(news(goals = false, matchInfo = true, newsVideos = true))
        subscribe("news.news") // news.matchInfo is stored as on but not subscribed: a re-send would show
        val activity = start()
        openSettings(activity)
        click(activity, R.id.buttonPushNotification)
        assertEquals(mapOf("Noticias/Goals" to false, "Noticias/Match info" to true, "Noticias/News and videos" to true,
            "Partidos/Goals" to false, "Partidos/Match info" to false, "Partidos/News and videos" to false), checked(activity))

        listOf("Noticias/Goals", "Noticias/News and videos", "Partidos/Goals").forEach { rows(activity).getValue(it).performClick() }
        save(activity)

        assertEquals(setOf("news.goals", "matches.goals"), subscribed())
        assertEquals(mapOf("news.goals" to true, "news.matchInfo" to true, "news.news" to false,
            "matches.goals" to true, "matches.matchInfo" to false, "matches.news" to false), stored())
    }

    @Test
    fun pickerWithoutTopicsGoesBack() {
        reset(topicsJson)
        val activity = start()
        click(activity, R.id.buttonSkip)
        nav(activity).navigate(R.id.notificationsFragment2, NotificationsFragmentArgs(emptyArray()).toBundle())
        idle()
        assertEquals(R.id.newsFragment, nav(activity).currentDestination?.id)
    }

    @Test
    fun topicsWithTheSameNameAndTitleAreOneKeyInSetsAndMaps() {
        val goals = Topic("Goals", "https://img.example/1.png", "news.goals")
        val sameGoals = Topic("Goals", "https://img.example/2.png", "news.goals")
        assertEquals(1, setOf(goals, sameGoals).size)
        assertEquals("on", mapOf(goals to "on")[sameGoals])
    }
}
