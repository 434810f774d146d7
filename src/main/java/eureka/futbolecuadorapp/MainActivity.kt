/*
 * Hosts the app's bottom-navigation shell and drives radio playback from media-control broadcasts.
 * onCreate sets things up in order: the navigation graphs, ads, deep links, a radio fetch,
 * preferences, the player, the broadcast receiver and, for a signed-in user, a device-token
 * upload. Radios arrive later through returnRadios and are stored in preferences under "radios".
 * The receiver reads that list and the "selectedRadio" entry to step through stations or toggle
 * playback. onDestroy unregisters the receiver, releases the player and stops the
 * clear-from-recents service.
 */
package eureka.futbolecuadorapp

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.PersistableBundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.ui.setupActionBarWithNavController
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.FirebaseApp
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.google.gson.Gson
import eureka.futbolecuadorapp.databinding.ActivityMainBinding
import eureka.futbolecuadorapp.firebase.analytics.AnalyticsFirebase
import eureka.futbolecuadorapp.firebase.analytics.AnalyticsInteractor
import eureka.futbolecuadorapp.firebase.analytics.AnalyticsManager
import eureka.futbolecuadorapp.firebase.auth.AuthFirebaseInteractor
import eureka.futbolecuadorapp.firebase.auth.AuthFirebaseUI
import eureka.futbolecuadorapp.firebase.auth.AuthManager
import eureka.futbolecuadorapp.firebase.messaging.TokenNotificationFirebase
import eureka.futbolecuadorapp.firebase.radio.RadiosFirebase
import eureka.futbolecuadorapp.firebase.radio.RadiosFirebaseListener
import eureka.futbolecuadorapp.firebase.radio.RadiosInteractor
import eureka.futbolecuadorapp.firebase.radio.RadiosManager
import eureka.futbolecuadorapp.firebase.userData.UserDataFirebase
import eureka.futbolecuadorapp.firebase.userData.UserDataInteractor
import eureka.futbolecuadorapp.firebase.userData.UserDataManager
import eureka.futbolecuadorapp.helpers.SharedPrefApi
import eureka.futbolecuadorapp.services.OnClearFromRecentService
import eureka.futbolecuadorapp.ui.Radio.model.OnPlayerManagerListener
import eureka.futbolecuadorapp.ui.Radio.model.PlayerManager
import eureka.futbolecuadorapp.ui.Radio.model.RadioModel

/**
 * Serves as the listener for radio fetch results and player state, so those results land in the
 * overrides at the end of the class.
 */
