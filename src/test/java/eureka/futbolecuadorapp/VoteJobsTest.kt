/*
 * Tests match predictions and best-player voting from MainActivity. Each test seeds the database
 * with resetBackend, using JSON built by match and prediction or by the comingMatch and liveMatch
 * templates. When a user is needed, it signs in through the form of SignInStandInActivity, then
 * opens the only match from the Matches tab. Assertions read writes back with read, read visible
 * text with texts, and check share intents and saved screenshots. Every time is in seconds
 * relative to now, so one template can give a coming, live or finished match depending on its
 * offset and status.
 */
package eureka.futbolecuadorapp

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.firebase.ui.auth.SignInStandInActivity
import com.github.mikephil.charting.charts.HorizontalBarChart
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.gson.Gson
import eureka.futbolecuadorapp.firebase.UtilsFirebase
import eureka.futbolecuadorapp.helpers.SharedPrefApi
import eureka.futbolecuadorapp.helpers.dateLarge
import eureka.futbolecuadorapp.model.Weather
import eureka.futbolecuadorapp.ui.MatchDetailInfo.view.MatchDetailInfoFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.Date
import javax.imageio.ImageIO

/** Predictions and best player, from MainActivity's start, a match opened from the Matches tab. */
@RunWith(RobolectricTestRunner::class)
class VoteJobsTest {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Epoch seconds, the unit of the timestamp fields. As a getter, it rereads the clock on each
     * use.
     */
    private val now get() = System.currentTimeMillis() / 1000

    /**
     * storageDir sets a JVM-wide property. Clearing it after each test keeps later tests from
     * writing screenshots into an old temp dir.
     */
    @After
    fun clearStorageDir() {
        System.clearProperty("firebase.storage.dir")
    }

    /** Match [id] kicking off [secondsFromNow] from now; its day's weather is put in the app's cache (no request). */
    private fun match(id: String, secondsFromNow: Long, status: String): String {
        val kickOff = now + secondsFromNow
        // The key joins "c1", the codeWeather of the stadium city below, with the kick-off day.
        // The weather is then already cached for that match day.
        SharedPrefApi(app, Gson()).putObject("c1, " + Date(kickOff * 1000).dateLarge(), Weather("clear", "01d", 20))
        // Returns one "id": {...} member to embed inside "Match". firstHalfStart is always ten
        // minutes ago, and the status the tests use sets the phase: NS coming, 1H live, FT
        // finished.
        return """"$id": {"id": "$id", "timestamp": $kickOff, "firstHalfStart": ${now - 600},
            "homeTeam": {"id": 2380, "name": "Barcelona SC", "imageURL": "https://images.example/h.png"},
            "awayTeam": {"id": 1150, "name": "Emelec", "imageURL": "https://images.example/a.png"},
            "homeScore": 1, "awayScore": 0, "championship": {"id": 242, "name": "LigaPro", "imageURL": ""},
            "stadium": {"id": "s1", "name": "Monumental",
                        "city": {"id": "gye", "name": "Guayaquil", "country": "Ecuador", "codeWeather": "c1"}},
            "stage": 1, "matchNumber": 3, "statusShort": "$status", "postponed": false, "visible": true}"""
    }

    /**
     * Kick-off is three days ahead. The stats 6/3/1 of 10 are what produce the 60%, 30% and 10%
     * asserted in the first test.
     */
    private val comingMatch get() = """"Match": {${match("501", 3 * 86400, "NS")}},
        "PredictionStats": {"501": {"homeTeam": 6, "draw": 3, "awayTeam": 1, "total": 10}}"""

    /**
     * This match started 20 minutes ago. Its lineups are keyed by the team ids of the match: two
     * home starters and one substitute, and one away starter.
     */
    private val liveMatch get() = """"Match": {${match("503", -1200, "1H")}},
        "Lineups": {"503": {
            "2380": {"coach": "X", "startXI": [{"id": 7, "name": "Byron", "number": 7}, {"id": 8, "name": "Damian", "number": 8}],
                     "substitutes": [{"id": 12, "name": "Leo", "number": 12}]},
            "1150": {"coach": "Y", "startXI": [{"id": 9, "name": "Joao", "number": 9}], "substitutes": []}}}"""

