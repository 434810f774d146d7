/*
 * Drives the Profile tab of MainActivity under Robolectric against a seeded database. Each test
 * resets the backend, and most sign Ana in through SignInStandInActivity and then seed data()
 * under her uid. The app is then started on the Profile tab and driven through its views, menu
 * items and dialogs. Navigation is checked through the NavController of the primary
 * NavHostFragment. Results are read back from the database with dbValue, from the default shared
 * preferences with favouritePrefs, and from shown text. An idle() call follows each action, and
 * waitFor polls where the work finishes off the main thread.
 */
package eureka.futbolecuadorapp

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.SearchView
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.firebase.ui.auth.SignInStandInActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import eureka.futbolecuadorapp.firebase.UtilsFirebase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.File
import java.util.Locale
import javax.imageio.ImageIO

/** The profile screens from the app's start, on the Profile tab. */
@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest {

    /**
     * A getter, so each access returns the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** LocalBroadcastManager is a process-wide singleton: fragments of earlier tests' activities would still receive. */
    @Before
    fun freshLocalBroadcasts() {
        // Clearing the static instance makes the next getInstance build a new manager, so
        // receivers registered by earlier tests' fragments are dropped along with the old one.
        LocalBroadcastManager::class.java.getDeclaredField("mInstance").apply { isAccessible = true }.set(null, null)
    }
    /**
     * Seconds since the epoch, taken once per test instance. The seeded timestamps are offsets
     * back from it, so the ages of the seeded entries stay fixed relative to each other.
     */
    private val now = System.currentTimeMillis() / 1000

    /**
     * A JSON member keyed by the team id. Within a league the team list orders by fansCount, so
     * league 1 lists Liga de Quito (130), Barcelona SC (120), then Emelec (95).
     */
    private fun team(id: Int, name: String, fans: Int, league: Int) =
        """"$id": {"id": $id, "name": "$name", "imageURL": "https://images.example/$id.png", "fansCount": $fans,
           "league": {"id": $league, "name_en": "League $league", "name_es": "Liga $league"}}"""

    /**
     * An activity entry keyed by its news id and stamped ago seconds before now. With the ages
     * used in data(), newest first is news-2 (60), news-4 (2000), news-3 (3000), news-1 (4000).
     */
    private fun activity(news: String, ago: Long) =
        """"$news": {"parentId": "$news", "title": "Title $news", "sourceName": "Diario", "type": "news",
           "comment": "Comment $news", "timestamp": ${now - ago}}"""

    /** Six teams in two leagues; [uid] has a bio, a location, two favourite teams, predictions and four activities. */
    private fun data(uid: String, favourites: Boolean = true) = """{
      "Team": {${team(2380, "Barcelona SC", 120, 1)}, ${team(1150, "Emelec", 95, 1)}, ${team(2391, "Liga de Quito", 130, 1)},
               ${team(3102, "Aucas", 40, 2)}, ${team(3110, "Orense", 10, 2)}, ${team(3120, "Macara", 20, 2)}},
      "UserData": {"$uid": {"email": "ana@example.com", "bio": "Hincha torera",
          "location": {"city": "Quito", "country": "Ecuador", "state": "Pichincha", "latitude": -0.18, "longitude": -78.47}
          ${if (favourites) """, "team": {"2380": {"id": 2380, "name": "Barcelona SC", "fansCount": 120},
                                         "1150": {"id": 1150, "name": "Emelec", "fansCount": 95}}""" else ""}}},
      "PredictionsByUser": {"$uid": {"count": 12, "accuracy": 41.75}},
      "UserActivity": {"$uid": {${activity("news-1", 4000)}, ${activity("news-2", 60)}, ${activity("news-3", 3000)},
          ${activity("news-4", 2000)}}},
      "News": {"news-2": {"title": "Noticia dos", "detail": "Texto", "sourceName": "Diario", "sourceURL": "https://news.example/2",
          "timestamp": ${now - 600}, "type": "news", "active": true}}
    }"""

    /**
     * The JSON goes to resetBackend. signedInUser calls this only after sign-in, because the
     * seeded nodes are keyed by the uid that sign-in produces.
     */
    private fun seed(json: String) =
        resetBackend(json = json)

    /** Signs in on the stand-in's screen (for [started], or on its own) and returns it finished. */
    private fun standInSignIn(email: String, name: String, started: Intent? = null): Activity {
        // started is null for a direct sign-in. Passing the intent the app launched makes the
        // screen run as the app started it, so its result can be handed back.
        val standIn = Robolectric.buildActivity(SignInStandInActivity::class.java, started).setup().get()
        // The email goes into android.R.id.text1 and the name into text2, and button1 submits
        // them. The activity is returned so callers can read its result code and intent through
        // its shadow.
        standIn.findViewById<EditText>(android.R.id.text1).setText(email)
        standIn.findViewById<EditText>(android.R.id.text2).setText(name)
        standIn.findViewById<Button>(android.R.id.button1).performClick()
        return standIn
    }

    /** Ana's account (signed in on an earlier run) with the seeded data under its uid; returns the uid. */
    private fun signedInUser(favourites: Boolean = true): String {
        // The backend is reset before sign-in. Seeding must come after sign-in, since data() needs
        // the uid that sign-in creates.
        resetBackend()
        standInSignIn("ana@example.com", "Ana")
        // The non-null assertion fails the test at once if the sign-in above left no current user.
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        seed(data(uid, favourites))
        return uid
    }

    private fun startOnProfile(): AppCompatActivity {
        // setup() takes the activity through create, start and resume. An idle() call follows
        // before the tab switch and again after it, before any view is read.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // The Profile tab is chosen by setting the bottom navigation's selected item, as a tap
        // would.
        activity.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.profile_navigation
        idle()
        return activity
    }

    private fun nav(activity: AppCompatActivity): NavController =
        (activity.supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController

    private fun shown(activity: Activity) = texts(activity.window.decorView)

    private fun dbValue(path: String): Any? {
        var value: Any? = null
        // A single-value listener is attached, and idle() runs before returning. If no snapshot
        // has arrived by then, or the read is cancelled, the result stays null.
        FirebaseDatabase.getInstance(UtilsFirebase.dataBaseURL).reference.child(path)
            .addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) { value = snapshot.value }
                override fun onCancelled(error: DatabaseError) {}
            })
        idle()
        return value
    }

    /**
     * Reads the default preferences file, named after the package plus _preferences. It returns
     * null when no favoriteTeam entry exists, as after sign-out.
     */
    private fun favouritePrefs() =
        app.getSharedPreferences("${app.packageName}_preferences", Context.MODE_PRIVATE).getString("favoriteTeam", null)

    /** The list [id] laid out in full, as on a tall screen. */
    private fun rows(activity: Activity, id: Int): RecyclerView = activity.findViewById<RecyclerView>(id).apply {
        // The width is exactly 1080 px and the height may grow to 5000 px. A short list therefore
        // lays out all its rows, and findViewHolderForAdapterPosition finds a holder at every
        // position.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, measuredHeight)
    }

    private fun tapRow(activity: Activity, id: Int, position: Int) {
        // The non-null assertion makes a position that was not laid out fail here rather than be
        // skipped silently.
        rows(activity, id).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    private fun tapDialog(button: Int) {
        // button is one of AlertDialog.BUTTON_POSITIVE, BUTTON_NEGATIVE or BUTTON_NEUTRAL. Only
        // the most recently shown dialog is used.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick()
        idle()
    }

    /** Work off the main thread (Glide, Geocoder) ends with a post to it. */
    private fun waitFor(what: String, condition: () -> Boolean) {
        // Runs up to 400 rounds of idle, check and a 25 ms sleep, about 10 s of sleeping in all.
        // It then fails with the name of what was awaited.
        repeat(400) { idle(); if (condition()) return; Thread.sleep(25) }
        throw AssertionError("timed out waiting for $what")
    }

    private fun answerPermission(activity: Activity, granted: Boolean) {
        // Answers the last permission request the activity made. When granted, the app is granted
        // the permissions first, so later permission checks agree with the callback.
        val request = shadowOf(activity).lastRequestedPermission
        if (granted) shadowOf(app).grantPermissions(*request.requestedPermissions)
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // Every requested permission gets the same result: two location permissions requested
        // together both come back granted or both denied.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { result })
        idle()
    }

    private fun openEditProfile(activity: AppCompatActivity) {
        // When signed in, the login button opens the edit screen instead of starting sign-in. The
        // assertion fails fast if it does not.
        activity.findViewById<View>(R.id.buttonLoginProfile).performClick()
        idle()
        assertEquals(R.id.userProfileDetailFragment, nav(activity).currentDestination?.id)
    }

    // Sign in (login button) through the sign-in stand-in, sign out (menu, confirm).
    @Test
    fun signInShowsProfileAndSignOutClearsIt() {
        // The first sign-in only learns Ana's uid. Signing out right after means the app starts
        // signed out, with her data already seeded under that uid.
        resetBackend()
        standInSignIn("ana@example.com", "Ana")
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        FirebaseAuth.getInstance().signOut()
        seed(data(uid))
        val activity = startOnProfile()
        assertFalse(shown(activity).contains("Ana"))

        activity.findViewById<View>(R.id.buttonLoginProfile).performClick()
        // The login button starts the sign-in screen for a result. Its intent is reused below so
        // that screen runs as the app launched it.
        val started = shadowOf(activity).nextStartedActivityForResult
        val standIn = standInSignIn("ana@example.com", "Ana", started.intent)
        // The sign-in screen's own result code and intent are fed back to MainActivity as the
        // activity result.
        shadowOf(activity).receiveResult(started.intent, shadowOf(standIn).resultCode, shadowOf(standIn).resultIntent)
        idle()
        // The header and, through the showProfileInfo broadcast, the profile info page.
        assertTrue(shown(activity).containsAll(listOf("Ana", "Hincha torera", "Barcelona SC", "Emelec")))
        // favoriteTeam in the preferences is filled from the seeded team node once the user is
        // signed in.
        assertTrue(favouritePrefs()!!.contains("Barcelona SC"))

        // Sign-out goes through the menu. Only the confirmation dialog's positive button clears
        // the account and the favourites.
        shadowOf(activity).clickMenuItem(R.id.mLogout)
        idle()
        tapDialog(AlertDialog.BUTTON_POSITIVE)
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertNull(favouritePrefs())
        val after = shown(activity)
        // None of the signed-in texts may remain, nor the title of the newest activity, news-2.
        assertFalse(after.toString(), after.any { it in listOf("Ana", "Hincha torera", "Barcelona SC", "Title news-2") })
        // The signed-out profile shows the select_team prompt in their place.
        assertTrue(after.contains(app.getString(R.string.select_team)))
    }

    // Error path: the favourite-team button signs in while signed out; an account without email is refused.
    @Test
    fun signInWithoutEmailIsRefusedAndSignedOut() {
        // The backend is empty and nobody is signed in, so the favourite-team button has to start
        // sign-in.
        seed("{}")
        val activity = startOnProfile()
        activity.findViewById<View>(R.id.buttonSelectFavoriteTeam).performClick()
        idle()
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(SignInStandInActivity::class.java.name, started.intent.component?.className)
        // A provider that gives no address (the stand-in's form always has one): a local account without email.
        app.getSharedPreferences("firebase_auth_standin", Context.MODE_PRIVATE).edit().putString("current", "phone-user").commit()
        // RESULT_OK arrives with no data intent. The app then has to read the account itself and
        // refuse it for lacking an email.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null)
        idle()
        assertEquals(app.getString(R.string.error_login_without_email), ShadowToast.getTextOfLatestToast())
        assertNull(FirebaseAuth.getInstance().currentUser)
    }

    // Profile header from the user, UserData and PredictionsByUser; the pager's two tabs.
    @Test
    fun profileHeaderShowsUserDataAndPredictions() {
        signedInUser()
        val activity = startOnProfile()
        val shown = shown(activity)
        // Accuracy 41.75 shows as 41.8%, rounded to one decimal place. "Quito, Ecuador" joins the
        // city and country of the seeded location.
        assertTrue(shown.toString(), shown.containsAll(listOf("Ana", "Hincha torera", "Quito, Ecuador", "12", "41.8%")))

        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        // There are two tabs, and selecting the second moves the ViewPager to item 1, which shows
        // the tabs drive the pages.
        assertEquals(2, tabs.tabCount)
        tabs.getTabAt(1)!!.select()
        idle()
        assertEquals(1, activity.findViewById<ViewPager>(R.id.viewPager).currentItem)
    }

    // The header follows later changes of the user's prediction record.
    @Test
    fun profileHeaderFollowsPredictionAccuracyChanges() {
        val uid = signedInUser()
        val activity = startOnProfile()
        // The write comes after the screen is up. The header can only change if it keeps listening
        // rather than reading once.
        FirebaseDatabase.getInstance(UtilsFirebase.dataBaseURL).reference.child("PredictionsByUser/$uid")
            .setValue(mapOf("count" to 13, "accuracy" to 44.5))
        idle()
        assertTrue(shown(activity).toString(), shown(activity).containsAll(listOf("13", "44.5%")))
    }

    // Favourite teams, three newest activities with "view all", rows open the news detail.
    @Test
    fun profileInfoShowsTeamsAndActivityAndOpensNews() {
        signedInUser()
        val activity = startOnProfile()
        // Both seeded favourites appear as rows: Barcelona SC and Emelec.
        assertEquals(2, rows(activity, R.id.recyclerViewFavoriteTeams).adapter!!.itemCount)
        assertTrue(favouritePrefs()!!.contains("Emelec"))
        // Four activities are seeded, but only the three newest are listed: news-2, news-4 and
        // news-3.
        assertEquals(3, rows(activity, R.id.recyclerViewUserActivity).adapter!!.itemCount)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.layoutHeaderRecentActivity).visibility)

        tapRow(activity, R.id.recyclerViewUserActivity, 0)  // newest: news-2
        assertEquals(R.id.newsDetailFragment, nav(activity).currentDestination?.id)
        assertTrue(shown(activity).contains("Noticia dos"))
        // Returning to the profile is needed because the next step uses its view-all button.
        nav(activity).popBackStack()
        idle()

        activity.findViewById<View>(R.id.buttonViewAllActivity).performClick()
        idle()
        assertEquals(R.id.userAllActivityFragment, nav(activity).currentDestination?.id)
        // All four activities appear newest first, so position 3 is news-1, the oldest at 4000 s.
        assertEquals(4, rows(activity, R.id.recyclerView).adapter!!.itemCount)
        tapRow(activity, R.id.recyclerView, 3)  // oldest: news-1
        assertEquals(R.id.newsDetailFragment, nav(activity).currentDestination?.id)
        // The tapped row's news id reaches the detail screen as its newsId argument.
        assertEquals("news-1", nav(activity).currentBackStackEntry!!.arguments!!.getString("newsId"))
    }

    // Teams by league (Spanish names), most fans first; tap toggles; save writes, keeps prefs, goes back.
    @Test
    @Config(qualifiers = "es")
    fun favouriteTeamsAreToggledAndSaved() {
        val uid = signedInUser()
        val activity = startOnProfile()
        // Tapping a favourite-team row opens the team picker, not a team page.
        tapRow(activity, R.id.recyclerViewFavoriteTeams, 0)
        assertEquals(R.id.teamsFragment, nav(activity).currentDestination?.id)
        val list = rows(activity, R.id.recyclerView)
        val names = (0 until list.adapter!!.itemCount).map { texts(list.findViewHolderForAdapterPosition(it)!!.itemView).first() }
        // Headers come from name_es under the es qualifier and sit at positions 0 and 4. Teams
        // follow by fans: Liga de Quito 130, Barcelona SC 120, Emelec 95, then Aucas 40, Macara
        // 20, Orense 10.
        assertEquals(listOf("Liga 1", "Liga de Quito", "Barcelona SC", "Emelec", "Liga 2", "Aucas", "Macara", "Orense"), names)

        tapRow(activity, R.id.recyclerView, 3)  // Emelec off
        tapRow(activity, R.id.recyclerView, 5)  // Aucas on
        // Save writes nothing until its confirmation dialog is accepted.
        shadowOf(activity).clickMenuItem(R.id.mSave)
        idle()
        tapDialog(AlertDialog.BUTTON_POSITIVE)
        // Barcelona SC stays, Emelec is dropped and Aucas is added, so the team node holds exactly
        // the keys 2380 and 3102.
        assertEquals(setOf("2380", "3102"), (dbValue("UserData/$uid/team") as Map<*, *>).keys)
        assertEquals(app.getString(R.string.favorite_teams_saved), ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.profileFragment2, nav(activity).currentDestination?.id)
        assertTrue(favouritePrefs()!!.contains("Aucas") && !favouritePrefs()!!.contains("Emelec"))
        // The profile shown after going back already lists the new selection.
        assertTrue(shown(activity).containsAll(listOf("Barcelona SC", "Aucas")))
    }

    // Rule: at most five favourite teams; the sixth is refused with a toast.
    @Test
    fun sixthFavouriteTeamIsRefused() {
        // No favourites are seeded, so every tap below adds a team.
        val uid = signedInUser(favourites = false)
        val activity = startOnProfile()
        // Pressed while signed in with no favourites, this button opens the team picker directly.
        activity.findViewById<View>(R.id.buttonSelectFavoriteTeam).performClick()
        idle()
        // Positions 1–3 and 5–7 are the six teams around the league headers at 0 and 4. The sixth
        // tap, on position 7 (Orense), would go over the limit of five.
        for (position in listOf(1, 2, 3, 5, 6, 7)) tapRow(activity, R.id.recyclerView, position)
        assertEquals(app.getString(R.string.max_favorite_teams), ShadowToast.getTextOfLatestToast())
        shadowOf(activity).clickMenuItem(R.id.mSave)
        idle()
        tapDialog(AlertDialog.BUTTON_POSITIVE)
        // Only the five accepted selections are stored.
        assertEquals(5, (dbValue("UserData/$uid/team") as Map<*, *>).size)
    }

    // Edit name and bio, photo from the gallery, location by search (asking for the permission); save.
    @Test
    fun editProfileSavesNamePhotoBioAndSearchedLocation() {
        val uid = signedInUser()
        val activity = startOnProfile()
        openEditProfile(activity)
        assertTrue(shown(activity).containsAll(listOf("Hincha torera", "Quito, Ecuador", "ana@example.com")))
        activity.findViewById<EditText>(R.id.textName).setText("Ana María")
        activity.findViewById<EditText>(R.id.textBio).setText("Nueva bio")

        // The permission is granted ahead of time, so choosing the gallery starts the pick without
        // a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        activity.findViewById<View>(R.id.buttonSelectPhoto).performClick()
        idle()
        tapDialog(AlertDialog.BUTTON_POSITIVE)  // gallery
        // An 8x8 PNG on disk gives the picked Uri a real image to decode.
        val png = File.createTempFile("picked", ".png").apply { deleteOnExit() }
        ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png)
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(png)))
        // The image loads off the main thread, hence waitFor instead of a single idle().
        waitFor("the picked photo") { activity.findViewById<ImageView>(R.id.imageViewProfile).drawable is BitmapDrawable }

        activity.findViewById<View>(R.id.buttonLocation).performClick()
        idle()
        // Here the location button asks for a permission first. Granting it is what opens the
        // location screen.
        answerPermission(activity, granted = true)
        assertEquals(R.id.userLocationFragment, nav(activity).currentDestination?.id)
        val search = activity.findViewById<SearchView>(R.id.searchView)
        // A query with no match must empty the list first, so the later count of 2 is known to
        // come from "qu".
        search.setQuery("Xyz", true)
        waitFor("the search with no match") { rows(activity, R.id.recyclerViewLocations).adapter?.itemCount == 0 }
        search.setQuery("qu", true)
        waitFor("the search") { rows(activity, R.id.recyclerViewLocations).adapter?.itemCount == 2 }
        assertEquals(listOf("Quito, Ecuador", "Quevedo, Ecuador"), texts(rows(activity, R.id.recyclerViewLocations)))
        // Position 1 is Quevedo. Selecting it returns to the edit screen with that location filled
        // in.
        tapRow(activity, R.id.recyclerViewLocations, 1)
        assertEquals(R.id.userProfileDetailFragment, nav(activity).currentDestination?.id)
        assertTrue(shown(activity).contains("Quevedo, Ecuador"))
        // The picked photo must still be shown after the round trip to the location screen.
        waitFor("the picked photo again") { activity.findViewById<ImageView>(R.id.imageViewProfile).drawable is BitmapDrawable }

        shadowOf(activity).clickMenuItem(R.id.mSave)
        idle()
        tapDialog(AlertDialog.BUTTON_POSITIVE)
        // Saving finishes off the main thread, so the test waits for the profile_saved toast
        // before reading the user back.
        waitFor("the save") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.profile_saved) }
        val user = FirebaseAuth.getInstance().currentUser!!
        assertEquals("Ana María", user.displayName)
        // The photo is stored as profile.jpg under filesDir/storage/Users/<email>, and photoUrl
        // points at that file.
        assertEquals(File(app.filesDir, "storage/Users/ana@example.com/profile.jpg"), File(user.photoUrl!!.path!!))
        assertTrue(File(user.photoUrl!!.path!!).length() > 0)
        assertEquals("Nueva bio", dbValue("UserData/$uid/bio"))
        assertEquals("Quevedo", (dbValue("UserData/$uid/location") as Map<*, *>)["city"])
    }

    // Read back: camera photo and current position saved, then the Profile header shows them.
    @Test
    fun savedProfileIsReadBackByTheHeader() {
        signedInUser()
        // The camera feature and every camera, storage and location permission are in place
        // beforehand, so neither the camera nor the position lookup asks.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // A fixed GPS fix at -2.2, -79.9, which the location screen resolves to "Guayaquil,
        // Ecuador".
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply { latitude = -2.2; longitude = -79.9; time = System.currentTimeMillis() })
        val activity = startOnProfile()
        openEditProfile(activity)
        activity.findViewById<EditText>(R.id.textBio).setText("Desde Guayaquil")

        activity.findViewById<View>(R.id.buttonSelectPhoto).performClick()
        idle()
        tapDialog(AlertDialog.BUTTON_NEUTRAL)  // camera
        val capture = shadowOf(activity).nextStartedActivityForResult
        // The camera result carries an 8x8 bitmap in the data extra, the way a thumbnail capture
        // returns it.
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK,
            Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)))
        waitFor("the photo") { activity.findViewById<ImageView>(R.id.imageViewProfile).drawable is BitmapDrawable }

        activity.findViewById<View>(R.id.buttonLocation).performClick()
        // A missing adapter counts as zero rows. The wait ends once the current position has
        // produced at least one place.
        waitFor("the current position") { rows(activity, R.id.recyclerViewLocations).adapter?.itemCount ?: 0 > 0 }
        assertEquals("Guayaquil, Ecuador", texts(rows(activity, R.id.recyclerViewLocations).getChildAt(0)).single())
        tapRow(activity, R.id.recyclerViewLocations, 0)
        waitFor("the photo again") { activity.findViewById<ImageView>(R.id.imageViewProfile).drawable is BitmapDrawable }

        shadowOf(activity).clickMenuItem(R.id.mSave)
        idle()
        tapDialog(AlertDialog.BUTTON_POSITIVE)
        waitFor("the save") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.profile_saved) }
        assertTrue(FirebaseAuth.getInstance().currentUser!!.photoUrl.toString().endsWith("profile.jpg"))
        // Popping back to the Profile header shows that it reads back the saved bio and location.
        nav(activity).popBackStack()
        idle()
        assertTrue(shown(activity).containsAll(listOf("Ana", "Desde Guayaquil", "Guayaquil, Ecuador")))
    }

    // Delete the account: confirm, deleted, signed out, toast, back to a signed-out header.
    @Test
    fun deleteAccountSignsOutAndGoesBack() {
        signedInUser()
        val activity = startOnProfile()
        openEditProfile(activity)
        activity.findViewById<View>(R.id.buttonDeleteAccount).performClick()
        idle()
        tapDialog(AlertDialog.BUTTON_NEGATIVE)  // delete
        assertNull(FirebaseAuth.getInstance().currentUser)
        // No entry with an ".email" key may remain in the firebase_auth_standin preferences after
        // the deletion.
        assertFalse(app.getSharedPreferences("firebase_auth_standin", Context.MODE_PRIVATE).all.keys.any { it.endsWith(".email") })
        assertEquals(app.getString(R.string.user_deleted), ShadowToast.getTextOfLatestToast())
        // After deletion the app navigates back from the edit screen to the profile.
        assertEquals(R.id.profileFragment2, nav(activity).currentDestination?.id)
        val after = shown(activity)
        assertFalse(after.toString(), after.any { it in listOf("Ana", "Hincha torera", "Quito, Ecuador", "Barcelona SC") })
    }

    // A tap on an activity row of a list that an update just replaced is ignored.
    @Test
    fun activityRowOfAReplacedListIsIgnored() {
        val uid = signedInUser()
        val activity = startOnProfile()
        // The view of the first row, news-2, is held before the update arrives.
        val row = rows(activity, R.id.recyclerViewUserActivity).findViewHolderForAdapterPosition(0)!!.itemView
        // Removing news-1 changes the activity node, so the held row belongs to a list that has
        // been replaced.
        FirebaseDatabase.getInstance(UtilsFirebase.dataBaseURL).reference.child("UserActivity/$uid/news-1").removeValue()
        idle()
        row.performClick()
        idle()
        // The stale tap leaves the profile where it is, with no navigation.
        assertEquals(R.id.profileFragment2, nav(activity).currentDestination?.id)
    }
}