class MainActivity : AppCompatActivity(), RadiosFirebaseListener, OnPlayerManagerListener, OnInitializationCompleteListener {
    private lateinit var binding: ActivityMainBinding
    private lateinit var navView: BottomNavigationView
    private lateinit var playerManager: PlayerManager
    /**
     * Stays null until onCreate builds it, and every read goes through a safe call.
     */
    private var sharedPreferences: SharedPrefApi? = null
    /**
     * Built when the activity is constructed, with this activity as listener, so getRadios results
     * come back through returnRadios.
     */
    private var managerRadios: RadiosManager = RadiosInteractor(RadiosFirebase(this)).manager
    private var managerAnalytics: AnalyticsManager = AnalyticsInteractor(AnalyticsFirebase()).manager
    private var managerAuth: AuthManager? = null
    private var managerUserData: UserDataManager? = null
    /**
     * Holds the controller of the selected tab's graph; up navigation and the bottom-bar
     * visibility rule both read its current value.
     */
    private var currentNavController: LiveData<NavController>? = null
    /**
     * Media-control intents carry "actionname". Radios and the selected radio are re-read from
     * preferences on every broadcast, whether MainActivity or the radio sheet stored them.
     */
    private val broadCastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val action = intent?.extras?.getString("actionname")
            val radios = sharedPreferences?.getObject("radios", Array<RadioModel>::class.java)
            val selectedRadio = sharedPreferences?.getObject("selectedRadio", RadioModel::class.java)
            if (action == "ACTION_PREVIOUS" && radios != null) {
                // Finds the selected radio by title and moves to the entry before it; index 0 has
                // no predecessor, so nothing changes there. Example: with radios A, B, C and B
                // selected, A is stored, played and logged.
                radios.forEachIndexed { index, model ->
                    if (model.title == selectedRadio?.title && index > 0) {
                        sharedPreferences?.putObject("selectedRadio", radios[index - 1])
                        playerManager.play(radios[index - 1])
                        managerAnalytics.selectRadio(radios[index - 1].title)
                    }
                }
            }
            // Acts as a toggle: a playing stream is stopped and logged as paused; otherwise the
            // stored selection is played, and with no selection nothing happens.
            if (action == "ACTION_PLAY") {
                if (playerManager.isPlaying() ) {
                    playerManager.stop()
                    selectedRadio?.let {
                        managerAnalytics.pauseRadio(name = it.title)
                    }
                } else if (selectedRadio != null) {
                    playerManager.play(selectedRadio)
                    managerAnalytics.playRadio(name = selectedRadio.title)
                }
            }
            if (action == "ACTION_NEXT" && radios != null) {
                // Mirrors the previous branch, with the last index having no successor. Example:
                // with A, B, C and C selected, index 2 is not below 2, so playback stays on C.
                radios.forEachIndexed { index, model ->
                    if (model.title == selectedRadio?.title && index < radios.size - 1) {
                        sharedPreferences?.putObject("selectedRadio", radios[index + 1])
                        playerManager.play(radios[index + 1])
                        managerAnalytics.selectRadio(radios[index + 1].title)
                    }
                }
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate and before inflation, so the views are built with
        // it.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        FirebaseApp.initializeApp(this)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The bar is built here only on a fresh start; after recreation the onRestoreInstanceState
        // overrides build it once the saved fragment state is back.
        if (savedInstanceState == null) {
            setupBottomNavigationBar()
        }
        MobileAds.initialize(this)
        // Ad requests from devices in this list are served as test ads.
        val testDeviceIds = listOf("A12422D00FAD825ABB91FFE7480EDB19")
        val configuration = RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build()
        MobileAds.setRequestConfiguration(configuration)
        // The link of this intent is handled once, on a fresh start; a recreated activity (with saved
        // state) already shows where the user went since.
        if (savedInstanceState == null) checkForDynamicLinks()
        // Starts the radio fetch; its result is handed to returnRadios.
        getRadios()
        sharedPreferences = SharedPrefApi(this, Gson())
        // The activity is passed both as the context and as the player listener.
        playerManager = PlayerManager.getInstance(this, this)
        // Listens for "TRACKS_TRACKS" broadcasts; RECEIVER_NOT_EXPORTED limits delivery to
        // broadcasts sent by this app. The matching unregister is in onDestroy.
        registerReceiver(broadCastReceiver, IntentFilter("TRACKS_TRACKS"), RECEIVER_NOT_EXPORTED)
        managerAuth = AuthFirebaseInteractor(AuthFirebaseUI()).manager
        // Only a signed-in user gets a token upload. The device token is saved under that user's
        // id, and a save error is only logged.
        managerAuth?.currentUser()?.let { currentUser ->
            managerUserData = UserDataInteractor(UserDataFirebase()).manager
            TokenNotificationFirebase.getToken { token, _ ->
                token?.let {
                    managerUserData?.saveDeviceToken(deviceToken = it, userId = currentUser.id) { error ->
                        error?.let {
                            Log.i("MainActivity", error.localizedMessage.toString())
                        }
                    }
                }
            }
        }
    }

    /**
     * The no-argument helper passes Context.stopService an intent that names
     * OnClearFromRecentService.
     */
    private fun stopService() {
        val intent = Intent(this, OnClearFromRecentService::class.java)
        stopService(intent)
    }

