/*
 * Starts MainActivity under Robolectric on a tall phone screen with native graphics and checks
 * what the first screens show. The first test seeds the backend from a JSON file and dismisses the
 * notification request. It then checks the three bottom tabs and the news and match texts, prints
 * every shown text and writes a PNG of the window. The second test always seeds the example file
 * and switches tabs through the bottom bar, expecting each tab's main list or pager to be visible.
 */
package eureka.futbolecuadorapp

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start (README): MainActivity on the data file that -Dfirebase.database.file names
 * (stubs/data/example.json by default); prints the texts shown and saves target/screenshots/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class AppStartTest {

    @Test
    fun startShowsBottomBarAndSeededNews() {
        // An absent property and a blank one both fall back to the example file, because ifBlank
        // turns "" into null and the elvis then picks the default.
        resetBackend(file = System.getProperty("firebase.database.file")?.ifBlank { null } ?: "stubs/data/example.json")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Runs the posted work so the first destination and its data are on screen before anything
        // is clicked.
        idle()
        // First start on API 33+: the notification request comes first; "Later" goes back to News.
        activity.findViewById<View>(R.id.buttonSkip)!!.performClick()
        idle()
        val root = activity.window.decorView
        val nav = activity.findViewById<BottomNavigationView>(R.id.nav_view)!!
        // Tabs must appear in the order News, Matches, Profile, compared by menu item id.
        assertEquals(listOf(R.id.mobile_navigation, R.id.matches_navigation, R.id.profile_navigation),
            (0 until nav.menu.size()).map { nav.menu.getItem(it).itemId })
        val shown = texts(root)
        shown.forEach { println(it) }
        assertTrue(shown.toString(), shown.any { it.contains("Liga de Quito") })
        // The match strip, loaded while the notification request was shown, is bound once News is back.
        assertTrue(shown.toString(), shown.contains("EME"))

        // Bitmap.createBitmap throws on a zero width or height, so a root that was never laid out
        // still yields a 1x1 image.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // mkdirs creates the folder when it is missing; the PNG is written at full quality and use
        // closes the stream.
        File("target/screenshots").mkdirs()
        File("target/screenshots/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun matchesAndProfileTabsShowTheirStartScreens() {
        // Uses the example file whatever the property says, so the tab checks never depend on
        // other data.
        resetBackend(file = "stubs/data/example.json")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val nav = activity.findViewById<BottomNavigationView>(R.id.nav_view)!!
        // Setting selectedItemId acts like a tap on the bar and switches to that tab's graph.
        nav.selectedItemId = R.id.matches_navigation
        idle()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.recyclerViewMatches)?.visibility)
        nav.selectedItemId = R.id.profile_navigation
        idle()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.viewPager)?.visibility)
    }
}
