/*
 * Shows the signed-in user's profile (avatar, name, bio, location, prediction count and accuracy)
 * and handles sign-in, logout, the radio sheet and navigation to other screens. onResume calls
 * showProfile, which asks the presenter for data; the presenter answers through the
 * ProfileContract.View callbacks. Three local broadcast receivers are registered in onCreate and
 * unregistered in onDestroy; they forward to the presenter, the navigation graph or login().
 * Sign-in goes through signInLauncher into onSignInResult, and logout goes through the options
 * menu and logoutDialog. The userData field keeps the last presenter result so the login button
 * can pass bio and location to the detail screen.
 */
package eureka.futbolecuadorapp.ui.Profile.view

import android.annotation.SuppressLint
import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.firebase.ui.auth.AuthUI
import com.firebase.ui.auth.ErrorCodes
import com.firebase.ui.auth.FirebaseAuthUIActivityResultContract
import com.firebase.ui.auth.data.model.FirebaseAuthUIAuthenticationResult
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson

import eureka.futbolecuadorapp.R
import eureka.futbolecuadorapp.GoogleAdMob.AdUnitID
import eureka.futbolecuadorapp.firebase.analytics.AnalyticsFirebase
import eureka.futbolecuadorapp.firebase.analytics.AnalyticsInteractor
import eureka.futbolecuadorapp.firebase.analytics.AnalyticsManager
import eureka.futbolecuadorapp.firebase.auth.AuthFirebaseInteractor
import eureka.futbolecuadorapp.firebase.auth.AuthFirebaseUI
import eureka.futbolecuadorapp.firebase.auth.AuthManager
import eureka.futbolecuadorapp.helpers.SharedPrefApi
import eureka.futbolecuadorapp.helpers.withDecimals
import eureka.futbolecuadorapp.model.PredictionByUserAccuracy
import eureka.futbolecuadorapp.model.Team
import eureka.futbolecuadorapp.model.Topic
import eureka.futbolecuadorapp.model.UserActivityModel
import eureka.futbolecuadorapp.model.UserDataModel
import eureka.futbolecuadorapp.model.UserModel
import eureka.futbolecuadorapp.ui.Profile.ProfileContract
import eureka.futbolecuadorapp.ui.Profile.model.ProfileViewAdapter
import eureka.futbolecuadorapp.ui.Profile.presenter.ProfilePresenter
import eureka.futbolecuadorapp.ui.Radio.model.OnPlayerManagerListener
import eureka.futbolecuadorapp.ui.Radio.model.PlayerManager
import eureka.futbolecuadorapp.ui.Radio.view.RadioBottomSheet
import eureka.futbolecuadorapp.ui.Radio.view.RadioBottomSheetListener

/**
 * Acts as the presenter's view, as the radio bottom sheet's listener (through dismiss) and as the
 * player's listener, whose two callbacks do nothing.
 */