    /**
     * Undoes the onCreate registration, then releases the player and stops the service.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(broadCastReceiver)
        playerManager.releasePlayer()
        stopService()
    }

    private fun getRadios() {
        managerRadios.getRadios()
    }

    /**
     * Hides the bottom bar on notificationsFragment2 and shows it on every other destination. The
     * listener attaches to whichever controller the LiveData holds at call time; if it holds no
     * value yet, no listener is added.
     */
    private fun setBottomNavVisibility() {
        currentNavController?.value?.let {
            it.addOnDestinationChangedListener {
                    _, destination, _ ->
                val navVisibility = if (destination.id == R.id.notificationsFragment2) View.GONE else View.VISIBLE
                binding.navView.visibility = navVisibility
            }
        }
    }
    /**
     * Asks Firebase Dynamic Links for a link carried by the launch intent. A found link is wrapped
     * in a new intent and handed to the nav host's controller as a deep link, and any navigation
     * error is logged. A lookup failure is logged and shown in a toast. Both listeners are bound
     * to the activity, so they are dropped when it stops.
     */
    private fun checkForDynamicLinks() {
        FirebaseDynamicLinks.getInstance()
            .getDynamicLink(intent).addOnSuccessListener(this) {
                    pendingDynamicLinkData: PendingDynamicLinkData? ->
                pendingDynamicLinkData?.link?.let {
                    Log.i("MainActivity", "dynamic link: $it")
                    try {
                        val navController = this.findNavController(R.id.nav_host_fragment)
                        val targetIntent = Intent()
                        targetIntent.data = it
                        navController.handleDeepLink(targetIntent)
                    } catch (e: Exception) {
                        Log.i("error", e.localizedMessage!!)
                    }
                }
            }
            .addOnFailureListener(this) { e ->
                Log.i("getDynamicLink error", "getDynamicLink:onFailure", e)
                Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show()
            }
    }
    /**
     * Both restore overloads rebuild the bottom bar after the saved state is restored.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onRestoreInstanceState(savedInstanceState, persistentState)
        setupBottomNavigationBar()
    }
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        setupBottomNavigationBar()
    }
    /**
     * Builds one navigation graph per tab inside nav_host_fragment and repoints the action bar
     * each time the selected tab's controller changes. The resulting LiveData is kept for up
     * navigation, and the visibility rule is attached to it right after.
     */
    private fun setupBottomNavigationBar() {
        navView = binding.navView
        val navGraphIds = listOf(R.navigation.mobile_navigation, R.navigation.matches_navigation, R.navigation.profile_navigation)
        val controller = navView.setupWithNavController(
            navGraphIds = navGraphIds,
            fragmentManager = supportFragmentManager,
            containerId = R.id.nav_host_fragment,
            intent = intent
        )
        controller.observe(
            this
        ) {
                newNavController ->
            setupActionBarWithNavController(newNavController)
        }
        currentNavController = controller
        setBottomNavVisibility()
    }
    override fun onStart() {
        super.onStart()
        println("onStart")
    }
    override fun onPause() {
        super.onPause()
        println("onPause")
    }
    override fun onStop() {
        super.onStop()
        println("onStop")
    }

    override fun onSupportNavigateUp(): Boolean {

        // Delegates up navigation to the current tab's controller and returns false when none is
        // set.
        return currentNavController?.value?.navigateUp() ?: false
    }
    /**
     * Stores only a non-empty list under "radios" for the receiver to read. A null or empty result
     * leaves any earlier stored list in place, and the error is not read.
     */
    override fun returnRadios(radios: List<RadioModel>?, error: Error?) {
        radios?.let {
            if (radios.isNotEmpty()) {
                sharedPreferences?.putObject("radios", radios)
            }
        }
    }

    /**
     * The player state callbacks only log.
     */
    override fun onPlayerIsPlaying() {
        Log.i("MainActivity", "onPlayerIsPlaying")

    }

    override fun onPlayerIsLoading() {
        Log.i("MainActivity", "onPlayerIsLoading")
    }

    override fun onInitializationComplete(initializationStatus: InitializationStatus) {
        Log.i("MainActivity", "onInitializationComplete status $initializationStatus")
    }
}
