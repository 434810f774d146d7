/*
 * Checks two features that read match data from the seeded backend and the favourite teams stored
 * in SharedPrefApi. For reminders, opening MainActivity schedules an alarm 15 minutes before each
 * upcoming match of a favourite team. Firing the alarm goes through a NotificationService job
 * whose work posts a notification, and that notification reopens the app on the match detail
 * screen. For the widget, MatchesFavoriteTeamWidget is created through Robolectric's
 * AppWidgetManager shadow and stores the favourites' matches, and WidgetService's factory renders
 * each stored match as a list item. Every match time is an offset from the moment the test
 * instance is built.
 */
package eureka.futbolecuadorapp

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.app.job.JobScheduler
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import eureka.futbolecuadorapp.helpers.HHMM
import eureka.futbolecuadorapp.helpers.SharedPrefApi
import eureka.futbolecuadorapp.helpers.dateLarge
import eureka.futbolecuadorapp.helpers.dateShort
import eureka.futbolecuadorapp.model.Team
import eureka.futbolecuadorapp.model.Weather
import eureka.futbolecuadorapp.services.NotificationService
import eureka.futbolecuadorapp.ui.Matches.model.MatchWidget
import eureka.futbolecuadorapp.widget.MatchesFavoriteTeamWidget
import eureka.futbolecuadorapp.widget.WidgetService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Date
import java.util.concurrent.TimeUnit

/** Match-start reminders and the home-screen widget. */
@RunWith(RobolectricTestRunner::class)
class RemindersWidgetJobsTest {
    private fun reset(json: String) =
        resetBackend(json = json)

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Captured once per test instance, so every match offset and expected alarm time uses the same
     * base.
     */
    private val now = System.currentTimeMillis()
    private val hour = TimeUnit.HOURS.toMillis(1)
    /**
     * A getter, so each access builds a new SharedPrefApi on the current application.
     */
    private val prefs get() = SharedPrefApi(app, Gson())

    private val barcelona = Team(2380, "Barcelona SC", null, null, null, null)
    private val emelec = Team(1150, "Emelec", null, null, null, null)
    private val aucas = Team(3000, "Aucas", null, null, null, null)

    /**
     * The timestamp is written in whole seconds, so any milliseconds in start are dropped. The
     * extra string is spliced in before the closing brace as additional fields.
     */
    private fun match(id: String, home: Team, away: Team, start: Long, status: String = "NS", extra: String = "") = """
        "match-$id": {"id": "$id", "timestamp": ${start / 1000}, "homeTeam": {"id": ${home.id}, "name": "${home.name}"},
        "awayTeam": {"id": ${away.id}, "name": "${away.name}"}, "homeScore": 1, "awayScore": 1,
        "championship": {"id": 242, "name": "LigaPro Serie A"}, "stadium": {"id": "s1", "name": "Monumental",
        "city": {"id": "c1", "name": "Guayaquil", "country": "Ecuador", "codeWeather": "3657509"}},
        "statusShort": "$status", "postponed": false, "visible": true $extra}"""

    private fun matches(vararg match: String) = """{"Match": {${match.joinToString(",")}}}"""

    private fun text(view: View, id: Int) = view.findViewById<android.widget.TextView>(id).text.toString()