    private fun prediction(uid: String, teamId: Int?, ageSeconds: Long, name: String) =
        """"$uid": {"userId": "$uid", ${teamId?.let { "\"teamId\": $it," } ?: ""} "timestamp": ${now - ageSeconds}, "userName": "$name"}"""

    private fun storageDir(): File =
        kotlin.io.path.createTempDirectory("storage").toFile().also { System.setProperty("firebase.storage.dir", it.path) }

    /** Signs [email] in through the sign-in stand-in's own form; returns the uid. */
    private fun signIn(email: String): String {
        // Fills text1 with the email and presses button1. The !! fails the test if this did not
        // leave FirebaseAuth with a current user.
        val form = Robolectric.buildActivity(SignInStandInActivity::class.java).setup().get()
        form.findViewById<EditText>(android.R.id.text1).setText(email)
        form.findViewById<View>(android.R.id.button1).performClick()
        return FirebaseAuth.getInstance().currentUser!!.uid
    }

    private fun db() = FirebaseDatabase.getInstance(UtilsFirebase.dataBaseURL).reference

    private fun read(path: String): Map<*, *>? {
        var value: Any? = null
        // The single-value callback runs only when the looper is drained, so idle must come before
        // return. A cancel or an empty path leaves null, and the cast fails if the path holds a
        // non-map value.
        db().child(path).addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) { value = snapshot.value }
            override fun onCancelled(error: DatabaseError) {}
        })
        idle()
        return value as Map<*, *>?
    }

    private fun start(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }

    private fun laidOut(activity: Activity, id: Int) = activity.findViewById<RecyclerView>(id).apply {
        // measure(0, 0) uses UNSPECIFIED specs, and the 3000 × 3000 layout binds every row of
        // these short lists. Without this, findViewHolderForAdapterPosition could return null for
        // positions that were never bound.
        measure(0, 0)
        layout(0, 0, 3000, 3000)
    }

    private fun tapRow(activity: Activity, id: Int, position: Int) {
        laidOut(activity, id).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    /** Matches tab, then the only match (row 0 is the day's header). */
    private fun openMatch(activity: MainActivity) {
        // Switching tabs through selectedItemId goes through the same listener as a tap. Position
        // 1 is used because row 0 is the day header.
        activity.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.matches_navigation
        idle()
        tapRow(activity, R.id.recyclerViewMatches, 1)
    }

    private fun click(activity: Activity, id: Int) {
        activity.findViewById<View>(id)!!.performClick()
        idle()
    }

    private fun destination(activity: MainActivity) =
        (activity.supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController.currentDestination?.id

    private fun visible(activity: Activity, id: Int) = activity.findViewById<View>(id).visibility == View.VISIBLE

    /** A spinner of the match info tab (other screens have their own progress_bar). */
    private fun spinnerShown(activity: MainActivity, id: Int) =
        (activity.supportFragmentManager.primaryNavigationFragment as NavHostFragment).childFragmentManager.fragments
            .single().childFragmentManager.fragments.filterIsInstance<MatchDetailInfoFragment>().single()
            .requireView().findViewById<View>(id).visibility == View.VISIBLE

    private fun sharedText(activity: Activity): String {
        // Consumes the next started intent, so consecutive calls read consecutive shares.
        val intent = shadowOf(activity).nextStartedActivity!!
        assertEquals(Intent.ACTION_SEND, intent.action)
        return intent.getStringExtra(Intent.EXTRA_TEXT)!!
    }

    /** Share of the JPEG's pixels that are near black. */
    private fun darkShare(jpeg: File): Double {
        val image = ImageIO.read(jpeg)
        val pixels = image.getRGB(0, 0, image.width, image.height, null, 0, image.width)
        // Shifting by 16, 8 and 0 takes the red, green and blue bytes. A pixel counts as near
        // black when their sum is under 120; for example, 0x202020 sums to 96 and counts, while
        // 0x404040 sums to 192 and does not.
        return pixels.count { (it shr 16 and 0xff) + (it shr 8 and 0xff) + (it and 0xff) < 120 }.toDouble() / pixels.size
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun predictionIsSavedThenSharedWithItsScreenshot() {
        val storage = storageDir()
        resetBackend("{$comingMatch}")
        val uid = signIn("ana@example.com")
        val activity = start()
        openMatch(activity)

        click(activity, R.id.buttonSelectPredictionHomeTeam)
        assertEquals(2380L, read("Prediction/501/$uid")!!["teamId"])
        assertFalse(activity.findViewById<View>(R.id.buttonSelectPredictionAwayTeam).isEnabled)
        val shown = texts(activity.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("10 predictions", "60%", "30%", "10%", "Barcelona SC to win!")))

        click(activity, R.id.buttonSharePrediction)
        val screenshot = File(storage, "Users/ana@example.com/501/prediction.jpg")
        assertTrue(darkShare(screenshot).toString(), darkShare(screenshot) < 0.5)
        assertEquals(Uri.fromFile(screenshot).toString(), read("Prediction/501/$uid")!!["screenshot"])
        val text = sharedText(activity)
        assertTrue(text, text.startsWith("I predict Barcelona SC to win https://share.example") && text.contains("id%3D501"))
        assertFalse("spinner left on", spinnerShown(activity, R.id.progress_bar) || spinnerShown(activity, R.id.progress_bar_prediction))
    }

    @Test
    fun finishedMatchShowsLeaderAndAllPredictions() {
        resetBackend("""{"Match": {${match("502", -3 * 86400, "FT")}},
            "PredictionStats": {"502": {"homeTeam": 2, "draw": 1, "awayTeam": 1, "total": 4}},
            "Prediction": {"502": {${prediction("u1", 2380, 500, "Uno")}, ${prediction("u2", 2380, 100, "Dos")},
                                   ${prediction("u3", null, 50, "Tres")}, ${prediction("u4", 1150, 10, "Cuatro")}}},
            "PlayerMatch": {"502": {"7": {"id": 7, "name": "Byron", "lastName": "Castillo", "teamId": 2380, "votes": 5},
                                    "9": {"id": 9, "name": "Joao", "teamId": 1150, "votes": 2}}},
            "UserData": {"u2": {"bio": "Hincha", "location": {"city": "Quito", "country": "Ecuador"}}},
            "PredictionsByUser": {"u2": {"count": 12, "accuracy": 62.5}}}""")
        signIn("ana@example.com")
        val activity = start()
        openMatch(activity)
        // Signed in without a prediction: a finished match takes none.
        for (id in listOf(R.id.buttonSelectPredictionHomeTeam, R.id.buttonSelectPredictionDraw, R.id.buttonSelectPredictionAwayTeam))
            assertFalse(activity.findViewById<View>(id).isEnabled)
        val info = texts(activity.window.decorView)
        assertTrue(info.toString(), info.containsAll(listOf("Byron Castillo", "5 votes", "4 fans predicted this match")))

        click(activity, R.id.buttonViewAllPredictions)
        assertEquals(R.id.predictionsMatchFragment, destination(activity))
        val chart = activity.findViewById<HorizontalBarChart>(R.id.chartPredictions)
        assertEquals(listOf(2f, 1f, 1f), chart.data!!.dataSets.single().entries.map { it.y })
        assertEquals(listOf("BAR", "Draw", "EME"), (chart.xAxis.valueFormatter as IndexAxisValueFormatter).values)
        val names = listOf("Barcelona SC", "Dos", "Uno", "Draw", "Tres", "Emelec", "Cuatro")
        assertEquals(names, texts(laidOut(activity, R.id.recyclerViewPredictions)).filter { it in names })
        assertTrue(texts(activity.window.decorView).contains("1 : 0"))

        tapRow(activity, R.id.recyclerViewPredictions, 1)
        val dialog = texts(ShadowAlertDialog.getLatestAlertDialog().window!!.decorView)
        assertTrue(dialog.toString(), dialog.containsAll(listOf("Dos", "12", "62.5%", "Quito, Ecuador", "Hincha")))
    }

    @Test
    fun liveMatchVotesBestPlayerAndSharesTheVotedCard() {
        val storage = storageDir()
        resetBackend("""{$liveMatch, "PlayerMatch": {"503": {
            "9": {"id": 9, "name": "Joao", "lastName": "Rojas", "teamId": 1150, "votes": 4},
            "8": {"id": 8, "name": "Damian", "teamId": 2380, "votes": 1}}}}""")
        val uid = signIn("ana@example.com")
        val activity = start()
        openMatch(activity)
        assertFalse("predictions hidden while live", visible(activity, R.id.layoutPrediction))
        assertEquals(listOf("Joao Rojas", "Damian ", "Byron ", "Leo "), texts(laidOut(activity, R.id.recyclerViewPlayers)))

        tapRow(activity, R.id.recyclerViewPlayers, 2)
        assertEquals("Byron", read("PlayerMatchByUser/503/$uid")!!["name"])
        assertFalse(visible(activity, R.id.layoutSelectBestPlayer))
        val card = texts(activity.findViewById(R.id.layoutVotedBestPlayer))
        assertTrue(card.toString(), card.containsAll(listOf("Byron ", "Thanks for voting!")))

        click(activity, R.id.buttonShareVotedPlayer)
        val screenshot = File(storage, "Users/ana@example.com/503/bestplayer.jpg")
        assertTrue(screenshot.length() > 0)
        assertEquals(Uri.fromFile(screenshot).toString(), read("PlayerMatchByUser/503/$uid")!!["screenshot"])
        val text = sharedText(activity)
        assertTrue(text, text.startsWith("My player of the match: Byron https://share.example") && text.contains("id%3D503"))
        assertFalse("spinner left on", spinnerShown(activity, R.id.progress_bar))

        click(activity, R.id.buttonViewMoreVotedPlayers)
        assertEquals(R.id.bestPlayersFragment, destination(activity))
    }

    @Test
    fun bestPlayersListTicksSharesAndVotesForTheTappedRowAfterResort() {
        resetBackend("""{$liveMatch, "PlayerMatch": {"503": {
            "7": {"id": 7, "name": "Byron", "teamId": 2380, "votes": 1},
            "8": {"id": 8, "name": "Damian", "teamId": 2380, "votes": 1},
            "9": {"id": 9, "name": "Joao", "teamId": 1150, "votes": 4}}}}""")
        val uid = signIn("ana@example.com")
        db().child("PlayerMatchByUser/503/$uid").setValue(mapOf("id" to 9, "name" to "Joao", "teamId" to 1150, "votes" to 4))
        val activity = start()
        openMatch(activity)
        click(activity, R.id.buttonViewMoreVotedPlayers)
        val list = laidOut(activity, R.id.recyclerViewPlayers)
        assertEquals(listOf("Joao ", "4", "Byron ", "1", "Damian ", "1"), texts(list))
        assertTrue("voted player ticked", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.checkBox).visibility == View.VISIBLE)

        shadowOf(activity).clickMenuItem(R.id.mShare)
        idle()
        assertTrue(sharedText(activity).startsWith("My player of the match: Joao https://share.example"))

        tapRow(activity, R.id.recyclerViewPlayers, 2) // Damian
        assertEquals("Damian", read("PlayerMatchByUser/503/$uid")!!["name"])
        assertEquals(listOf("Joao ", "4", "Damian ", "2", "Byron ", "1"), texts(laidOut(activity, R.id.recyclerViewPlayers)))
        tapRow(activity, R.id.recyclerViewPlayers, 2) // now Byron
        assertEquals("Byron", read("PlayerMatchByUser/503/$uid")!!["name"])
    }

    @Test
    fun predictionAsksForSignInAndRefusesAnAccountWithoutEmail() {
        resetBackend("{$comingMatch}")
        val activity = start()
        openMatch(activity)
        click(activity, R.id.buttonSelectPredictionDraw)
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(SignInStandInActivity::class.java.name, request.intent.component!!.className)
        assertNull(read("Prediction/501"))

        // An account with no e-mail (a phone sign-in) as the stand-in keeps it.
        app.getSharedPreferences("firebase_auth_standin", Context.MODE_PRIVATE).edit()
            .putString("current", "phone1").putLong("phone1.created", 1L).commit()
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null)
        idle()
        assertEquals("Your account has no email address. Sign in with another method.", ShadowToast.getTextOfLatestToast())
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertNull(read("Prediction/501"))

        click(activity, R.id.buttonSelectPredictionDraw)
        val again = shadowOf(activity).nextStartedActivityForResult
        val uid = signIn("ana@example.com")
        shadowOf(activity).receiveResult(again.intent, Activity.RESULT_OK, null)
        idle()
        click(activity, R.id.buttonSelectPredictionDraw)
        val saved = read("Prediction/501/$uid")!!
        assertEquals(uid, saved["userId"])
        assertFalse("a draw has no team", saved.containsKey("teamId"))
    }

    @Test
    fun finishedMatchTakesNoPredictionAfterSignInFromItsButton() {
        resetBackend("""{"Match": {${match("502", -3 * 86400, "FT")}},
            "PredictionStats": {"502": {"homeTeam": 2, "draw": 1, "awayTeam": 1, "total": 4}}}""")
        val activity = start()
        openMatch(activity)
        click(activity, R.id.buttonSelectPredictionHomeTeam)
        val request = shadowOf(activity).nextStartedActivityForResult
        signIn("ana@example.com")
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null)
        idle()
        for (id in listOf(R.id.buttonSelectPredictionHomeTeam, R.id.buttonSelectPredictionDraw, R.id.buttonSelectPredictionAwayTeam))
            assertFalse(activity.findViewById<View>(id).isEnabled)
    }

    @Test
    fun predictionButtonsStayDisabledWhenStatsArriveAfterTheUsersPrediction() {
        resetBackend("{$comingMatch}")
        val uid = signIn("ana@example.com")
        db().child("Prediction/501/$uid").setValue(mapOf("userId" to uid, "teamId" to 1150, "timestamp" to now - 60))
        val activity = start()
        openMatch(activity)
        assertTrue(texts(activity.window.decorView).contains("Emelec to win!"))
        assertFalse(activity.findViewById<View>(R.id.buttonSelectPredictionHomeTeam).isEnabled)

        db().child("PredictionStats/501/total").setValue(11)
        idle()
        for (id in listOf(R.id.buttonSelectPredictionHomeTeam, R.id.buttonSelectPredictionDraw, R.id.buttonSelectPredictionAwayTeam))
            assertFalse(activity.findViewById<View>(id).isEnabled)
    }

    @Test
    fun accuracyNotYetKnownIsLeftBlankInPredictionDialogAndProfile() {
        resetBackend("""{"Match": {${match("502", -3 * 86400, "FT")}},
            "PredictionStats": {"502": {"homeTeam": 1, "draw": 0, "awayTeam": 0, "total": 1}},
            "Prediction": {"502": {${prediction("u5", 2380, 100, "Cinco")}}},
            "UserData": {"u5": {"bio": "Nuevo"}}, "PredictionsByUser": {"u5": {"count": 2}}}""")
        val activity = start()
        openMatch(activity)
        click(activity, R.id.buttonViewAllPredictions)
        tapRow(activity, R.id.recyclerViewPredictions, 1)
        val dialog = texts(ShadowAlertDialog.getLatestAlertDialog().window!!.decorView)
        assertTrue(dialog.toString(), dialog.contains("2") && dialog.none { it.contains("null") })

        val uid = signIn("bea@example.com")
        db().child("PredictionsByUser/$uid").setValue(mapOf("count" to 3))
        activity.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.profile_navigation
        idle()
        val profile = texts(activity.window.decorView)
        assertTrue(profile.toString(), profile.contains("3") && profile.none { it.contains("null") })
    }

    @Test
    fun bestPlayersListSharesTheVoteMadeThere() {
        resetBackend("{$liveMatch}")
        val uid = signIn("ana@example.com")
        val activity = start()
        openMatch(activity)
        // No vote yet: the list is opened from the players to vote for. A first vote, then another.
        click(activity, R.id.buttonViewMorePlayers)
        assertEquals(R.id.bestPlayersFragment, destination(activity))
        for (name in listOf("Byron", "Damian")) {
            val list = laidOut(activity, R.id.recyclerViewPlayers)
            tapRow(activity, R.id.recyclerViewPlayers, (0 until list.adapter!!.itemCount).first { name in texts(list.getChildAt(it)).first() })
            assertEquals(name, read("PlayerMatchByUser/503/$uid")!!["name"])
            shadowOf(activity).clickMenuItem(R.id.mShare)
            idle()
            assertTrue(sharedText(activity).startsWith("My player of the match: $name https://share.example"))
        }
    }
}
