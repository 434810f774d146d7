/*
 * Runs the news screen: a vertical list of news with native ads mixed in, a horizontal strip of
 * matches above it, and a radio button. In onCreate the presenter is asked for the sponsored story
 * and the matches. showNewsSponsor stores the sponsor and only then requests the news, so showNews
 * can put the sponsor first. setAdapter rebuilds the list whenever news or native ads arrive, so
 * whichever comes last decides the final list. The fragment also asks for notification permission,
 * checks Play in-app updates, and loads one interstitial ad after repeated resumes.
 */
package eureka.futbolecuadorapp.ui.News.view

import android.Manifest
import android.animation.Animator
import android.app.Activity.RESULT_OK
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.widget.ProgressBar
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.ktx.startUpdateFlowForResult
import com.google.gson.Gson

import eureka.futbolecuadorapp.GoogleAdMob.AdUnitID
import eureka.futbolecuadorapp.GoogleAdMob.GoogleNativeView
import eureka.futbolecuadorapp.GoogleAdMob.GoogleNativeViewListener
import eureka.futbolecuadorapp.R
import eureka.futbolecuadorapp.databinding.FragmentNewsListBinding
import eureka.futbolecuadorapp.firebase.RemoteConfigSingleton
import eureka.futbolecuadorapp.firebase.analytics.AnalyticsFirebase
import eureka.futbolecuadorapp.firebase.analytics.AnalyticsInteractor
import eureka.futbolecuadorapp.firebase.analytics.AnalyticsManager
import eureka.futbolecuadorapp.helpers.SharedPrefApi
import eureka.futbolecuadorapp.helpers.hideRadioButton
import eureka.futbolecuadorapp.helpers.isToday
import eureka.futbolecuadorapp.helpers.isYesterday
import eureka.futbolecuadorapp.helpers.matchIsComing
import eureka.futbolecuadorapp.helpers.showRadioButton
import eureka.futbolecuadorapp.model.Topic
import eureka.futbolecuadorapp.model.TopicCollection
import eureka.futbolecuadorapp.ui.Matches.model.MatchModel
import eureka.futbolecuadorapp.ui.Matches.model.MatchesAdapter
import eureka.futbolecuadorapp.ui.Matches.model.OnMatchAdapterListener
import eureka.futbolecuadorapp.ui.News.NewsContract
import eureka.futbolecuadorapp.ui.News.model.NewsAndAdsAdapter
import eureka.futbolecuadorapp.ui.News.model.NewsModel
import eureka.futbolecuadorapp.ui.News.model.OnNewsAdapterListener
import eureka.futbolecuadorapp.ui.News.presenter.NewsPresenter
import eureka.futbolecuadorapp.ui.Radio.model.OnPlayerManagerListener
import eureka.futbolecuadorapp.ui.Radio.model.PlayerManager
import eureka.futbolecuadorapp.ui.Radio.view.RadioBottomSheet
import eureka.futbolecuadorapp.ui.Radio.view.RadioBottomSheetListener