    @Test
    fun favouriteTeamsUpcomingMatchesGetAReminderThatOpensTheMatch() {
        val next = now + 2 * hour
        val later = now + 72 * hour
        // Only Barcelona matches count. Match 2003 has no Barcelona, 2004 is finished, and 2005
        // starts in 10 minutes, so its 15-minute reminder would already be past. That leaves 2001
        // and 2002.
        reset(matches(match("2001", barcelona, emelec, next), match("2002", aucas, barcelona, later),
            match("2003", emelec, aucas, now + 3 * hour), match("2004", barcelona, aucas, now - 3 * hour, "FT"),
            match("2005", barcelona, emelec, now + TimeUnit.MINUTES.toMillis(10))))
        prefs.putObject("favoriteTeam", listOf(barcelona))
        // The match screen shows the weather from the app's cache (no weather service in tests).
        prefs.putObject("3657509, " + Date(next).dateLarge(), Weather("Soleado", "01d", 25))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        activity.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.matches_navigation
        idle()

        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        val fifteen = TimeUnit.MINUTES.toMillis(15)
        // Expected triggers are the second-truncated start minus 900,000 ms. For example, a start
        // ending in 123,456 ms is stored as ...123 s, giving ...123,000 − 900,000.
        assertEquals(listOf(next / 1000 * 1000 - fifteen, later / 1000 * 1000 - fifteen),
            alarms.scheduledAlarms.map { it.triggerAtTime }.sorted())

        val alarm = alarms.scheduledAlarms.minBy { it.triggerAtTime }
        alarms.fireAlarm(alarm)
        idle()
        // The reminder goes to NotificationService as a job (Android 8+ refuses a service start from the background);
        // the job runs the work with the alarm's extras.
        app.getSystemService(JobScheduler::class.java).allPendingJobs.single { it.service.className == NotificationService::class.java.name }
        val work = Intent(app, NotificationService::class.java).putExtras(shadowOf(alarm.operation).savedIntent)
        // onHandleWork is not public, so it is called by reflection with the alarm PendingIntent's
        // saved extras.
        NotificationService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java).apply { isAccessible = true }
            .invoke(Robolectric.buildService(NotificationService::class.java).create().get(), work)
        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        // Polls for up to 5 s (50 × 100 ms) because the notification can be posted after the call
        // returns.
        repeat(50) { if (manager.allNotifications.isEmpty()) Thread.sleep(100) }
        val notification = manager.allNotifications.single()
        assertEquals(app.getString(R.string.leave_prediction), notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Starts in 15 minutes", notification.extras.getCharSequence(Notification.EXTRA_SUB_TEXT).toString())
        assertEquals("Barcelona SC vs Emelec", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())

        val opened = Robolectric.buildActivity(MainActivity::class.java, shadowOf(notification.contentIntent).savedIntent)
            .setup().get()
        idle()
        val nav = (opened.supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController
        assertEquals(R.id.matchDetailFragment, nav.currentDestination?.id)
        // The notification's content intent opens MainActivity, which navigates to the detail of
        // match 2001.
        assertEquals("2001", nav.currentBackStackEntry?.arguments?.getString("matchId"))
    }

    private fun createWidget(): View {
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        // The widget is created with its real layout, and idling lets the provider's update run
        // before the view is read.
        val id = widgets.createWidget(MatchesFavoriteTeamWidget::class.java, R.layout.matches_favorite_team_widget)
        idle()
        return widgets.getViewFor(id)
    }

    /** The first stored match as WidgetService's list shows it. */
    private fun firstListItem(): View {
        val factory = Robolectric.buildService(WidgetService::class.java).create().get()
            .onGetViewFactory(Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 1))
        factory.onCreate()
        return factory.getViewAt(0).apply(app, FrameLayout(app))
    }

    @Test
    fun widgetShowsTheFavouriteTeamsNextMatch() {
        val next = now + 72 * hour
        reset(matches(match("3002", aucas, barcelona, now + 96 * hour), match("3001", barcelona, emelec, next),
            match("3003", emelec, barcelona, now - 72 * hour, "FT"), match("3004", aucas, aucas, now + 24 * hour)))
        prefs.putObject("favoriteTeam", listOf(barcelona, emelec))
        val widget = createWidget()

        assertEquals(View.VISIBLE, widget.findViewById<View>(R.id.layoutListMatch).visibility)
        assertEquals(View.GONE, widget.findViewById<View>(R.id.layoutNoFavoriteTeam).visibility)
        assertEquals(listOf("3001", "3002"), prefs.getObject("matchesFavoriteTeams", Array<MatchWidget>::class.java)!!.map { it.id })
        val item = firstListItem()
        assertEquals("Barcelona SC", text(item, R.id.textHomeTeam))
        assertEquals("Emelec", text(item, R.id.textAwayTeam))
        // For a match not yet started, the score field shows the short date and the time field
        // shows the hour and minute.
        assertEquals(Date(next).dateShort(), text(item, R.id.textScore))
        assertEquals(Date(next).HHMM(), text(item, R.id.textTimeDate))
    }

    @Test
    fun widgetShowsLivePenaltiesWithTwoDigits() {
        // Status "P" with a start 100 minutes ago; the penalty score is given as a string.
        reset(matches(match("3101", barcelona, emelec, now - 100 * 60_000, "P", """, "scorePenalty": "10-9"""")))
        prefs.putObject("favoriteTeam", listOf(emelec))
        createWidget()
        val item = firstListItem()
        // Both two-digit penalty counts appear whole under the regular score.
        assertEquals("1 : 1 \n (10) - (9)", text(item, R.id.textScore))
        assertEquals(app.getString(R.string.now_playing), text(item, R.id.textTimeDate))
    }

    @Test
    fun widgetEmptyStatesAndButtonOpeningTheApp() {
        reset(matches(match("3201", barcelona, emelec, now - 72 * hour, "FT")))
        val noTeam = createWidget()
        // With no favourite team stored, the empty layout shows the no_favorite_team text.
        assertEquals(View.VISIBLE, noTeam.findViewById<View>(R.id.layoutNoFavoriteTeam).visibility)
        assertEquals(app.getString(R.string.no_favorite_team), text(noTeam, R.id.textNoTeam))
        noTeam.findViewById<View>(R.id.buttonSelectWidget).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)

        prefs.putObject("favoriteTeam", listOf(barcelona))
        // A second widget is created after a favourite is stored. Its only match is finished, so
        // it shows the no-matches text and hides the list.
        val noMatch = createWidget()
        assertEquals(View.VISIBLE, noMatch.findViewById<View>(R.id.layoutNoFavoriteTeam).visibility)
        assertEquals(View.GONE, noMatch.findViewById<View>(R.id.layoutListMatch).visibility)
        assertEquals(app.getString(R.string.no_favorite_matches), text(noMatch, R.id.textNoTeam))
    }
}
