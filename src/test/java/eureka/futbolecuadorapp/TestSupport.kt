/*
 * Shared test helpers: resetBackend rebuilds database, broadcast and Firebase state before a test
 * starts any activity; idle runs due main-looper work; and texts collects visible text from a view
 * tree for assertions.
 */
package eureka.futbolecuadorapp

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.FirebaseApp
import com.google.firebase.database.FirebaseDatabase
import eureka.futbolecuadorapp.firebase.UtilsFirebase
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Fresh database replacement (seeded from [json] or [file]) and Firebase for each test. */
fun resetBackend(json: String? = null, file: String? = null) {
    // file wins over json. json is written to a temp file that is removed when the JVM exits. With
    // neither given, the path is null and the property is set empty.
    val path = file ?: json?.let { File.createTempFile("db-", ".json").apply { writeText(it); deleteOnExit() }.path }
    val configured = System.getProperty("firebase.database.file") ?: ""
    System.setProperty("firebase.database.file", path ?: "")
    // Empties the cached instances map by reflection, so that getInstance builds a new database
    // instead of returning one from an earlier test. The seed path is in place only for that call,
    // and the earlier value is put back afterwards.
    FirebaseDatabase::class.java.getDeclaredField("instances").apply { isAccessible = true }
        .let { (it.get(null) as MutableMap<*, *>).clear() }
    FirebaseDatabase.getInstance(UtilsFirebase.dataBaseURL)
    System.setProperty("firebase.database.file", configured)
    // Receivers registered by fragments of earlier tests stay in this singleton.
    LocalBroadcastManager::class.java.getDeclaredField("mInstance").apply { isAccessible = true }.set(null, null)
    // Drops every FirebaseApp before initializing one with this test's application.
    FirebaseApp.clearInstancesForTest()
    FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
}

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Every text shown (visible) under [view]. */
fun texts(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> emptyList()
    view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}