class ProfileFragment : Fragment(), ProfileContract.View,
    RadioBottomSheetListener, OnPlayerManagerListener {
    /**
     * Built when the fragment is constructed; it is used only to log the radio being opened,
     * tagged with TAG.
     */
    private val managerAnalytics: AnalyticsManager =
        AnalyticsInteractor(AnalyticsFirebase()).manager
    private lateinit var viewPager: ViewPager
    private lateinit var tabLayout: TabLayout
    private lateinit var scrollView: ScrollView
    private lateinit var buttonLoginProfile: Button
    /**
     * Swaps each tab's icon between its yellow (selected) and white (unselected) drawable.
     */
    private lateinit var mOnTabSelectedListener: TabLayout.OnTabSelectedListener
    /**
     * Assigned in onCreateView; dismiss reaches it through safe calls.
     */
    private var buttonRadio: FloatingActionButton? = null
    /**
     * Holds the loaded interstitial; set back to null when loading fails, when the ad is dismissed
     * or when it fails to show.
     */
    private var mInterstitialAd: InterstitialAd? = null
    /**
     * Created in setInterstitialAd after the load request is sent, and attached to the ad inside
     * onAdLoaded.
     */
    private var mFullScreenContentCallback: FullScreenContentCallback? = null
    private lateinit var presenter: ProfileContract.Presenter
    private lateinit var player: PlayerManager
    /**
     * Null until onCreate runs; a non-null currentUser() is the signed-in check used by the
     * receivers, the login button, the menu and onResume.
     */
    private var managerAuth: AuthManager? = null
    private lateinit var progressBar: ProgressBar
    private lateinit var imageProfile: ImageView
    private lateinit var textName: TextView
    private lateinit var textBio: TextView
    private lateinit var textViewPredictionsTitle: TextView
    private lateinit var textViewPredictionsCount: TextView
    private lateinit var textViewAccuracyTitle: TextView
    private lateinit var textViewAccuracyPercentage: TextView
    private lateinit var textViewLocationTitle: TextView
    private lateinit var textViewLocation: TextView
    /**
     * Becomes true once an ad is shown, so later onViewCreated calls on the same fragment instance
     * skip loading another one.
     */
    private var intersticialShowed = false
    /**
     * Holds the last result from showUserData; read by the login button to build the city string
     * and the bio argument.
     */
    private var userData: UserDataModel? = null
    private val TAG: String = "ProfileFragment"
    /**
     * Created in onCreate; used only to remove the stored "favoriteTeam" object after a logout.
     */
    var sharedPreferences: SharedPrefApi? = null

    private val mMessageReceiver = object : BroadcastReceiver() {
        // Loads the notification topics when requested.
        override fun onReceive(context: Context, intent: Intent) {
            // The presenter's answer comes back through showTopics, which either navigates or
            // shows a toast.
            presenter.getTopics()
        }
    }
    /**
     * Handles "showFavoriteTeam": signed-in users go to the teams screen, anyone else is sent to
     * sign in.
     */
    private val messageFavoriteTeam = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            if (managerAuth?.currentUser() != null) {
                // The extra is read as an ArrayList and turned into the array the navigation
                // argument needs; if the extra is missing, null is passed on.
                val favoriteTeam = intent.getParcelableArrayListExtra<Team>("favoriteTeam")?.toTypedArray()
                val direction = ProfileFragmentDirections.actionProfileFragment2ToTeamsFragment(favoriteTeam)
                findNavController().navigate(direction)
            } else {
                login()
            }
        }
    }
    /**
     * Handles "showUserActivity": an "itemId" extra wins and opens that news item; without it, the
     * "allActivity" array opens the full activity list.
     */
    private val messageUserActivity = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            val itemId = intent.getStringExtra("itemId")
            if (itemId != null) {
                val direction = ProfileFragmentDirections.actionProfileFragment2ToNewsDetailFragment2(null, itemId)
                findNavController().navigate(direction)
            } else {
                val allActivities = intent.getParcelableArrayExtra("allActivity")
                    // A missing or empty array does nothing, so no broadcast opens an empty list.
                    if (allActivities != null && allActivities.isNotEmpty()) {
                        // Unchecked cast of the Parcelable array; every element must be a
                        // UserActivityModel.
                        val direction = ProfileFragmentDirections.actionProfileFragment2ToUserAllActivityFragment(allActivities as Array<UserActivityModel>)
                        findNavController().navigate(direction)
                    }
            }
        }
    }
    /**
     * Registered as a field initializer, so it exists before the fragment is created, as the
     * Activity Result API requires; login() launches it.
     */
    private val signInLauncher = registerForActivityResult(FirebaseAuthUIActivityResultContract()) { res ->
        this.onSignInResult(res)
    }

    /**
     * The lint suppression covers buttonRadio being looked up twice, once for the field and once
     * to attach the click listener.
     */
    @SuppressLint("CutPasteId")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.fragment_profile, container, false)
        viewPager = view.findViewById(R.id.viewPager)
        tabLayout = view.findViewById(R.id.tabLayout)
        buttonRadio = view.findViewById(R.id.buttonRadio)
        progressBar = view.findViewById(R.id.progress_bar)
        imageProfile = view.findViewById(R.id.imageViewProfile)
        textName = view.findViewById(R.id.textViewName)
        textBio = view.findViewById(R.id.textViewBio)
        scrollView = view.findViewById(R.id.scrollView)
        textViewPredictionsTitle = view.findViewById(R.id.textViewPredictionsTitle)
        textViewPredictionsCount = view.findViewById(R.id.textViewPredictionsCount)
        textViewAccuracyTitle = view.findViewById(R.id.textViewAccuracyTitle)
        textViewAccuracyPercentage = view.findViewById(R.id.textViewAccuracyPercentage)
        textViewLocationTitle = view.findViewById(R.id.textViewLocationTitle)
        textViewLocation = view.findViewById(R.id.textViewLocation)
        // Must come after viewPager and tabLayout are assigned, because setAdapter uses both.
        setAdapter()
        // Logs the event and opens the radio sheet with this fragment as listener, so closing the
        // sheet calls dismiss with the player's state.
        view.findViewById<FloatingActionButton>(R.id.buttonRadio).setOnClickListener {
            managerAnalytics.openRadio(TAG)
            val radioSheet = RadioBottomSheet(this)
            radioSheet.show(parentFragmentManager, radioSheet.tag)
        }
            // Allows onCreateOptionsMenu to add the logout menu.
            setHasOptionsMenu(true)
        buttonLoginProfile = view.findViewById(R.id.buttonLoginProfile)
        // Signed-in users open their detail screen; otherwise sign-in starts.
        buttonLoginProfile.setOnClickListener {
            // The city argument is "city, country" only when both are non-empty, e.g. "A" and "B"
            // give "A, B"; if either is missing or empty it is null.
            managerAuth?.currentUser()?.let { user ->
                val city = if (userData?.location?.city.isNullOrEmpty() || userData?.location?.country.isNullOrEmpty()) null else "${userData?.location?.city}, ${userData?.location?.country}"
                val action = ProfileFragmentDirections.actionProfileFragment2ToUserProfileDetailFragment(
                    user, city, userData?.bio
                )
                findNavController().navigate(action)
            } ?: login()
        }
        return view
    }

    private fun setAdapter(){
        // Get the ViewPager and set it's PagerAdapter so that it can display items.
        viewPager.adapter = ProfileViewAdapter(childFragmentManager)
        // Give the TabLayout the ViewPager.
        tabLayout.setupWithViewPager(viewPager)
        // Only positions are checked: position 0 is the profile tab and any other position gets
        // the settings icons; a null tab falls to else and the safe call does nothing.
        mOnTabSelectedListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                when (tab?.position) {
                    // Profile tab.
                    0 -> tab?.setIcon(R.drawable.user_profile_white)

                    // Settings tab.
                    else -> tab?.setIcon(R.drawable.settings_white)
                }
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                when (tab?.position) {
                    // Profile tab.
                    0 -> tab?.setIcon(R.drawable.user_profile_yellow)

                    // Settings tab.
                    else -> tab?.setIcon(R.drawable.settings_yellow)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}

        }
        // Set by hand because the listener is added afterwards, so it never fires for the first
        // tab's initial selection.
        tabLayout.getTabAt(0)?.setIcon((R.drawable.user_profile_yellow))
        tabLayout.getTabAt(1)?.setIcon((R.drawable.settings_white))
        tabLayout.addOnTabSelectedListener(mOnTabSelectedListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Gets the shared player with this fragment as its listener; onResume reads its playing
        // state.
        player = PlayerManager.getInstance(requireContext(), this)
        // The presenter must be set here, before any receiver or lifecycle callback calls it.
        setPresenter(ProfilePresenter(this))
        managerAuth = AuthFirebaseInteractor(AuthFirebaseUI()).manager
        // Register to receive messages.
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(mMessageReceiver, IntentFilter("showNotifications"))
        // The receivers are tied to the fragment's lifetime rather than its view's, matching the
        // unregister calls in onDestroy.
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(messageUserActivity, IntentFilter("showUserActivity"))
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(messageFavoriteTeam, IntentFilter("showFavoriteTeam"))
        // Without a context requireContext would throw, so the preferences stay null in that case.
        if (context != null)
        sharedPreferences = SharedPrefApi(requireContext(), Gson())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs each time the view is created; the intersticialShowed flag keeps it to one shown ad
        // per fragment instance.
        setInterstitialAd() // Manage intersticial ad.
    }

    override fun onResume() {
        super.onResume()
        // Updates the radio button icon, since playback may have started or stopped while the
        // fragment was hidden.
        dismiss(player.isPlaying())
        // Refreshes the profile on every resume while signed in; when signed out nothing changes
        // here, and clearProfile runs only after a logout.
        managerAuth?.currentUser()?.let { showProfile(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
        // Unregister since the fragment is about to be destroyed.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(mMessageReceiver)
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(messageUserActivity)
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(messageFavoriteTeam)
    }

    /**
     * Sets the name right away, then asks the presenter for user data and accuracy, which arrive
     * in showUserData and showPredictionAccuracyByUser; without an image URL the current image
     * stays.
     */
    private fun showProfile(user: UserModel) {
        textName.text = user.name
        presenter.getUserData(user.id)
        presenter.getPredictionByUserAccuracy(user.id)
        user.imageURL?.let { imageURL ->
            activity?.runOnUiThread {
                Glide.with(imageProfile)
                    .load(imageURL)
                    .circleCrop()
                    .into(imageProfile)
            }
        }
    }

    private fun onSignInResult(result: FirebaseAuthUIAuthenticationResult) {
        val response = result.idpResponse
        // A successful result with an email shows the profile and broadcasts the signed-in state;
        // one without an email is rejected and logged out.
        if (result.resultCode == RESULT_OK) {
            val user = FirebaseAuth.getInstance().currentUser
            if (user != null) {
                // Accounts without email are logged out again.
                if (user.email == null) {
                    val message = getString(R.string.error_login_without_email)
                    showMessage(message)
                    context?.let {context ->
                        managerAuth?.logout(context) { success, error ->
                            if (success) {
                                // Only the stored favorite team is removed; the profile views and
                                // login broadcast are left unchanged.
                                sharedPreferences?.removeObject("favoriteTeam")
                            } else {
                                error?.let {
                                    Toast.makeText(requireContext(), it.localizedMessage ?: "error logout", Toast.LENGTH_LONG).show()
                                }
                            }
                        }
                    }
                } else {
                    // Here the user should have email.
                    val userModel = managerAuth!!.toUserModel(user)
                    // Reuses the same path as onResume, so user data and accuracy are fetched
                    // again from the presenter.
                    showProfile(userModel)
                    scrollToTop()
                    notifyProfileUserInfo(true)
                }
            }
        } else {
            // A cancelled sign-in only scrolls back to the top; FirebaseUI gives a null response
            // when the user backs out.
            if (result.resultCode == RESULT_CANCELED) {
                scrollToTop()
            }
            if (response != null) {
                val error = response.error

                // Only a no-network error produces a toast; other error codes show nothing.
                if (error != null && error.errorCode == ErrorCodes.NO_NETWORK) {
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.no_internet_connection),
                        Toast.LENGTH_LONG
                    )
                        .show()
                }
            }
        }
    }

    /**
     * Does nothing while managerAuth is null; the providers come from the auth manager and the
     * result goes to onSignInResult.
     */
    private fun login() {
        managerAuth?.let { authFirebaseUI ->
        // Choose authentication providers
        val signInIntent = AuthUI.getInstance()
            .createSignInIntentBuilder()
            .setAvailableProviders(authFirebaseUI.providers)
            .setLogo(R.mipmap.ic_launcher)
            .build()
            signInLauncher.launch(signInIntent)
        }
    }

    private fun scrollToTop() {
        // Jumps to the top first, then also starts a smooth scroll to (0, 0).
        scrollView.fullScroll(ScrollView.FOCUS_UP)
        scrollView.smoothScrollTo(0,0)
    }

    internal fun notifyProfileUserInfo(isLogged: Boolean) { // Broadcast the login state.
        // Sent with true after a successful sign-in and with false after logout.
        val notifyLoggedIntent = Intent("showProfileInfo")
        notifyLoggedIntent.putExtra("isLogged", isLogged)
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(notifyLoggedIntent)
    }

    /**
     * On "yes", logout runs; success and error are checked separately, so the callback may do
     * both.
     */
    private fun logoutDialog() {
        val builder: AlertDialog.Builder = AlertDialog.Builder(requireActivity(), R.style.CustomDialogTheme)
        builder.setTitle(getString(R.string.logout_question))
            .setPositiveButton(R.string.yes) { _, _ ->
                managerAuth?.logout(requireContext()) { success, error ->
                    if (success) {
                        // On success, signed-out state is broadcast, the stored favorite team is
                        // removed and the views go back to placeholders.
                        notifyProfileUserInfo(false)
                        sharedPreferences?.removeObject("favoriteTeam")
                        clearProfile()
                    }
                    error?.let {
                        Toast.makeText(requireContext(), it.localizedMessage, Toast.LENGTH_LONG).show()
                    }
                }
            }
            .setNegativeButton(R.string.cancel) { _, _ -> }
        builder.create()
        builder.show()
    }

    /**
     * Puts the views back to their signed-out look: default avatar, "log in" as the name, "not
     * available" as the location, and empty bio and stats.
     */
    internal fun clearProfile() {
        Glide.with(imageProfile)
            .load(R.drawable.user_profile_white)
            .into(imageProfile)
        textName.text = getString(R.string.log_in)
        textBio.text = ""
        textViewLocation.text = getString(R.string.no_available)
        textViewAccuracyPercentage.text = ""
        textViewPredictionsCount.text = ""
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Removes items already in the menu so only logout_menu remains.
        menu.clear()
        inflater.inflate(R.menu.logout_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The same menu item logs out a signed-in user and starts sign-in otherwise; either way
        // the event is consumed.
        if (item.itemId == R.id.mLogout) {
            if (managerAuth?.currentUser() != null) {
                this.logoutDialog()
            } else {
            login()
            }
        return true
        }
        return super.onOptionsItemSelected(item)
    }

    // Method to implement in RadioBottomSheetListener in order to communicate with the bottomSheet.
    override fun dismiss(isPlaying: Boolean) {
        // Yellow live icon while the radio plays, gray otherwise; called by the bottom sheet and
        // from onResume.
        if (isPlaying) {
            buttonRadio?.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_live_yellow
                )
            )
        } else {
            buttonRadio?.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_live_gray
                )
            )
        }
    }

    override fun showProgress() {
        // Posted to the main thread so the presenter may call it from any thread; skipped if the
        // fragment is detached.
        activity?.runOnUiThread{progressBar.visibility = View.VISIBLE}
    }

    override fun hideProgress() {
        activity?.runOnUiThread{progressBar.visibility = View.GONE}
    }

    override fun showTopics(topics: Array<Topic>?) {
        // Null or empty topics show a toast instead of opening the notifications screen.
        if (!topics.isNullOrEmpty()){
            val direction = ProfileFragmentDirections.actionProfileFragment2ToNotificationsFragment3(topics)
            findNavController().navigate(direction)
        } else {
            Toast.makeText(requireContext(), getString(R.string.notifications_not_available), Toast.LENGTH_LONG).show()
        }
    }

    override fun showMessage(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    override fun showUserData(data: UserDataModel) {
        // Stored so the login button can pass bio and location on.
        userData = data
        textBio.text = data.bio
        // A null location leaves the location text as it was; a location missing city or country
        // shows "not available".
        data.location?.let { location ->
            if ((location.city?.isEmpty() == false) && (data.location?.country?.isEmpty() == false)) {
                textViewLocation.text =  location.city + ", " + location.country
            } else {
                textViewLocation.text = getString(R.string.no_available)
            }
        }
    }

    override fun showPredictionAccuracyByUser(accuracy: PredictionByUserAccuracy) {
        // The count is shown as text; a null accuracy sets the percentage text to null.
        textViewPredictionsCount.text = accuracy.count.toString()
        // The value is formatted by withDecimals with 1, and "%" is added after it.
        textViewAccuracyPercentage.text = accuracy.accuracy?.withDecimals(1)?.plus("%")
    }

    override fun setPresenter(presenter: ProfileContract.Presenter) {
        // Called once from onCreate; every later presenter call depends on this assignment.
        this.presenter = presenter
    }

    private fun setInterstitialAd() {
        // The ad loads asynchronously and is shown as soon as it loads, so it may appear some time
        // after the view is created.
        if (!intersticialShowed) {
            val adRequest = AdRequest.Builder().build()
            InterstitialAd.load(requireContext(),AdUnitID.IntersticialProfile.value, adRequest, object : InterstitialAdLoadCallback() {
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        Log.d(TAG, adError.toString())
                        mInterstitialAd = null
                    }
                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                        Log.d(TAG, "Ad was loaded.")
                        mInterstitialAd = interstitialAd
                        // The callback was created right after the load call, so it is already set
                        // when this runs.
                        mInterstitialAd?.fullScreenContentCallback = mFullScreenContentCallback
                        // A fragment detached before the ad loaded has no activity to show it in.
                        val hostActivity = activity
                        // The flag is set only when the ad was actually shown, so a load while
                        // detached lets the next onViewCreated try again.
                        if (mInterstitialAd != null && hostActivity != null) {
                            mInterstitialAd?.show(hostActivity)
                            intersticialShowed = true
                        } else {
                            Log.d("TAG", "The interstitial ad wasn't ready yet.")
                        }
                    }
                })
            // Set on the ad when it loads; the load above has not finished yet.
            mFullScreenContentCallback = object: FullScreenContentCallback() {
                override fun onAdClicked() {
                    // Called when a click is recorded for an ad.
                    Log.d(TAG, "Ad was clicked.")
                }
                override fun onAdDismissedFullScreenContent() {
                    // Called when ad is dismissed.
                    Log.d(TAG, "Ad dismissed fullscreen content.")
                    // Only the reference is dropped after dismissal; no new ad is requested here.
                    mInterstitialAd = null
                }
                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    // Called when ad fails to show.
                    super.onAdFailedToShowFullScreenContent(adError)
                    Log.e(TAG, "Ad failed to show fullscreen content.")
                    mInterstitialAd = null
                }
                override fun onAdImpression() {
                    // Called when an impression is recorded for an ad.
                    Log.d(TAG, "Ad recorded an impression.")
                }
                override fun onAdShowedFullScreenContent() {
                    // Called when ad is shown.
                    Log.d(TAG, "Ad showed fullscreen content.")
                }
            }
        }
    }

    /**
     * Player state is read only through isPlaying in onResume and through dismiss, so these
     * callbacks do nothing.
     */
    override fun onPlayerIsPlaying() {}

    override fun onPlayerIsLoading() {}
}
