/*
 * Drives MainActivity under Robolectric over backend data built as JSON in each test, with every
 * time taken relative to the clock so that "Today", live minutes and countdowns hold on any run.
 * Each test seeds data with reset, opens the Matches tab through startOnMatches, and moves on by
 * clicks or the nav controller. It then runs the main looper with settle or waitFor before reading
 * the texts a user would see. A local HTTP server started before each test answers weather
 * requests with weatherStatus and weatherBody and logs their paths, so tests can count fetches and
 * force failures. Helpers such as page, rows and allRows reach through the nested fragments and
 * lists to those texts.
 */
package eureka.futbolecuadorapp

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentPagerAdapter
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.github.mikephil.charting.charts.PieChart
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.google.firebase.database.FirebaseDatabase
import com.sun.net.httpserver.HttpServer
import eureka.futbolecuadorapp.firebase.RemoteConfigSingleton
import eureka.futbolecuadorapp.firebase.UtilsFirebase
import eureka.futbolecuadorapp.firebase.matches.MatchesFirebase
import eureka.futbolecuadorapp.helpers.HHMM
import eureka.futbolecuadorapp.helpers.dateLarge
import eureka.futbolecuadorapp.ui.HeadToHead.view.H2HFragment
import eureka.futbolecuadorapp.ui.Lineups.view.LineupsFragment
import eureka.futbolecuadorapp.ui.MatchDetailInfo.view.MatchDetailInfoFragment
import eureka.futbolecuadorapp.ui.Matches.model.MatchModel
import eureka.futbolecuadorapp.ui.Matches.model.MatchesAdapter
import eureka.futbolecuadorapp.ui.Matches.model.OnMatchAdapterListener
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import java.net.InetSocketAddress
import java.time.Duration
import java.util.Calendar
import java.util.Date

/** Match list, standings, match detail, match info with weather, lineups, head to head. */
@RunWith(RobolectricTestRunner::class)
class MatchJobsTest {

    // The weather service for every test: each answers [weatherStatus] / [weatherBody] and records the requests.
    private lateinit var weather: HttpServer
    /**
     * Path and query of every request the weather server received, in arrival order; tests count
     * them to tell a fetched forecast from a cached one.
     */
    private val weatherRequests = mutableListOf<String>()
    /**
     * Status and body that every request receives; a test changes them before reset, so the
     * failure or forecast is already in place when a screen asks.
     */
    private var weatherStatus = 200
    private var weatherBody = """{"weather":[{"description":"clear sky","icon":"01d"}],"main":{"temp":20.4}}"""