class NewsFragment : Fragment(), NewsContract.View, OnNewsAdapterListener, RadioBottomSheetListener,
    OnPlayerManagerListener, GoogleNativeViewListener, OnMatchAdapterListener {

    /**
     * Set in onCreateView and cleared in onDestroyView; reading binding outside that span throws
     * because of the !! on the getter.
     */
    private var _binding: FragmentNewsListBinding? = null
    private val binding get() = _binding!!

    private lateinit var presenter: NewsContract.Presenter
    private lateinit var adapterMatches: MatchesAdapter
    private lateinit var player: PlayerManager
    private lateinit var recyclerViewMatches: RecyclerView

    private var scrollListener: RecyclerView.OnScrollListener? = null
    private var progressBar: ProgressBar? = null
    private var appUpdateManager: AppUpdateManager? = null
    private var buttonRadio: FloatingActionButton? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var mInterstitialAd: InterstitialAd? = null
    private var mFullScreenContentCallback: FullScreenContentCallback? = null
    private var radioBottomSheet: RadioBottomSheet? = null
    private var sharedPreferences: SharedPrefApi? = null
    /**
     * Position the match strip scrolls to. Null means no suitable match was found, and
     * setMatchesAdapter then scrolls to the end instead.
     */
    private var todayIndex: Int? = null

    private var recyclerView: RecyclerView? = null
    private var newsLinearLayout: LinearLayoutManager? = null
    private var adapter: NewsAndAdsAdapter? = null

    private var arrayMatches: ArrayList<MatchModel>? = null
    private var arrayNews: ArrayList<NewsModel>? = null
    /**
     * Mixed list of NewsModel and NativeAd items last given to the news adapter; onNewsClick reads
     * click positions from it.
     */
    private var arrayObjects = ArrayList<Any>()
    private var arrayNativeAd = ArrayList<NativeAd>()

    /**
     * Counts resumes until the interstitial has been shown; counting stops once intersticialShowed
     * is true.
     */
    private var insterticialCount = 0
    private var intersticialShowed = false

    private var managerAnalytics: AnalyticsManager = AnalyticsInteractor(AnalyticsFirebase()).manager
    private var newsSponsor: NewsModel? = null

    private val TAG = "MatchesFragment"
    /**
     * Links each startUpdateFlowForResult call to the check in onActivityResult.
     */
    val MY_REQUEST_CODE = 100

    /**
     * Listens for the local broadcast "didActivateNotifications", registered in onCreate and
     * removed in onDestroy. A true "news" extra leads to checkTopics, which may open the topic
     * screen. A false or missing extra shows a toast instead, but only if a context came with the
     * broadcast.
     */
    private val messageDidActivateNotifications = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            if (intent.getBooleanExtra("news", false)) {
                checkTopics()
            } else {
                if (context != null) {
                    Toast.makeText(context, R.string.notifications_deactivated, Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter must exist before the calls below. getNewsSponsor comes first because its
        // answer, in showNewsSponsor, is what triggers getNews.
        setPresenter(NewsPresenter(this))
        presenter.getNewsSponsor()
        presenter.getMatches()
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            messageDidActivateNotifications,
            IntentFilter("didActivateNotifications")
        )
        // A recreated fragment (turned phone) finds the request already shown.
        if (savedInstanceState == null) {
            askNotificationPermission()
        }
        // The update manager and the player need a context; the player also reports back to this
        // fragment as its listener.
        context?.let { context ->
            appUpdateManager = AppUpdateManagerFactory.create(context)
            player = PlayerManager.getInstance(context, this)
        }
        // Native ads are requested once per fragment; the result arrives later in
        // adLoaderDidFinishLoading.
        setNativeAds()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentNewsListBinding.inflate(inflater, container, false)
        val root: ConstraintLayout = binding.root
        buttonRadio = root.findViewById(R.id.buttonRadio)
        progressBar = root.findViewById(R.id.progress_bar)
        recyclerView = root.findViewById(R.id.recyclerViewNews)
        recyclerViewMatches = root.findViewById(R.id.recyclerViewMatches)
        swipeRefreshLayout = root.findViewById(R.id.swipeRefresh)
        // The spinner stays until setAdapter or adLoaderDidFinishLoading hides it.
        showProgress()
        val decoration = DividerItemDecoration(activity, DividerItemDecoration.VERTICAL)
        recyclerView?.addItemDecoration(decoration)
        // Only builds the list if news already arrived, as when the view is recreated while the
        // fragment object lives on.
        setAdapter()
        // Matches kept from an earlier view are shown again in the new one.
        arrayMatches?.let { matches ->
            setMatchesAdapter(matches)
        }
        radioBottomSheet = RadioBottomSheet(this)
        // Starts a flexible update flow if Play reports one is available.
        checkUpdateAvailable()
        return root
    }

    // Rebuilds the news list while the screen is off, keeping the last visible position.
    private fun checkLockScreen() {
        this.context?.let { context ->
            val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
            val isScreenOn = powerManager.isInteractive

            if (!isScreenOn) {
                this.newsLinearLayout?.let { manager ->
                    val currentPosition = manager.findLastVisibleItemPosition()
                    setAdapter()
                    recyclerView?.layoutManager?.scrollToPosition(currentPosition)
                }

            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Each pause checks whether it came from the screen turning off.
        checkLockScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        swipeRefreshLayout?.setColorSchemeResources(R.color.blue_dark)
        // Pull to refresh repeats the onCreate requests. The spinner is hidden at once rather than
        // when data returns, and the presenter's answers rebuild the list later.
        swipeRefreshLayout?.setOnRefreshListener {
            presenter.getNewsSponsor()
            presenter.getMatches()
            swipeRefreshLayout?.isRefreshing = false
        }

    }

    override fun onResume() {
        super.onResume()
        // Sets the radio icon to match the player's state and enables the radio button again after
        // the sheet was opened.
        dismiss(player.isPlaying())
        appUpdateManager?.let { appUpdate ->
            val appUpdateInfo = appUpdate.appUpdateInfo
            // An update that was started earlier and is still running is resumed in the flexible
            // flow, so the user returns to its progress.
            appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
                if (appUpdateInfo.updateAvailability() ==
                    UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
                ) {
                    val options = AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE).build()
                    appUpdate.startUpdateFlowForResult(
                        appUpdateInfo,
                        this,
                        options,
                        MY_REQUEST_CODE
                    )
                }
            }
        }

        // The interstitial is shown once, from the third resume on.
        if (!intersticialShowed) {
            // With a fresh fragment the count goes 1, 2, 3, and the third resume starts a load. If
            // that load fails, intersticialShowed stays false and each later resume loads again.
            insterticialCount += 1
            if (insterticialCount >= 3) {
                setInterstitialAd()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
        // Paired with the registration in onCreate. Both follow the fragment's lifetime, not the
        // view's, so the receiver still runs while no view exists.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(messageDidActivateNotifications)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun showViewMatches() {
        // Fades the strip in and slides it back to its resting place. Visibility is set when the
        // animation starts so the fade can be seen, and set again on end so the strip stays
        // visible.
        recyclerViewMatches.animate()
            .alpha(1.0f)
            .translationY(0F)
            .setInterpolator(DecelerateInterpolator(1.4f))
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    activity?.runOnUiThread {
                        recyclerViewMatches.visibility = View.VISIBLE
                    }
                }

                override fun onAnimationEnd(animation: Animator) {
                    activity?.runOnUiThread {
                        recyclerViewMatches.visibility = View.VISIBLE
                    }
                }
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
    }

    private fun hideViewMatches() {
        // Fades the strip out while moving it down by its own height. It becomes GONE only when
        // the animation ends, so it takes no space afterward.
        recyclerViewMatches.animate()
            .alpha(0.0f)
            .translationY(this.recyclerViewMatches.height.toFloat())
            .setInterpolator(AccelerateInterpolator(1.4f))
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    recyclerViewMatches.visibility = View.GONE
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })

    }

    private fun getTodayIndexMatches() {
        // Found again for each list; an index from an earlier list must not stay.
        todayIndex = null
        arrayMatches?.let { array ->
            for (index in array.indices) {
                if (array[index].isPlaying) {
                    todayIndex = index
                    break
                } else if (array[index].date.isToday() && array[index].date.matchIsComing()) {
                    todayIndex = index
                    break
                } else if (array[index].date.matchIsComing()) {
                    todayIndex = index
                    break
                }
            }
            // Otherwise take the last match before the first one from yesterday.
            if (todayIndex == null) {
                // For example, with [past, past, yesterday, past] and nothing playing or coming,
                // the loop sets 0, then 1, and stops at 2, so todayIndex is 1. If the first match
                // is from yesterday, todayIndex stays null. If no match is from yesterday, it ends
                // at the last index.
                for (index in array.indices) {
                    val fromYesterday = array[index].date.isYesterday()
                    if (fromYesterday) {
                        break
                    } else {
                        todayIndex = index
                    }
                }
            }
        }
    }


    private fun setNativeAds() {
        // Returns quietly if the fragment is not attached.
        val activity = this.activity ?: return
        // The loader reports back to this fragment through GoogleNativeViewListener.
        GoogleNativeView(
            activity,
            requireContext(),
            AdUnitID.NativeNews,
            5,
            this
        )
    }

    /**
     * Rebuilds arrayObjects from the news and inserts an ad at every newsAdInterval-th slot,
     * counted in the growing list. For example, with interval 5 and 12 news items, an ad goes in
     * at 5 (size 13) and another at 10 (size 14); 15 is past the end, so the loop stops. Ads are
     * picked at random, so one ad can appear more than once. setAdapter checks arrayNews before
     * calling this.
     */
    private fun addNativeAds(nativeAds: ArrayList<NativeAd>): ArrayList<Any> {
        this.arrayObjects = ArrayList()

        arrayNews!!.forEach {
            arrayObjects.add(it)
        }

        // With no ads loaded yet, the list holds only the news.
        if (nativeAds.isNotEmpty()) {
            val adJumpIndex = RemoteConfigSingleton.newsAdInterval
            var pos = adJumpIndex
            while (pos < arrayObjects.size) {
                val ad = nativeAds.random()
                arrayObjects.add(pos, ad)
                pos += adJumpIndex
            }
        }
        return arrayObjects
    }

    private fun checkTopics() {
        val context = requireContext()
        val gson = Gson()
        sharedPreferences = SharedPrefApi(context, gson)

        // Topics the user already saved are stored as JSON under "topics". Only when there are
        // none does the presenter fetch them, and showTopics then opens the topic screen.
        val topics = sharedPreferences?.getObject("topics", Array<TopicCollection>::class.java)
        if (topics == null || topics.isEmpty()) {
            presenter.getTopics()
        }
    }

    private fun askNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from Android 13; on older versions the
        // topic check runs at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // If permission is granted, the topic check runs; otherwise either remaining branch
            // opens the request screen.
            this.context?.let { context ->
                if (ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.POST_NOTIFICATIONS
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    checkTopics()
                } else if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                    showRequestNotificationView()
                } else {
                    showRequestNotificationView()
                }
            }
        } else {
            checkTopics()
        }
    }

    private fun showRequestNotificationView() {
        val directions = NewsFragmentDirections.actionNewsFragmentToRequestNotificationsFragment()
        this.findNavController().navigate(directions)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the update flow uses this request code. A cancelled or failed flow checks again,
        // which reopens the flow while an update is still offered.
        if (requestCode == MY_REQUEST_CODE) {
            if (resultCode != RESULT_OK) {
                Log.i("error", "Update flow failed! Result code: $resultCode")
                checkUpdateAvailable()
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The button is disabled on click so a second tap can't open the sheet twice; dismiss
        // turns it back on.
        this.buttonRadio?.setOnClickListener {
            buttonRadio?.isEnabled = false
            managerAnalytics.openRadio("NewsFragment")
            radioBottomSheet?.show(parentFragmentManager, radioBottomSheet?.tag)
        }

        // Moves the matches strip and the radio button as the news list scrolls.
        scrollListener = object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Reacts only while a fling settles. Scrolling down (dy > 0) hides the match
                // strip; scrolling up or not moving shows it.
                if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_SETTLING) {
                    if (dy > 0) {
                        hideViewMatches()
                    } else {
                        this@NewsFragment.recyclerViewMatches.animate()
                            .alpha(1.0f)
                            .translationY(0F)
                            .setInterpolator(DecelerateInterpolator(1.0f))
                            .start()
                        showViewMatches()
                    }
                }
                super.onScrolled(recyclerView, dx, dy)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // The radio button hides while the list is dragged or settling and comes back once
                // the list is idle.
                when (newState) {
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        this@NewsFragment.buttonRadio?.let { hideRadioButton(it) }
                    }
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        this@NewsFragment.buttonRadio?.apply {
                            this@NewsFragment.buttonRadio?.animate()
                                ?.alpha(1.0f)
                                ?.translationY(0F)
                                ?.setInterpolator(DecelerateInterpolator(1.0f))
                                ?.start()
                            this@NewsFragment.buttonRadio?.let { showRadioButton(it) }
                        }
                    }
                    else -> {
                        this@NewsFragment.buttonRadio?.let { hideRadioButton(it) }
                    }
                }
            }
        }

        // onCreateView runs before this callback, so recyclerView already holds the current list.
        recyclerView?.addOnScrollListener(scrollListener!!)
    }

    private fun setAdapter() {
        // Nothing happens until news has arrived; native ads alone don't build the list.
        if (this.arrayNews != null && this.arrayNews!!.isNotEmpty()) {
            context?.let { context ->
                newsLinearLayout = LinearLayoutManager(activity)
                recyclerView?.layoutManager = newsLinearLayout
                val news = addNativeAds(arrayNativeAd)
                adapter = NewsAndAdsAdapter(news, this, context)
                recyclerView?.adapter = adapter
                hideProgress()
            }
            // Each rebuild jumps back to the top; checkLockScreen scrolls back after calling this.
            recyclerView?.layoutManager?.scrollToPosition(0)
        }
    }

    private fun checkUpdateAvailable() {
        // Does nothing before onCreate has created the manager. Starts the flow only if an update
        // is offered and the flexible type is allowed; the result comes to onActivityResult.
        appUpdateManager?.let { appUpdate ->
            val appUpdateInfo = appUpdate.appUpdateInfo
            appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
                if (appUpdateInfo.updateAvailability() ==
                    UpdateAvailability.UPDATE_AVAILABLE &&
                    appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
                ) {
                    val options = AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE).build()
                    appUpdate.startUpdateFlowForResult(
                        appUpdateInfo,
                        this,
                        options,
                        MY_REQUEST_CODE
                    )
                }
            }
        }
    }

    override fun showNews(news: ArrayList<NewsModel>) {
        // The sponsor stored by showNewsSponsor goes in at index 0 of the list received, which
        // changes that list itself. getNews runs only after showNewsSponsor, so the sponsor is
        // known here; a null sponsor adds nothing.
        arrayNews = news
        newsSponsor?.let {
            arrayNews?.add(0, it)
        }
        setAdapter()
    }

    override fun showProgress() {
        // Posted to the UI thread, so presenter callbacks can call it from any thread. The list is
        // disabled while loading.
        activity?.runOnUiThread {
            progressBar?.visibility = View.VISIBLE
            recyclerView?.isEnabled = false
        }
    }

    override fun hideProgress() {
        activity?.runOnUiThread {
            progressBar?.visibility = View.GONE
            recyclerView?.isEnabled = true
        }
    }

    override fun showTopics(topics: Array<Topic>?) {
        // Null or empty topics do nothing; otherwise the topics are passed as the navigation
        // argument.
        topics?.let { array ->
            if (array.isNotEmpty()) {
                val directions =
                    NewsFragmentDirections.actionNewsFragmentToNotificationsFragment2(array)
                this.findNavController().navigate(directions)
            }
        }
    }

    override fun showMatches(matches: ArrayList<MatchModel>?) {
        // A list with matches replaces arrayMatches and fades the strip in. A null or empty list
        // fades it out and leaves the stored matches as they were.
        if (matches != null && matches.isNotEmpty()) {
            arrayMatches = matches
            val anim = AnimationUtils.loadAnimation(this.context, R.anim.fade_in)
            recyclerViewMatches.startAnimation(anim)
            recyclerViewMatches.visibility = View.VISIBLE
            setMatchesAdapter(matches)

        } else {
            val anim = AnimationUtils.loadAnimation(this.context, R.anim.fade_out)
            recyclerViewMatches.startAnimation(anim)
            recyclerViewMatches.visibility = View.GONE
        }
    }

    override fun showNewsSponsor(news: NewsModel?) {
        // Stored before getNews is called so showNews can put it first; a null sponsor still leads
        // to the news request.
        newsSponsor = news
        presenter.getNews()
    }

    private fun setMatchesAdapter(matches: ArrayList<MatchModel>) {
        context?.let { context ->
            getTodayIndexMatches()
            recyclerViewMatches.layoutManager =
                LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
            adapterMatches = MatchesAdapter(matches, this, context)
            recyclerViewMatches.adapter = adapterMatches
            adapterMatches.notifyDataSetChanged()
            todayIndex?.let {
                recyclerViewMatches.scrollToPosition(it)
            } ?: run {
                recyclerViewMatches.layoutManager?.scrollToPosition(matches.size - 1)
            }
        }
    }

    override fun setPresenter(presenter: NewsContract.Presenter) {
        this.presenter = presenter
    }

    override fun onNewsClick(position: Int) {
        // Positions count ads too, so they are looked up in arrayObjects, not arrayNews. A click
        // on an ad item does nothing here.
        val objectItem = arrayObjects[position]
        if (objectItem is NewsModel) {
            try {
                managerAnalytics.selectNews(objectItem)
                // The sponsored item is recognised by a matching title and is then also logged as
                // a sponsor selection, with its source name or an empty string.
                if (this.newsSponsor?.title == objectItem.title) {
                    val sourceName = this.newsSponsor?.sourceName ?: ""
                    managerAnalytics.selectNewsSponsor(sourceName)
                }
                val action =
                    NewsFragmentDirections.actionNewsFragmentToNewsDetailFragment(objectItem, null)
                this.findNavController().navigate(action)
            } catch (e: Exception) {
                Log.i("error", e.localizedMessage)
            }
        }
    }

    override fun dismiss(isPlaying: Boolean) {
        // Yellow icon while the radio plays, gray otherwise. In both cases the button is enabled
        // again, undoing the disable from its click listener.
        context?.let { context ->
            this.buttonRadio?.apply {
                if (isPlaying) {
                    val drawable = ContextCompat.getDrawable(context, R.drawable.ic_live_yellow)
                    setImageDrawable(drawable)
                } else {
                    val drawable = ContextCompat.getDrawable(context, R.drawable.ic_live_gray)
                    setImageDrawable(drawable)
                }
                this.isEnabled = true
            }
        }
    }

    override fun onPlayerIsPlaying() {}
    override fun onPlayerIsLoading() {}

    /**
     * Called by GoogleNativeView. The list is rebuilt with the new ads if news already arrived,
     * and the spinner is hidden either way.
     */
    override fun adLoaderDidFinishLoading(ads: ArrayList<NativeAd>) {
        arrayNativeAd = ads
        setAdapter()
        hideProgress()
    }

    override fun onMatchClick(position: Int) {
        arrayMatches?.get(position)?.let {
            // Takes the arguments bundle of the generated action, adds the match id, the match
            // itself and openLineups set to false, then navigates to the match detail graph by its
            // id.
            val args = NewsFragmentDirections.actionFragmentToMatchDetail().arguments
            args.putString("matchId", it.id)
            args.putParcelable("match", it)
            args.putBoolean("openLineups", false)
            this.findNavController().navigate(R.id.match_detail_graph, args)
        }
    }

    private fun setInterstitialAd() {
        // Does nothing once an ad has been shown.
        if (!intersticialShowed) {

            val adRequest = AdRequest.Builder().build()

            // Loading is asynchronous. The ad is shown as soon as it arrives, if the fragment is
            // still attached then.
            InterstitialAd.load(requireContext(),
                AdUnitID.IntersticialNews.value,
                adRequest, object : InterstitialAdLoadCallback() {
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        Log.d(TAG, adError.toString())
                        // Clearing the field leaves intersticialShowed false, so a later resume
                        // tries again.
                        mInterstitialAd = null
                    }

                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                        Log.d(TAG, "Ad was loaded.")
                        mInterstitialAd = interstitialAd
                        mInterstitialAd?.fullScreenContentCallback = mFullScreenContentCallback
                        if (mInterstitialAd != null) {
                            // Shown only while the fragment is still attached to its activity.
                            activity?.let { mInterstitialAd?.show(it) }
                            // Set even when the fragment was already detached and the ad was not
                            // shown, so no further load happens.
                            intersticialShowed = true
                        } else {
                            Log.d("TAG", "The interstitial ad wasn't ready yet.")
                        }
                    }
                })
            // Set on the ad when it loads; the load above has not finished yet.
            mFullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdClicked() {
                    Log.d(TAG, "Ad was clicked.")
                }

                override fun onAdDismissedFullScreenContent() {
                    Log.d(TAG, "Ad dismissed fullscreen content.")
                    // The reference is dropped once the ad closes, and the same happens below when
                    // it fails to show.
                    mInterstitialAd = null
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    super.onAdFailedToShowFullScreenContent(adError)
                    Log.e(TAG, "Ad failed to show fullscreen content.")
                    mInterstitialAd = null
                }

                override fun onAdImpression() {
                    Log.d(TAG, "Ad recorded an impression.")
                }

                override fun onAdShowedFullScreenContent() {
                    Log.d(TAG, "Ad showed fullscreen content.")
                }
            }
        }
    }

}
