/*
 * Shows the signed-in user's favorite teams and recent activity, plus a banner ad and a native ad.
 * onCreate builds the presenter and registers a local broadcast receiver for "showProfileInfo".
 * onCreateView binds the views and asks the presenter for teams and activity, and the View
 * callbacks below take the results, fill the two lists and save the teams to shared preferences.
 * The receiver reloads both lists on login and resets them on logout. Taps are not handled here:
 * they are passed on as "showFavoriteTeam" and "showUserActivity" local broadcasts.
 */
package eureka.futbolecuadorapp.ui.ProfileInfo.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.gson.Gson
import eureka.futbolecuadorapp.GoogleAdMob.AdUnitID
import eureka.futbolecuadorapp.GoogleAdMob.GoogleNativeView
import eureka.futbolecuadorapp.GoogleAdMob.GoogleNativeViewListener
import eureka.futbolecuadorapp.R
import eureka.futbolecuadorapp.helpers.SharedPrefApi
import eureka.futbolecuadorapp.model.Team
import eureka.futbolecuadorapp.model.UserActivityModel
import eureka.futbolecuadorapp.ui.ProfileInfo.ProfileInfoContract
import eureka.futbolecuadorapp.ui.ProfileInfo.model.FavoriteTeamsAdapter
import eureka.futbolecuadorapp.ui.ProfileInfo.model.OnFavoriteTeamListener
import eureka.futbolecuadorapp.ui.ProfileInfo.model.OnUserActivityListener
import eureka.futbolecuadorapp.ui.ProfileInfo.model.UserActivityAdapter
import eureka.futbolecuadorapp.ui.ProfileInfo.presenter.ProfileInfoPresenter