    @Before
    fun startWeather() {
        // Port 0 lets the system pick a free port, which is read back below; the handler runs on a
        // server thread, not on the main looper.
        weather = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { exchange ->
                weatherRequests += exchange.requestURI.toString()
                val bytes = weatherBody.toByteArray()
                exchange.sendResponseHeaders(weatherStatus, bytes.size.toLong())
                exchange.responseBody.use { it.write(bytes) }
            }
            start()
        }
        // The chosen port goes into weather.base.url, and the weather assertions below expect the
        // app's requests to arrive at this server.
        System.setProperty("weather.base.url", "http://127.0.0.1:${weather.address.port}/")
    }

    @After
    fun stopWeather() {
        // Stops at once and drops the property, so a later test never points at a closed port.
        weather.stop(0)
        System.clearProperty("weather.base.url")
    }

    // --- data, all relative to now ---

    private fun now() = System.currentTimeMillis() / 1000

    /** Seconds at [hour]:00 local time, [days] from today. */
    private fun at(days: Int, hour: Int): Long = Calendar.getInstance().apply {
        // Example: at(1, 20) is tomorrow at 20:00:00. Milliseconds are left unset, but the
        // division by 1000 drops them. Calendar rolls the date over month ends when the days are
        // added.
        add(Calendar.DAY_OF_MONTH, days); set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0)
    }.timeInMillis / 1000

    /** [shown] is the minute played since [start], as the app counted it a moment ago. */
    private fun assertMinute(start: Long, shown: String?) {
        // Example: a match that started 30 minutes and 20 seconds ago gives 30. The app may have
        // drawn the text a moment earlier, when 29 whole minutes had passed, so 29' is also
        // accepted.
        val minutes = (now() - start) / 60
        assertTrue("$shown", shown == "$minutes'" || shown == "${minutes - 1}'")
    }

    /**
     * Every team gets an image URL built from its id, so rows always have a logo to bind.
     */
    private fun team(id: Int, name: String) = JSONObject().put("id", id).put("name", name).put("imageURL", "https://images.example/$id.png")

    /**
     * The defaults describe a championship 242 match between the same two teams at one stadium.
     * The extra pairs are put last, so they override any default key, for example "postponed" to
     * true. Because extra is a vararg, champ, home and away must be passed by name.
     */
    private fun match(id: String, ts: Long, status: String, vararg extra: Pair<String, Any>,
                      champ: Int = 242, home: Int = 0, away: Int = 0) = JSONObject()
        .put("id", id).put("timestamp", ts)
        .put("homeTeam", team(2380, "Barcelona SC")).put("awayTeam", team(1150, "Emelec"))
        .put("homeScore", home).put("awayScore", away)
        .put("championship", JSONObject().put("id", champ).put("name", if (champ == 242) "LigaPro Serie A" else "Copa Ecuador"))
        .put("stadium", JSONObject().put("id", "s1").put("name", "Estadio Monumental").put("city", JSONObject()
            .put("id", "gye").put("name", "Guayaquil").put("country", "Ecuador").put("codeWeather", "3657509")))
        .put("stage", 1).put("matchNumber", 15).put("statusShort", status).put("postponed", false).put("visible", true)
        .apply { extra.forEach { (k, v) -> put(k, v) } }

    /**
     * Builds the whole database: both championships keyed by their id as a string, and the matches
     * keyed by their id, so two matches sharing an id leave only the later one.
     */
    private fun db(vararg matches: JSONObject) = JSONObject()
        .put("Championship", JSONObject().put("242", JSONObject().put("id", 242).put("name", "LigaPro Serie A"))
            .put("300", JSONObject().put("id", 300).put("name", "Copa Ecuador")))
        .put("Match", JSONObject().apply { matches.forEach { put(it.getString("id"), it) } })

    /**
     * Gives players with ids from..from+count-1, where each number equals the id and each position
     * is M; for example, players(20, 1) yields only Player 20.
     */
    private fun players(from: Int, count: Int) = JSONArray().apply {
        for (i in from until from + count) put(JSONObject().put("id", i).put("name", "Player $i").put("number", i).put("position", "M"))
    }

    /**
     * Every test calls this before building the activity, so the screens find the seeded data when
     * they first load.
     */
    private fun reset(data: JSONObject) {
        // Android's own code (DateUtils.isToday) reads the looper clock as the time: set it to now.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        resetBackend(json = data.toString())
    }

    // --- the app ---

    /** MainActivity, Matches tab selected through the bottom bar. */
    private fun startOnMatches(): Activity {
        // setup() takes the activity through create, start and resume and makes it visible; idle
        // then drains the work those steps posted.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // Selecting the item this way behaves like a tap and switches to the Matches tab's graph.
        activity.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.matches_navigation
        settle()
        return activity
    }

    /** Runs the main looper a little past now, so layouts and posted work are done. */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /** The current tab's nav controller. */
    private fun nav(activity: Activity): NavController =
        ((activity as FragmentActivity).supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController

    /**
     * Only laid-out rows are children, so this returns what is on screen, not every adapter item.
     */
    private fun rows(rv: RecyclerView) = (0 until rv.childCount).map { rv.getChildAt(it) }

    /** The texts of every row of [rv], each scrolled into view in turn. */
    private fun allRows(rv: RecyclerView) = (0 until rv.adapter!!.itemCount).flatMap { position ->
        (rv.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0); settle()
        // Scrolling each position to the top first gives it a holder; the !! fails the test if a
        // row still has none.
        texts(rv.findViewHolderForAdapterPosition(position)!!.itemView)
    }

    /**
     * Returns the items of the newest AlertDialog's list as strings, for comparison with expected
     * labels.
     */
    private fun lastDialogItems() = ShadowAlertDialog.getLatestAlertDialog().listView.adapter.let { a -> (0 until a.count).map { a.getItem(it).toString() } }

    private fun pickInLastDialog(item: String) {
        // The index comes from the same list that lastDialogItems reads, so an item is picked by
        // its text.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(lastDialogItems().indexOf(item))
        settle()
    }

    @Test
    fun matchListGroupsByChampionshipAndDayScrollsToTodayAndFilters() {
        // Kick-off was 30 minutes ago, so the live row shows 30' or 29'.
        val firstHalf = now() - 30 * 60
        // Seven finished matches on days -3 to -9, each on its own day; home = it % 3 varies the
        // scores, for example p4 ends 1 : 1.
        val past = (3..9).map { match("p$it", at(-it, 18), "FT", home = it % 3, away = 1) }.toTypedArray()
        reset(db(*past,
            match("1", at(-1, 15), "FT", home = 2, away = 1),
            match("2", now() - 1, "1H", "firstHalfStart" to firstHalf, home = 1),
            match("3", at(1, 20), "NS", champ = 300)))
        val activity = startOnMatches()
        val rv = activity.findViewById<RecyclerView>(R.id.recyclerViewMatches)
        // 10 sections: header + match each; the list starts at today's group, not at the oldest match.
        assertEquals(20, rv.adapter!!.itemCount)
        val layout = rv.layoutManager as LinearLayoutManager
        // Sorted oldest first, the seven past sections fill positions 0-13 and yesterday's section
        // 14-15, so today's header is at 16 and the list opens there.
        assertEquals(16, layout.findFirstVisibleItemPosition())
        val shown = texts(rv)
        // The minute is read from the shown texts before the full comparison, since it depends on
        // when the test runs.
        assertMinute(firstHalf, shown[4])
        assertEquals(listOf("LigaPro Serie A", "Today", "Barcelona SC", "1 : 0", shown[4], "Emelec",
            "Copa Ecuador", "Tomorrow", "Barcelona SC", "20:00", "Emelec"), shown)
        // Position 14 is yesterday's header, so its section now heads the visible rows.
        layout.scrollToPositionWithOffset(14, 0); settle()
        assertEquals(listOf("LigaPro Serie A", "Yesterday", "Barcelona SC", "2 : 1", "Emelec"), texts(rv).take(5))
        layout.scrollToPositionWithOffset(0, 0); settle()
        // Position 0 is the oldest section, nine days back; a day before yesterday shows as its
        // long date.
        assertEquals(listOf("LigaPro Serie A", Date(at(-9, 18) * 1000).dateLarge()), texts(rows(rv)[0]))

        // Filter: "All" plus the championships, sorted; a championship reloads its matches only, "All" all of them.
        shadowOf(activity).clickMenuItem(R.id.mFilterChampionship); settle()
        assertEquals(listOf("All \uD83D\uDD04", "Copa Ecuador", "LigaPro Serie A"), lastDialogItems())
        pickInLastDialog("Copa Ecuador")
        // Only tomorrow's match belongs to that championship, so one header and one match remain.
        assertEquals(2, rv.adapter!!.itemCount)
        assertEquals(listOf("Copa Ecuador", "Tomorrow", "Barcelona SC", "20:00", "Emelec"), texts(rv))
        shadowOf(activity).clickMenuItem(R.id.mFilterChampionship); settle()
        pickInLastDialog("All \uD83D\uDD04")
        // Choosing "All" brings back all ten sections.
        assertEquals(20, rv.adapter!!.itemCount)
    }

    @Test
    fun standingsOpenFromMatchesMenuSwitchChampionshipAndKeepItAfterAnotherTab() {
        // Entry b has position 1, so its URL loads first even though a comes first by key.
        reset(db(match("1", at(1, 20), "NS")).put("StandingsURL", JSONObject()
            .put("a", JSONObject().put("name", "Copa Ecuador").put("url", "https://standings.example/copa").put("position", 2))
            .put("b", JSONObject().put("name", "LigaPro Serie A").put("url", "https://standings.example/ligapro").put("position", 1))))
        val activity = startOnMatches()
        val nav = nav(activity)
        shadowOf(activity).clickMenuItem(R.id.mTablePosition); settle()
        assertEquals(R.id.positionsFragment, nav.currentDestination?.id)
        // The destination also receives the remote config's standings URL under the argument
        // urlPositions.
        assertEquals(RemoteConfigSingleton.URLPositions, nav.currentBackStackEntry?.arguments?.getString("urlPositions"))
        val webView = activity.findViewById<WebView>(R.id.webView)
        assertEquals("https://standings.example/ligapro", shadowOf(webView).lastLoadedUrl)
        val button = activity.findViewById<TextView>(R.id.buttonChampionship)
        assertEquals("LigaPro Serie A", button.text.toString())
        button.performClick(); settle()
        // The dialog lists only the championships other than the one currently shown.
        assertEquals(listOf("Copa Ecuador"), lastDialogItems())
        pickInLastDialog("Copa Ecuador")
        assertEquals("https://standings.example/copa", shadowOf(webView).lastLoadedUrl)
        assertEquals("Copa Ecuador", button.text.toString())
        // To News and back: the standings screen's view is built again, with the chosen standing.
        val bar = activity.findViewById<BottomNavigationView>(R.id.nav_view)
        bar.selectedItemId = R.id.mobile_navigation; settle()
        bar.selectedItemId = R.id.matches_navigation; settle()
        // The tab keeps its back stack, so standings is still the destination on return.
        assertEquals(R.id.positionsFragment, nav.currentDestination?.id)
        assertEquals("https://standings.example/copa", shadowOf(activity.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        assertEquals("Copa Ecuador", activity.findViewById<TextView>(R.id.buttonChampionship).text.toString())
    }

    /** The subscriptions the messaging stand-in keeps. */
    private fun topics(activity: Activity) = activity.getSharedPreferences("firebase_messaging_standin", 0).getStringSet("topics", emptySet())

    /** The bell's dialog: ticks [check] (by index) to the given states, then Save. */
    private fun bell(activity: Activity, vararg check: Pair<Int, Boolean>): List<String> {
        // The bell is a menu action view, and clicking it opens the topics dialog.
        activity.findViewById<View>(R.id.mNotification).performClick(); settle()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        val items = lastDialogItems()
        // Only items whose state differs are clicked, so each pair sets an absolute state whatever
        // was saved; for example, 0 to false unticks Goals only if it is ticked.
        check.forEach { (index, on) -> if (dialog.listView.isItemChecked(index) != on) shadowOf(dialog).clickOnItem(index) }
        // The positive button saves the ticked topics.
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick(); settle()
        return items
    }

    /** The share sheet's text, after tapping share. */
    private fun share(activity: Activity): String {
        // Goes through two primary navigation fragments, first the tab host and then the detail
        // screen inside it; the progress bar is a direct child of the detail's root view.
        val detail = (activity as FragmentActivity).supportFragmentManager.primaryNavigationFragment!!.childFragmentManager
            .primaryNavigationFragment!!.requireView() as android.view.ViewGroup
        // single fails if the bar is missing or appears twice.
        val progress = (0 until detail.childCount).map { detail.getChildAt(it) }.single { it.id == R.id.progress_bar }
        activity.findViewById<View>(R.id.mShare).performClick()
        // The progress shows right after the tap, so the link is produced after the click returns,
        // and settling ends the progress.
        assertEquals(View.VISIBLE, progress.visibility)
        settle()
        assertEquals(View.GONE, progress.visibility)
        // The share sheet is the next started activity, an ACTION_SEND carrying the text in
        // EXTRA_TEXT.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, intent.action)
        return intent.getStringExtra(Intent.EXTRA_TEXT)!!
    }

    @Test
    fun matchDetailFromListHasTabsShareAndPerMatchNotifications() {
        // A match two days ahead that has not started, so the bell is offered.
        reset(db(match("7", at(2, 18), "NS")))
        val activity = startOnMatches()
        // Tapping the row that contains the away team's name opens its detail.
        rows(activity.findViewById(R.id.recyclerViewMatches)).first { "Emelec" in texts(it) }.performClick(); settle()
        assertEquals(R.id.matchDetailFragment, nav(activity).currentDestination?.id)
        val pager = activity.findViewById<ViewPager>(R.id.viewPager)
        assertEquals(3, activity.findViewById<TabLayout>(R.id.tabLayout).tabCount)
        assertEquals(0, pager.currentItem)
        val adapter = pager.adapter as FragmentPagerAdapter
        // Pages come in the order info, lineups, head to head.
        assertEquals(listOf(MatchDetailInfoFragment::class, LineupsFragment::class, H2HFragment::class), (0..2).map { adapter.getItem(it)::class })

        val text = share(activity)
        assertTrue(text, text.startsWith("Barcelona SC vs. Emelec https://share.example"))
        // The text after the first " https" is the share URL, and its link parameter carries the
        // match link with id 7.
        assertEquals("https://matchlinks.example/match?id=7", Uri.parse(text.substringAfter(" https").let { "https$it" }).getQueryParameter("link"))

        // Ticking Goals subscribes to 7.goals, the match id followed by the topic, and stores the
        // choice in the default preferences.
        assertEquals(listOf("Goals", "Match info"), bell(activity, 0 to true))
        assertEquals(setOf("7.goals"), topics(activity))
        assertTrue(activity.getSharedPreferences("${activity.packageName}_preferences", 0).getString("savedTopicsByMatch", "")!!.contains("7.goals"))
        // The saved choice comes back ticked; switching it over changes both subscriptions.
        bell(activity, 0 to false, 1 to true)
        assertEquals(setOf("7.matchInfo"), topics(activity))
    }

    @Test
    fun matchDetailFromMatchIdOnlyLoadsTheMatchForShareAndBell() {
        // Match 7 is live and started a minute ago; match 8 finished two days ago.
        reset(db(match("7", now() - 1, "1H", "firstHalfStart" to now() - 60), match("8", at(-2, 18), "FT")))
        val activity = startOnMatches()
        val nav = nav(activity)
        // The three hosts of the app's match links open the detail on the match.
        for (host in listOf("matchlinks.example", "app.example", "sportsapp.example")) {
            // Navigating by URI goes through the graph's deep links; each host must lead to the
            // detail with matchId 7.
            nav.navigate(Uri.parse("https://$host/match?id=7")); settle()
            assertEquals(R.id.matchDetailFragment, nav.currentDestination?.id)
            assertEquals("7", nav.currentBackStackEntry?.arguments?.getString("matchId"))
        }
        assertTrue(share(activity).startsWith("Barcelona SC vs. Emelec https://share.example"))
        // Item 1 is Match info, so the only subscription becomes 7.matchInfo.
        bell(activity, 1 to true)
        assertEquals(setOf("7.matchInfo"), topics(activity))

        // A finished match has no bell; openLineups opens on the Lineups tab.
        nav.navigate(R.id.match_detail_graph, android.os.Bundle().apply { putString("matchId", "8"); putBoolean("openLineups", true) }); settle()
        // findViewById returns null because the finished match's screen has no bell view at all.
        assertEquals(null, activity.findViewById<View>(R.id.mNotification))
        assertEquals(1, activity.findViewById<ViewPager>(R.id.viewPager).currentItem)
    }

    /** Opens the match detail for [id] the way a shared link does. */
    private fun openMatch(activity: Activity, id: String) {
        // Each call pushes a new detail onto the back stack, just as opening a shared link does.
        nav(activity).navigate(Uri.parse("https://app.example/match?id=$id")); settle()
    }

    /** The view of the match detail's page of type [T]. */
    private inline fun <reified T : androidx.fragment.app.Fragment> page(activity: Activity): View =
        (activity as FragmentActivity).supportFragmentManager.primaryNavigationFragment!!.childFragmentManager
            .primaryNavigationFragment!!.childFragmentManager.fragments.filterIsInstance<T>().last().requireView()

    /**
     * Returns null when the view or one of its ancestors is hidden, so hidden fields compare equal
     * to null in the assertions.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id).let { if (it.isShown) it.text.toString() else null }

    @Test
    fun matchInfoUpcomingShowsHeaderCountdownStadiumForecastVideoAndSponsor() {
        val kickoff = at(2, 18)
        // The forecast's 3-hour entries: the one nearest the kick-off is read.
        fun entry(dt: Long, description: String, temp: Double) = JSONObject().put("dt", dt).put("main", JSONObject().put("temp", temp))
            .put("weather", JSONArray().put(JSONObject().put("description", description).put("icon", "01n")))
        // Entries sit 4 h before, 1 h before and 2 h after kick-off. The one an hour before is
        // nearest, so "clear sky" shows, and 23.8 is shown as 23℃ with the fraction dropped.
        weatherBody = JSONObject().put("cod", "200").put("list", JSONArray().put(entry(kickoff - 4 * 3600, "light rain", 18.2))
            .put(entry(kickoff - 3600, "clear sky", 23.8)).put(entry(kickoff + 2 * 3600, "overcast clouds", 21.0))).toString()
        // Only the active sponsor, b, is expected; a is inactive.
        reset(db(match("7", kickoff, "NS", "videoURL" to "https://www.youtube.com/watch?v=dQw4w9WgXcQ")).put("GoalSponsor", JSONObject()
            .put("a", JSONObject().put("active", false).put("name", "Old").put("url", "https://old.example"))
            .put("b", JSONObject().put("active", true).put("name", "Sponsor").put("url", "https://sponsor.example"))))
        val activity = startOnMatches()
        openMatch(activity, "7")
        val info = page<MatchDetailInfoFragment>(activity)
        // The forecast arrives from another thread, so the test waits for its label before
        // asserting.
        waitFor { info.text(R.id.textWeatherIcon) != null }
        assertEquals(listOf("LigaPro Serie A", "Barcelona SC", "Emelec", Date(kickoff * 1000).dateLarge(), "18:00", "Match 15 - Stage 1"),
            listOf(R.id.textTitle, R.id.textHomeTeam, R.id.textAwayTeam, R.id.textDate, R.id.textTime, R.id.textStage).map { info.text(it) })
        // The countdown is read back as seconds; for example, 1 day, 23 h, 59 min and 50 s gives
        // 86400 + 82800 + 3540 + 50 = 172790.
        val left = listOf(R.id.tv_days to 86400, R.id.tv_hour to 3600, R.id.tv_minute to 60, R.id.tv_second to 1)
            .sumOf { (id, unit) -> info.text(id)!!.toLong() * unit }
        // Allows up to 10 s between the moment the countdown was drawn and now.
        assertTrue("$left", Math.abs(kickoff - now() - left) < 10)
        // A match that has not started shows no score.
        assertEquals(null, info.text(R.id.textScore))
        assertEquals("Estadio Monumental", info.text(R.id.textStadium))
        assertEquals(listOf("clear sky", "23℃"), listOf(info.text(R.id.textWeatherIcon), info.text(R.id.textForecast)))
        assertEquals(1, weatherRequests.size)
        // The stadium city's codeWeather is sent as id, with metric units.
        assertTrue(weatherRequests[0], weatherRequests[0].startsWith("/data/2.5/forecast?id=3657509&appid=YOUR_OPENWEATHERMAP_APP_ID&units=metric"))
        assertEquals(View.VISIBLE, info.findViewById<View>(R.id.youtube_player_view).visibility)
        info.findViewById<View>(R.id.buttonGoalSponsor).performClick()
        // The sponsor button opens the active sponsor's URL with ACTION_VIEW.
        shadowOf(activity).nextStartedActivity.let { assertEquals(Intent.ACTION_VIEW to "https://sponsor.example", it.action to it.dataString) }
        // Opened again: the weather of that city and day comes from the cache.
        nav(activity).popBackStack(); settle()
        openMatch(activity, "7")
        assertEquals("clear sky", page<MatchDetailInfoFragment>(activity).text(R.id.textWeatherIcon))
        // The count stays at one request because the second opening read the cached weather for
        // that city and day.
        assertEquals(1, weatherRequests.size)
    }

    @Test
    fun matchInfoLiveShowsScoreMinuteAndTimelineRefreshedEvenWhenTheWeatherFails() {
        // The weather service refuses every request with 401.
        weatherStatus = 401
        weatherBody = """{"cod":401,"message":"Invalid API key"}"""
        val firstHalf = now() - 30 * 60
        // Events are keyed a, b, c with minutes 25, 12 and 30, and the timeline must show them
        // sorted by minute.
        reset(db(match("7", now() - 1, "1H", "firstHalfStart" to firstHalf, home = 1)).put("MatchInfo", JSONObject().put("7", JSONObject()
            .put("a", JSONObject().put("description", "Cambio").put("minute", 25).put("type", "change").put("team", 2380).put("out", "Pérez"))
            .put("b", JSONObject().put("description", "Gol de Díaz").put("minute", 12).put("type", "goal").put("team", 2380))
            .put("c", JSONObject().put("description", "Tarjeta").put("minute", 30).put("type", "yellowCard").put("team", 1150)))))
        val activity = startOnMatches()
        openMatch(activity, "7")
        val info = page<MatchDetailInfoFragment>(activity)
        // Waits until the failing request has been made, so the assertions see the screen after
        // the failure.
        waitFor { weatherRequests.size == 1 }
        // A live match shows its score but no countdown, and no weather after the failure.
        assertEquals(listOf("1 : 0", null, null), listOf(R.id.textScore, R.id.tv_days, R.id.textWeatherIcon).map { info.text(it) })
        assertMinute(firstHalf, info.text(R.id.textTimeCurrentMatch))
        assertEquals(1, weatherRequests.size)
        val timeline = info.findViewById<RecyclerView>(R.id.recyclerViewMatchInfo)
        // Rows of the home team (2380) put the minute first and the away card (1150) puts it last;
        // the substitution also shows the player going out.
        assertEquals(listOf(listOf("12'", "Gol de Díaz"), listOf("25'", "Cambio", "\u2193 Pérez"), listOf("Tarjeta", "30'")),
            rows(timeline).map { texts(it) })
        // A row that showed the goal, bound again to the away card (a recycled row), shows the card's minute.
        val adapter = timeline.adapter!!
        // One holder is bound to the home goal and then to the away card, and it must not keep the
        // goal's layout.
        val row = adapter.createViewHolder(timeline, 0).also { adapter.bindViewHolder(it, 0); adapter.bindViewHolder(it, 2) }
        assertEquals(listOf("Tarjeta", "30'"), texts(row.itemView))
        // Writing the score to the database updates the screen without reopening it.
        FirebaseDatabase.getInstance(UtilsFirebase.dataBaseURL).reference.child("Match/7/homeScore").setValue(2); settle()
        assertEquals("2 : 0", info.text(R.id.textScore))
    }

    @Test
    fun matchInfoHeaderOfFinishedAndPostponedMatches() {
        // Match 8 ended 1 : 1 and went 4-3 on penalties; match 9 is postponed.
        reset(db(match("8", at(-2, 18), "PEN", "scorePenalty" to "4-3", home = 1, away = 1),
            match("9", at(3, 18), "NS", "postponed" to true)))
        val activity = startOnMatches()
        openMatch(activity, "8")
        var info = page<MatchDetailInfoFragment>(activity)
        // The penalties go on a second line under the score, and a finished match has no minute,
        // countdown or weather.
        assertEquals(listOf("1 : 1 \n (4) - (3)", null, null, null), listOf(R.id.textScore, R.id.textTimeCurrentMatch, R.id.tv_days, R.id.textWeatherIcon).map { info.text(it) })
        openMatch(activity, "9")
        info = page<MatchDetailInfoFragment>(activity)
        assertEquals(listOf("Postponed", null, null, null), listOf(R.id.textTitle, R.id.textScore, R.id.textTimeCurrentMatch, R.id.tv_days).map { info.text(it) })
        // Neither the finished match nor the postponed one asks for weather.
        assertEquals(0, weatherRequests.size)
    }

    @Test
    fun lineupsTabShowsCoachStartingXIAndSubstitutesOfEachTeam() {
        // The home team has a coach, two starters and one substitute; the away team has one of
        // each; match 8 has no lineups.
        reset(db(match("7", at(2, 18), "NS"), match("8", at(3, 18), "NS")).put("Lineups", JSONObject().put("7", JSONObject()
            .put("2380", JSONObject().put("coach", "Ismael Rescalvo").put("startXI", players(1, 2)).put("substitutes", players(20, 1)))
            .put("1150", JSONObject().put("coach", "Hernán Torres").put("startXI", players(40, 1)).put("substitutes", players(41, 1))))))
        val activity = startOnMatches()
        openMatch(activity, "7")
        // Tab 1 is Lineups.
        activity.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select(); settle()
        val lineups = page<LineupsFragment>(activity)
        val list = lineups.findViewById<RecyclerView>(R.id.recyclerViewLineups)
        assertEquals(listOf("Barcelona SC", "Emelec"), listOf(R.id.buttonHomeTeam, R.id.buttonAwayTeam).map { lineups.text(it) })
        // allRows reads every row, including those scrolled out of view, since a lineup may be
        // taller than the list.
        assertEquals(listOf("Coach", "0", "Ismael Rescalvo", "Coach", "Starting XI", "1", "Player 1", "M", "2", "Player 2", "M",
            "Substitutes", "20", "Player 20", "M"), allRows(list))
        // The away button rebinds the same list with the other team's lineup.
        lineups.findViewById<View>(R.id.buttonAwayTeam).performClick(); settle()
        assertEquals(listOf("Coach", "0", "Hernán Torres", "Coach", "Starting XI", "40", "Player 40", "M", "Substitutes", "41", "Player 41", "M"), allRows(list))
        // No lineups yet: the empty state instead of the team buttons.
        openMatch(activity, "8")
        activity.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select(); settle()
        val empty = page<LineupsFragment>(activity)
        // With no lineups, the empty layout shows and the team buttons hide.
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(R.id.layoutNoLineups, R.id.layoutRadioButton).map { empty.findViewById<View>(it).visibility })
    }

    // A tall screen: the fixtures list starts above its bottom, and all four fixtures must still show as the page scrolls.
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun headToHeadShowsSinceYearGoalsChartsAndFixtures() {
        // A team in the head to head's form, with team_id, team_name and logo.
        fun side(id: Int, name: String) = JSONObject().put("team_id", id).put("team_name", name).put("logo", "https://images.example/$id.png")
        // The played total is the sum of wins, draws and losses, for example 3 + 1 + 1 = 5.
        fun stats(w: Int, d: Int, l: Int) = JSONObject().put("played", JSONObject().put("total", w + d + l))
            .put("wins", JSONObject().put("total", w)).put("draws", JSONObject().put("total", d)).put("loses", JSONObject().put("total", l))
        fun fixture(id: Int, ts: Long, venue: String, home: JSONObject, away: JSONObject, hg: Int, ag: Int) = JSONObject()
            .put("fixture_id", id).put("league_id", 242).put("event_timestamp", ts).put("venue", venue)
            .put("homeTeam", home).put("awayTeam", away).put("goalsHomeTeam", hg).put("goalsAwayTeam", ag).put("statusShort", "FT")
        val bsc = side(2380, "Barcelona SC")
        val eme = side(1150, "Emelec")
        val h2h = JSONObject()
            .put("teams", JSONArray().put(JSONObject().put("team_id", 2380).put("team_name", "Barcelona SC").put("statistics", stats(3, 1, 1)))
                .put(JSONObject().put("team_id", 1150).put("team_name", "Emelec").put("statistics", stats(1, 1, 3))))
            .put("fixtures", JSONArray().put(fixture(12, 1614600000, "Estadio George Capwell", eme, bsc, 0, 3))
                .put(fixture(11, 1561982400, "Estadio Monumental", bsc, eme, 2, 1))
                .put(fixture(13, 1630000000, "Estadio Monumental", bsc, eme, 0, 0)).put(fixture(14, 1650000000, "Estadio George Capwell", eme, bsc, 0, 0)))
        // Fixtures are given out of order (12, 11, 13, 14), and the list must show them by time
        // with 11 first.
        reset(db(match("7", at(2, 18), "NS"), match("8", at(3, 18), "NS")).put("H2H", JSONObject().put("7", h2h)))
        val activity = startOnMatches()
        openMatch(activity, "7")
        activity.findViewById<TabLayout>(R.id.tabLayout).getTabAt(2)!!.select(); settle()
        val view = page<H2HFragment>(activity)
        // Goals are summed per team over the four fixtures: the home team has 2 + 3 + 0 + 0 = 5,
        // the away team 1 + 0 + 0 + 0 = 1, and the total is 6.
        assertEquals(listOf("Since 2019", "5", "1", "6", "4 matches"), listOf(R.id.textStatisticsSubtitle, R.id.textGoalsHomeTeam,
            R.id.textGoalsAwayTeam, R.id.textViewGoalsTotal, R.id.textLastMatchesCount).map { view.text(it) })
        // Gives each pie's slices as label-to-value pairs from its first data set.
        fun slices(id: Int) = view.findViewById<PieChart>(id).data!!.dataSets[0].entries.map { it.label to it.value }
        // The home pie has 3 wins, 1 draw and 1 loss, as given by stats(3, 1, 1).
        assertEquals(listOf("Wins" to 3f, "Draws" to 1f, "Losses" to 1f), slices(R.id.pieChartHomeTeam))
        assertEquals(listOf("Wins" to 1f, "Draws" to 1f, "Losses" to 3f), slices(R.id.pieChartAwayTeam))
        assertEquals(listOf("Estadio Monumental", Date(1561982400000).dateLarge(), "Barcelona SC", "2 : 1", "Emelec",
            "Estadio George Capwell", Date(1614600000000).dateLarge(), "Emelec", "0 : 3", "Barcelona SC",
            "Estadio Monumental", Date(1630000000000).dateLarge(), "Barcelona SC", "0 : 0", "Emelec",
            "Estadio George Capwell", Date(1650000000000).dateLarge(), "Emelec", "0 : 0", "Barcelona SC"),
            texts(view.findViewById(R.id.recyclerViewFixtures)))
        // No head to head: the empty state.
        openMatch(activity, "8")
        activity.findViewById<TabLayout>(R.id.tabLayout).getTabAt(2)!!.select(); settle()
        val empty = page<H2HFragment>(activity)
        // Without head to head data, the empty layout shows and the scroll view hides.
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(R.id.layoutNoH2H, R.id.scrollView).map { empty.findViewById<View>(it).visibility })
    }

    /** Scrolls [rv] as a finger does, to the end, back to the start and to the end again: every row shown must be [expected] for its position. */
    private fun assertRowsWhileScrolling(rv: RecyclerView, expected: (Int) -> List<String>) {
        // The orientation picks the scroll axis, so one helper serves both the vertical lists and
        // the horizontal strip.
        val horizontal = (rv.layoutManager as LinearLayoutManager).orientation == RecyclerView.HORIZONTAL
        // Scrolls to the end, back to the start and to the end again, because scrolling back binds
        // recycled rows, where stale texts would show.
        for (direction in listOf(1, -1, 1)) {
            while (if (horizontal) rv.canScrollHorizontally(direction) else rv.canScrollVertically(direction)) {
                // Scrolls in 40 px steps, and after each step every laid-out row is checked
                // against its own adapter position.
                if (horizontal) rv.scrollBy(direction * 40, 0) else rv.scrollBy(0, direction * 40)
                rows(rv).forEach { assertEquals(expected(rv.getChildAdapterPosition(it)), texts(it)) }
            }
        }
    }

    // Native graphics: text is measured with real fonts, so a clipped line shows.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun recycledRowsShowTheirOwnMatchEventAndPlayer() {
        // One day and championship: a postponed match, 4 finished ones, then 8 won on penalties (home score = index).
        val day = at(-3, 9)
        // Match i starts i minutes after 9:00 on one day, so it becomes row i + 1 after the day's
        // header.
        val cards = (0..12).map { i ->
            when {
                i == 0 -> match("$i", day, "NS", "postponed" to true)
                // The home score equals the index, so match 3 shows 3 : 0.
                i < 5 -> match("$i", day + i * 60, "FT", home = i)
                else -> match("$i", day + i * 60, "PEN", "scorePenalty" to "4-3", home = i)
            }
        }
        // Not listed (visible false), opened by its link.
        val live = match("50", now() - 1, "1H", "firstHalfStart" to now() - 60, "visible" to false)
        // Thirty yellow cards of the away team at minutes 1 to 30; only e30 has a subtitle, which
        // makes its row two lines tall.
        val events = JSONObject().apply {
            for (i in 1..30) put("e$i", JSONObject().put("description", "Event $i").put("minute", i).put("type", "yellowCard").put("team", 1150))
            getJSONObject("e30").put("subtitle", "Asistencia: Player 9")
        }
        // Only match 50's home team has a lineup, with 11 starters from Player 1.
        reset(db(*cards.toTypedArray(), live).put("MatchInfo", JSONObject().put("50", events)).put("Lineups", JSONObject().put("50", JSONObject()
            .put("2380", JSONObject().put("coach", "A").put("startXI", players(1, 11)).put("substitutes", players(12, 5))))))
        val activity = startOnMatches()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerViewMatches)
        // Position 0 is the header, so i = position - 1 is the match index and -1 is the header
        // itself.
        assertRowsWhileScrolling(list) { position ->
            when (val i = position - 1) {
                -1 -> listOf("LigaPro Serie A", Date(day * 1000).dateLarge())
                0 -> listOf("Barcelona SC", "Postponed", "Emelec")
                in 1..4 -> listOf("Barcelona SC", "$i : 0", "Emelec")
                else -> listOf("Barcelona SC", "$i : 0", "(4) - (3)", "Emelec")
            }
        }

        openMatch(activity, "50")
        val info = page<MatchDetailInfoFragment>(activity)
        // The timeline is sized at 40 dp per event: all 30 rows are laid out inside it, the two-line one unclipped.
        val timeline = info.findViewById<RecyclerView>(R.id.recyclerViewMatchInfo)
        // All 30 rows are children at once, so the timeline lays out every event instead of
        // scrolling.
        assertEquals((1..30).map { listOfNotNull("Event $it", "Asistencia: Player 9".takeIf { _ -> it == 30 }, "$it'") }, rows(timeline).map { texts(it) })
        rows(timeline).forEach { row ->
            assertTrue("${row.bottom} > ${timeline.height}", row.bottom <= timeline.height)
            listOf(R.id.textTitle, R.id.textSubtitle).map { row.findViewById<TextView>(it) }.filter { it.isShown }.forEach { text ->
                val box = android.graphics.Rect().also { text.getDrawingRect(it); (row as android.view.ViewGroup).offsetDescendantRectToMyCoords(text, it) }
                assertTrue("${text.text}: ${box.bottom} > ${row.height}", box.bottom <= row.height)
                // The laid-out text is not empty and fits the view's height minus its padding.
                assertTrue("${text.text}: ${text.layout.height} > ${text.height}", text.layout.height in 1..text.height - text.totalPaddingTop - text.totalPaddingBottom)
            }
        }
        // Signed out, live: the players to vote for, from the lineup (VoteJobsTest has the vote itself).
        assertRowsWhileScrolling(info.findViewById(R.id.recyclerViewPlayers)) { listOf("Player ${it + 1} ") }
    }

    @Test
    fun newsStripCardsShowKickoffLiveHalfTimeFinalPenaltiesAndPostponed() {
        val live = now() - 1
        // Pairs each kind of match with the texts its card shows, from the time or status line
        // through the two short team names.
        val kinds = listOf(
            match("0", at(1, 20), "NS") to listOf("20:00", "Tomorrow", "BAR", "EME"),
            match("1", live, "1H", home = 1) to listOf(Date(live * 1000).HHMM(), "1T", "1", "0", "BAR", "EME"),
            match("2", live, "HT", home = 1) to listOf("Half time", "Today", "1", "0", "BAR", "EME"),
            match("3", at(-1, 15), "FT", home = 2, away = 2) to listOf("Full time", "Yesterday", "2", "2", "BAR", "EME"),
            match("4", at(-1, 18), "PEN", "scorePenalty" to "4-3", home = 1, away = 1) to listOf("Full time", "Yesterday", "1 (4)", "1 (3)", "BAR", "EME"),
            match("5", at(-1, 21), "NS", "postponed" to true) to listOf("Postponed", "Yesterday", "BAR", "EME"))
        // Three of each kind.
        reset(db(*(1..3).flatMap { copy -> kinds.map { (m, _) -> JSONObject(m.toString()).put("id", "${m.getString("id")}$copy") } }.toTypedArray()))
        // Uses a bare Activity, because the strip is built by hand here rather than by
        // MainActivity.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var matches: ArrayList<MatchModel>? = null
        // Loads the matches straight through MatchesFirebase; settle lets the callback store the
        // list.
        MatchesFirebase().getMatches { list, _ -> matches = list }
        settle()
        // The cards of the News tab's match strip, held as the strip holds them.
        val strip = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false) }
        activity.setContentView(strip)
        var tapped = -1
        strip.adapter = MatchesAdapter(matches!!, object : OnMatchAdapterListener {
            override fun onMatchClick(position: Int) { tapped = position }
        }, activity)
        settle()
        // Ids are the kind index followed by the copy number, for example "41" is the first copy
        // of the penalties kind, so the first character picks the expected texts.
        assertRowsWhileScrolling(strip) { kinds[matches!![it].id.take(1).toInt()].second }
        (strip.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(matches!!.indexOfFirst { it.statusShort == "HT" }, 0); settle()
        val half = rows(strip).first { "Half time" in texts(it) }
        // The half-time label is 11 sp, which is 11 times scaledDensity in pixels.
        assertEquals(11f * activity.resources.displayMetrics.scaledDensity, half.findViewById<TextView>(R.id.textTime).textSize)
        half.performClick()
        // The listener receives the tapped card's adapter position.
        assertEquals(strip.getChildAdapterPosition(half), tapped)
    }

    /** Runs the main looper until [done], while work off the main thread (the weather request) goes on; 5 s at most. */
    private fun waitFor(done: () -> Boolean) {
        // Polls every 10 ms and idles the looper each time, for at most 5 s; at the limit it
        // returns quietly and leaves the following assertion to fail.
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) { Thread.sleep(10); idle() }
    }

    @Test
    fun weatherIsFetchedOffTheMainThreadAndShownOnIt() {
        // A weather service that answers only when let.
        val answer = java.util.concurrent.CountDownLatch(1)
        // Each request blocks until the latch is released, or for 5 s at most.
        val slow = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { exchange ->
                answer.await(5, java.util.concurrent.TimeUnit.SECONDS)
                val bytes = weatherBody.toByteArray()
                exchange.sendResponseHeaders(200, bytes.size.toLong())
                exchange.responseBody.use { it.write(bytes) }
            }
            start()
        }
        // Replaces the URL set by startWeather, so requests reach this slow server and the one
        // from startWeather goes unused.
        System.setProperty("weather.base.url", "http://127.0.0.1:${slow.address.port}/")
        // finally releases the latch and stops the server even when an assertion fails, so no
        // handler thread is left waiting.
        try {
            reset(db(match("7", now() - 1, "1H", "firstHalfStart" to now() - 60, home = 1)))
            val activity = startOnMatches()
            openMatch(activity, "7")
            val info = page<MatchDetailInfoFragment>(activity)
            // The screen is ready while the weather is on its way.
            assertEquals(listOf("1 : 0", null), listOf(R.id.textScore, R.id.textWeatherIcon).map { info.text(it) })
            answer.countDown()
            waitFor { info.text(R.id.textWeatherIcon) != null }
            assertEquals("clear sky", info.text(R.id.textWeatherIcon))
        } finally {
            answer.countDown()
            slow.stop(0)
        }
    }

    /**
     * Reads a private field by reflection; the cast to T is unchecked, so a wrong type fails only
     * where the value is used.
     */
    private fun <T> field(owner: Any, name: String): T =
        owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(owner) as T

    @Test
    fun matchDetailReleasesItsRadioReceiverAndThePlayerOfEachPastView() {
        reset(db(match("7", at(2, 18), "NS", "videoURL" to "https://www.youtube.com/watch?v=dQw4w9WgXcQ")))
        val activity = startOnMatches()
        openMatch(activity, "7")
        val info = (activity as FragmentActivity).supportFragmentManager.primaryNavigationFragment!!.childFragmentManager
            .primaryNavigationFragment!!.childFragmentManager.fragments.filterIsInstance<MatchDetailInfoFragment>().single()
        // Takes the observer count before the views are rebuilt.
        val observers = (info.lifecycle as androidx.lifecycle.LifecycleRegistry).observerCount
        // Another detail on top destroys the views of this one; back, they are made again.
        openMatch(activity, "7")
        nav(activity).popBackStack(); settle()
        assertEquals(View.VISIBLE, info.requireView().findViewById<View>(R.id.youtube_player_view).visibility)
        // The count is unchanged, so rebuilding the view adds no lifecycle observers that stay
        // behind.
        assertEquals(observers, (info.lifecycle as androidx.lifecycle.LifecycleRegistry).observerCount)
        // Back to the list: neither detail still listens for the radio button's broadcasts.
        nav(activity).popBackStack(); settle()
        // mActions maps each action to its receivers, so a missing key means nothing listens for
        // that action.
        val receivers = field<Map<String, *>>(androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(activity), "mActions")
        assertEquals(null, receivers["radioButtonVisibilityMatchDetail"])
    }

    @Test
    fun lineupsOfOneTeamOnlyShowTheEmptyStateForTheOther() {
        // Only the away team (1150) has a lineup.
        reset(db(match("7", at(2, 18), "NS")).put("Lineups", JSONObject().put("7", JSONObject()
            .put("1150", JSONObject().put("coach", "Hernán Torres").put("startXI", players(40, 1)).put("substitutes", players(41, 1))))))
        val activity = startOnMatches()
        openMatch(activity, "7")
        activity.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select(); settle()
        val lineups = page<LineupsFragment>(activity)
        fun shown() = listOf(R.id.layoutNoLineups, R.id.layoutRadioButton).map { lineups.findViewById<View>(it).visibility }
        // The home team, selected first, has none.
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), shown())
        lineups.findViewById<View>(R.id.buttonAwayTeam).performClick(); settle()
        assertEquals(listOf(View.GONE, View.VISIBLE), shown())
        assertTrue(allRows(lineups.findViewById(R.id.recyclerViewLineups)).contains("Hernán Torres"))
        lineups.findViewById<View>(R.id.buttonHomeTeam).performClick(); settle()
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), shown())
        // The home team shows no rows; the list is emptied rather than left holding the away
        // lineup.
        assertEquals(0, lineups.findViewById<RecyclerView>(R.id.recyclerViewLineups).adapter!!.itemCount)
    }

    @Test
    fun headToHeadEmptyShowsNoInformationAndOneArrivingAfterLeavingTouchesNothing() {
        fun side(id: Int, name: String) = JSONObject().put("team_id", id).put("team_name", name)
        val games = JSONObject().put("total", 1)
        // The same object serves as played, wins, draws and losses, each with a total of 1.
        val stats = JSONObject().put("played", games).put("wins", games).put("draws", games).put("loses", games)
        val h2h = JSONObject()
            .put("teams", JSONArray().put(side(2380, "Barcelona SC").put("statistics", stats)).put(side(1150, "Emelec").put("statistics", stats)))
            .put("fixtures", JSONArray().put(JSONObject().put("fixture_id", 11).put("league_id", 242).put("event_timestamp", 1561982400)
                .put("venue", "Estadio Monumental").put("homeTeam", side(2380, "Barcelona SC")).put("awayTeam", side(1150, "Emelec"))))
        reset(db(match("7", at(2, 18), "NS")).put("H2H", JSONObject().put("7", h2h)))
        val activity = startOnMatches()
        openMatch(activity, "7")
        activity.findViewById<TabLayout>(R.id.tabLayout).getTabAt(2)!!.select(); settle()
        val page = page<H2HFragment>(activity)
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.scrollView).visibility)
        // A head to head without teams or fixtures (as after a failed load) has nothing to show.
        (activity as FragmentActivity).supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment!!
            .childFragmentManager.fragments.filterIsInstance<H2HFragment>().single()
            .showHeadToHead(eureka.futbolecuadorapp.ui.HeadToHead.model.HeadToHeadModel())
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(R.id.layoutNoH2H, R.id.scrollView).map { page.findViewById<View>(it).visibility })

        // Opened again and left before its head to head arrives: the answer reaches no page.
        openMatch(activity, "7")
        // Selects the tab and pops without settling, so the head to head answer is still pending
        // when the page goes.
        activity.findViewById<TabLayout>(R.id.tabLayout).getTabAt(2)!!.select()
        nav(activity).popBackStack()
        // Runs the pop now, so the page is gone before any answer is delivered.
        activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.executePendingTransactions()
        // Clears earlier logs, so only those written while the late answer arrives are checked.
        org.robolectric.shadows.ShadowLog.clear()
        settle()
        val errors = org.robolectric.shadows.ShadowLog.getLogsForTag("error").map { it.msg }
        assertTrue(errors.toString(), errors.none { "not attached" in it })
    }

    @Test
    fun matchScreenshotSavedFromTheDetailEndsItsProgress() {
        // Empty data is enough, since the presenter is built directly with a view that only
        // records progress.
        reset(db())
        var progress = false
        val view = object : eureka.futbolecuadorapp.ui.MatchDetail.MatchDetailContract.View {
            override fun showProgress() { progress = true }
            override fun hideProgress() { progress = false }
            override fun showMessage(message: String) {}
            override fun shareMatch(shortLink: Uri?) {}
            override fun topicsSaved() {}
            override fun showMatch(match: MatchModel) {}
            override fun setPresenter(presenter: eureka.futbolecuadorapp.ui.MatchDetail.MatchDetailContract.Presenter) {}
        }
        // saveScreenshotForMatch shows progress at once, and the progress must be hidden again
        // once the looper has run.
        eureka.futbolecuadorapp.ui.MatchDetail.presenter.MatchDetailPresenter(view)
            .saveScreenshotForMatch(android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888), "7")
        assertTrue(progress)
        settle()
        assertEquals(false, progress)
    }
}