class ProfileInfoFragment : Fragment(), ProfileInfoContract.View, OnUserActivityListener, OnFavoriteTeamListener,
    GoogleNativeViewListener {

    private lateinit var recyclerView: RecyclerView
    private lateinit var imageViewFavoriteTeam: ImageView
    private lateinit var textFavoriteTeamName: TextView
    private lateinit var progressFavoriteTeam: ProgressBar
    private lateinit var progressUserActivity: ProgressBar
    private lateinit var buttonViewAllActivity: Button
    private lateinit var buttonFavoriteTeam: Button
    private lateinit var layoutHeaderRecentActivity: ConstraintLayout
    private lateinit var recyclerViewFavoriteTeams: RecyclerView
    private lateinit var mAdView : AdView
    private lateinit var layoutBannerAds: ConstraintLayout
    private lateinit var layoutTemplateView: ConstraintLayout
    /**
     * Null means no favorites are loaded. It is set by showFavoriteTeam or showFavoriteTeams and
     * reset on logout. It is broadcast as it stands, so listeners can receive null.
     */
    private var favoriteTeams: ArrayList<Team>? = null
    private lateinit var adapter: UserActivityAdapter
    private lateinit var adapterFavoriteTeam: FavoriteTeamsAdapter
    private lateinit var presenter: ProfileInfoContract.Presenter
    /**
     * Hidden in onCreateView and made visible only in adLoaderDidFinishLoading. Every access uses
     * ?., so a layout without templateView just shows no native ad.
     */
    private var nativeAdView: TemplateView? = null
    /**
     * Created in onCreate. While it is null, saveTeamsInPreferences does nothing.
     */
    private var sharedPreferences: SharedPrefApi? = null

    /**
     * Holds the full list from the presenter, while setAdapter may show only its first three rows.
     * Row taps and "view all" both read from this full list.
     */
    private var arrayUserActivity: ArrayList<UserActivityModel>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_profile_info, container, false)

        imageViewFavoriteTeam = view.findViewById(R.id.imageViewFavoriteTeam)
        textFavoriteTeamName = view.findViewById(R.id.textFavoriteTeamName)
        recyclerView = view.findViewById(R.id.recyclerViewUserActivity)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        progressFavoriteTeam = view.findViewById(R.id.progress_bar_favorite_team)
        progressUserActivity = view.findViewById(R.id.progress_bar_recyclerView)
        buttonViewAllActivity = view.findViewById(R.id.buttonViewAllActivity)
        layoutHeaderRecentActivity = view.findViewById(R.id.layoutHeaderRecentActivity)
        layoutBannerAds = view.findViewById(R.id.layoutBannerAd)
        layoutTemplateView = view.findViewById(R.id.layoutTemplateView)
        buttonFavoriteTeam = view.findViewById(R.id.buttonSelectFavoriteTeam)
        recyclerViewFavoriteTeams = view.findViewById(R.id.recyclerViewFavoriteTeams)
        recyclerViewFavoriteTeams.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        nativeAdView = view.findViewById(R.id.templateView)
        nativeAdView?.visibility = View.GONE

        // The presenter is already set because onCreate runs before onCreateView. These requests
        // come after the view bindings because their callbacks write to those views.
        presenter.getFavoriteTeams()
        presenter.getUserActivity()

        val dividerItemDecoration = DividerItemDecoration(activity, DividerItemDecoration.VERTICAL)
        recyclerView.addItemDecoration(dividerItemDecoration)

        buttonViewAllActivity.setOnClickListener {
            // With no activity loaded, or an empty list, the button does nothing.
            if (arrayUserActivity != null && arrayUserActivity?.isNotEmpty()!!) {
                notifyViewAllActivity(arrayUserActivity as ArrayList<UserActivityModel>)
            }
        }

        buttonFavoriteTeam.setOnClickListener {
            // Sends the current favorites even when they are null.
            notifyFavoriteTeams(favoriteTeams)
        }


        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before onCreateView, which calls the lateinit presenter.
        setPresenter(ProfileInfoPresenter(this))
        presenter.onCreate()
        val broadcastManager = LocalBroadcastManager.getInstance(requireContext())
        val filter = IntentFilter("showProfileInfo")
        // Registered in onCreate and unregistered in onDestroy, so the receiver spans the whole
        // fragment lifetime, not just one view.
        broadcastManager.registerReceiver(messageReceiver, filter)
        // If the context is null, no preferences object is made and teams are not saved.
        context?.let { sharedPreferences = SharedPrefApi(it, Gson()) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs here, not in onCreateView, because setGoogleAds calls requireView(), which needs
        // the view to be already returned.
        setGoogleAds()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
        val broadcastManager = LocalBroadcastManager.getInstance(requireContext())
        // Pairs with the registration in onCreate. Without it, the manager would keep a reference
        // to this fragment's receiver after onDestroy.
        broadcastManager.unregisterReceiver(messageReceiver)
    }

    private val messageReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            // A broadcast without the extra counts as logged out and takes the clearing branch.
            val isLogged = intent.getBooleanExtra("isLogged", false)
            if (isLogged) {
                presenter.getFavoriteTeams()
                presenter.getUserActivity()
            } else {
                clearFavoriteTeam()
                clearUserActivity()
                clearAdapterFavoriteTeams()
                presenter.removeUserActivityListeners()
            }
        }
    }

    /**
     * Undoes setAdapterFavoriteTeams: it shows the placeholder name and image again, which that
     * method made INVISIBLE, and brings back the select button.
     */
    private fun clearFavoriteTeam() {
        textFavoriteTeamName.visibility = View.VISIBLE
        imageViewFavoriteTeam.visibility = View.VISIBLE
        textFavoriteTeamName.text = getString(R.string.select_team)
        imageViewFavoriteTeam.setImageResource(R.drawable.ic_team_placeholder)
        favoriteTeams = null
        buttonFavoriteTeam.visibility = View.VISIBLE
    }


    /**
     * setAdapter(null) takes its empty branch, which installs an empty adapter and hides the
     * header. Clearing arrayUserActivity then stops row taps and "view all" from sending stale
     * entries.
     */
    private fun clearUserActivity() {
        setAdapter(null)
        showHeaderUserActivity(false)
        arrayUserActivity = null
    }

    override fun showProgressFavoriteTeam() {
        // runOnUiThread lets the presenter call these from any thread. If the fragment is
        // detached, activity is null and the change is skipped.
        activity?.runOnUiThread {
            progressFavoriteTeam.visibility = View.VISIBLE
        }
    }

    override fun hideProgressFavoriteTeam() {
        activity?.runOnUiThread {
            progressFavoriteTeam.visibility = View.GONE
        }
    }

    override fun showProgressUserActivity() {
        activity?.runOnUiThread {
            progressUserActivity.visibility = View.VISIBLE
        }
    }

    override fun hideProgressUserActivity() {
        activity?.runOnUiThread {
            progressUserActivity.visibility = View.GONE
        }
    }

    /**
     * Wraps the single team in a one-element list so it follows the same save-and-display path as
     * showFavoriteTeams. A null team changes nothing.
     */
    override fun showFavoriteTeam(favoriteTeam: Team?) {
        if (favoriteTeam != null) {
            favoriteTeams = ArrayList()
            favoriteTeams?.add(favoriteTeam)
            saveTeamsInPreferences()
            setAdapterFavoriteTeams()
        }
    }

    private fun saveTeamsInPreferences() {
        if (favoriteTeams != null) {
            // Saved under the key "favoriteTeam" through SharedPrefApi, which was built with a
            // Gson instance in onCreate.
            sharedPreferences?.putObject("favoriteTeam", favoriteTeams!!)
        }
    }

    override fun showFavoriteTeams(favoriteTeams: ArrayList<Team>?) {
        if (favoriteTeams != null) {
            // Copies the list, so later changes to the caller's list do not reach the adapter or
            // the saved copy.
            this.favoriteTeams = ArrayList(favoriteTeams)
            setAdapterFavoriteTeams()
            saveTeamsInPreferences()
        }else {
            // A null list falls back to asking for a single favorite, and that answer comes back
            // through showFavoriteTeam.
            presenter.getFavoriteTeam()
        }
    }

    /**
     * Null is ignored, so the previous list and rows stay. The list is kept by reference, not
     * copied.
     */
    override fun showUserActivity(userActivity: ArrayList<UserActivityModel>?) {
        if (userActivity != null) {
            arrayUserActivity = userActivity
            setAdapter(userActivity)
        }
    }

    private fun showHeaderUserActivity(showHeader: Boolean) {
        if (showHeader) {
            layoutHeaderRecentActivity.visibility = View.VISIBLE
        } else {
            layoutHeaderRecentActivity.visibility = View.GONE
        }
    }

    // Shows at most the three most recent entries; the header appears only when more exist
    private fun setAdapter(userActivityArray: ArrayList<UserActivityModel>?) {
        // isNullOrEmpty smart-casts userActivityArray to non-null, so the size checks and indexing
        // in the later branches compile.
        if (userActivityArray.isNullOrEmpty()) {
            adapter = UserActivityAdapter(ArrayList(), this, requireContext())
            recyclerView.adapter = adapter
            adapter.notifyDataSetChanged()
            showHeaderUserActivity(false)
        } else  if (userActivityArray.size > 3) {
            // With 5 entries, rows 0–2 are shown and the header is turned on; with 3 or fewer, the
            // list is passed through unchanged and the header is turned off.
            val activityArray = ArrayList<UserActivityModel>()
            activityArray.add(userActivityArray[0])
            activityArray.add(userActivityArray[1])
            activityArray.add(userActivityArray[2])
            showHeaderUserActivity(true)
            adapter = UserActivityAdapter(activityArray, this, requireContext())
            recyclerView.adapter = adapter
            adapter.notifyDataSetChanged()
        }else{
            showHeaderUserActivity(false)
            adapter = UserActivityAdapter(userActivityArray, this, requireContext())
            recyclerView.adapter = adapter
            adapter.notifyDataSetChanged()
        }

    }

    private fun setAdapterFavoriteTeams() {
        // With no teams, only the select button is shown; the adapter and placeholder are left as
        // they are.
        if (favoriteTeams.isNullOrEmpty()) {
            buttonFavoriteTeam.visibility = View.VISIBLE
        } else {
            buttonFavoriteTeam.visibility = View.GONE
            this.favoriteTeams?.let {
                adapterFavoriteTeam = FavoriteTeamsAdapter(it, this, requireContext())
                recyclerViewFavoriteTeams.adapter = adapterFavoriteTeam
                adapterFavoriteTeam.notifyDataSetChanged()
                // INVISIBLE rather than GONE keeps the placeholder's space in the layout while the
                // team list covers it.
                imageViewFavoriteTeam.visibility = View.INVISIBLE
                textFavoriteTeamName.visibility = View.INVISIBLE
            }
        }
    }

    private fun clearAdapterFavoriteTeams() {
        // Swaps in a new empty adapter, which drops the previous teams from the list.
        adapterFavoriteTeam = FavoriteTeamsAdapter(ArrayList(), this, requireContext())
        recyclerViewFavoriteTeams.adapter = adapterFavoriteTeam
        adapterFavoriteTeam.notifyDataSetChanged()
    }

    private fun notifyFavoriteTeams(favoriteTeam: ArrayList<Team>?) {
        val intent = Intent("showFavoriteTeam")
        // putParcelableArrayListExtra requires Team to be Parcelable. The list goes under the key
        // "favoriteTeam", and a null list is sent as a null extra.
        intent.putParcelableArrayListExtra("favoriteTeam", favoriteTeam)
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent)

    }

    private fun notifyUserActivity(userActivityModel: UserActivityModel?) {
        val intent = Intent("showUserActivity")
        // Sends only the entry's parentId, or null if the model is null.
        intent.putExtra("itemId", userActivityModel?.parentId)
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent)
    }

    private fun notifyViewAllActivity(allActivity: ArrayList<UserActivityModel>) {
        val intent = Intent("showUserActivity")
        // This uses the same action as notifyUserActivity. The two broadcasts differ only in which
        // extra they carry: "itemId" or "allActivity".
        intent.putExtra("allActivity", allActivity.toTypedArray())
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent)
    }

    override fun setPresenter(presenter: ProfileInfoContract.Presenter) {
        this.presenter = presenter
    }

    override fun onActivityClick(position: Int) {
        // The indices check guards against a position outside the current list, for example one
        // delivered after the list was replaced.
        if (arrayUserActivity != null && position in arrayUserActivity!!.indices) {
            // Position indexes the full list; this matches because the shown rows are always its
            // first entries. A row tapped while the list is replaced has no position and is ignored.
            val userActivityModel = arrayUserActivity?.get(position)
            notifyUserActivity(userActivityModel)
        }
    }

    override fun onFavoriteTeamClick(position: Int) {
        // The position is not used; every tap sends the whole favorites list.
        notifyFavoriteTeams(favoriteTeams)
    }

    private fun setGoogleAds() {
        // Requests one native ad with this fragment as the listener, so the result comes back in
        // adLoaderDidFinishLoading.
        GoogleNativeView(requireActivity(), requireContext(), AdUnitID.NativeProfile, 1, this)
        mAdView = requireView().findViewById(R.id.adView)
        val adRequest: AdRequest = AdRequest.Builder().build()
        mAdView.loadAd(adRequest)
        mAdView.adListener = object : AdListener() {
            override fun onAdLoaded() {
                // The banner container is made visible and fades in only after an ad loads. On
                // failure it is set to GONE, so no empty space is left.
                Log.i("ProfileInfoFragment", "onAdLoaded")
                layoutBannerAds.visibility = View.VISIBLE
                val loadAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.fade_in)
                layoutBannerAds.startAnimation(loadAnimation)
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                super.onAdFailedToLoad(adError)
                layoutBannerAds.visibility = View.GONE
            }
        }
    }


    override fun adLoaderDidFinishLoading(ads: ArrayList<NativeAd>) {
        // This expects at least one ad: first() throws NoSuchElementException on an empty list.
        val nativeAd = ads.first()
        // The wrapper container fades in together with the ad, using the same animation as the
        // banner.
        nativeAdView?.let {
            it.setNativeAd(nativeAd)
            it.visibility = View.VISIBLE
            layoutTemplateView.visibility = View.VISIBLE
            val loadAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.fade_in)
            layoutTemplateView.startAnimation(loadAnimation)
        }

    }
}
