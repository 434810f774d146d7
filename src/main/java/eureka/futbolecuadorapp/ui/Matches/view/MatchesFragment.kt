/*
 * Shows football matches grouped into sections, plus a radio button, a banner, a native ad request
 * and a one-time interstitial. onCreate builds the presenter and asks for championships and all
 * matches. The presenter answers through showChampionships and showMatches. showMatches groups the
 * flat list in setMultiMatches, rebuilds the sectioned adapter in setAdapter, then getTodayIndex
 * picks a position and scrolls to it. The championship dialog and the all-matches entry send new
 * requests that land in showMatches again. setAdapter reads the matches field, so data delivered
 * before the view exists is still shown when onCreateView rebuilds the adapter.
 */
package eureka.futbolecuadorapp.ui.Matches.view

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.widget.ProgressBar
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.OnScrollListener

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.gson.Gson

import eureka.futbolecuadorapp.GoogleAdMob.AdUnitID
import eureka.futbolecuadorapp.GoogleAdMob.GoogleNativeView
import eureka.futbolecuadorapp.GoogleAdMob.GoogleNativeViewListener
import eureka.futbolecuadorapp.R
import eureka.futbolecuadorapp.databinding.FragmentMatchesBinding
import eureka.futbolecuadorapp.firebase.RemoteConfigSingleton
import eureka.futbolecuadorapp.firebase.analytics.AnalyticsFirebase
import eureka.futbolecuadorapp.firebase.analytics.AnalyticsInteractor
import eureka.futbolecuadorapp.firebase.analytics.AnalyticsManager
import eureka.futbolecuadorapp.helpers.SharedPrefApi
import eureka.futbolecuadorapp.helpers.hideRadioButton
import eureka.futbolecuadorapp.helpers.inSameDayAs
import eureka.futbolecuadorapp.helpers.isToday
import eureka.futbolecuadorapp.helpers.isTomorrow
import eureka.futbolecuadorapp.helpers.matchIsComing
import eureka.futbolecuadorapp.helpers.showRadioButton
import eureka.futbolecuadorapp.model.Championship
import eureka.futbolecuadorapp.model.Team
import eureka.futbolecuadorapp.ui.Matches.MatchesContract
import eureka.futbolecuadorapp.ui.Matches.model.MatchModel
import eureka.futbolecuadorapp.ui.Matches.model.MatchSection
import eureka.futbolecuadorapp.ui.Matches.presenter.MatchesPresenter
import eureka.futbolecuadorapp.ui.Radio.model.OnPlayerManagerListener
import eureka.futbolecuadorapp.ui.Radio.model.PlayerManager
import eureka.futbolecuadorapp.ui.Radio.view.RadioBottomSheet
import eureka.futbolecuadorapp.ui.Radio.view.RadioBottomSheetListener

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter

/**
 * Acts as the presenter's view, the row click target of every MatchSection, the listener of the
 * radio sheet and player, and the receiver of native ad results.
 */
class MatchesFragment : Fragment(), MatchesContract.View, MatchSection.ClickListener, RadioBottomSheetListener, OnPlayerManagerListener, GoogleNativeViewListener {

    private lateinit var presenter: MatchesContract.Presenter
    /**
     * Each inner list is one section: the matches of one championship on one calendar day, in the
     * order they first appear in the presenter's list.
     */
    private val matches = ArrayList<ArrayList<MatchModel>>()
    private lateinit var sectionAdapter: SectionedRecyclerViewAdapter
    private var progressBar: ProgressBar? = null
    private var recyclerView: RecyclerView? = null
    private var mAdView: AdView? = null
    private var scrollListener: OnScrollListener? = null
    /**
     * Adapter position that getTodayIndex scrolls to; null when no match falls today or tomorrow,
     * which makes the list scroll to its last item instead.
     */
    private var todayIndex: Int? = null
    private var _binding: FragmentMatchesBinding? = null
    private lateinit var player: PlayerManager

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!
    private lateinit var buttonRadio: FloatingActionButton
    private var arrayMatches: ArrayList<MatchModel>? = null
    /**
     * Layout manager state saved just before the adapter is swapped, so setAdapter can restore it.
     */
    private var state: Parcelable? = null
    private var arrayChamps: ArrayList<Championship>? = null
    private var sharedPreferences: SharedPrefApi? = null
    /**
     * Set only by showChampionships; setChamps reads it, and the filter menu only reaches
     * setChamps once arrayChamps is set in the same call.
     */
    private lateinit var champsNames: List<String>
    private var mInterstitialAd: InterstitialAd? = null
    private var mFullScreenContentCallback: FullScreenContentCallback? = null
    private val TAG = "MatchesFragment"
    /**
     * Set once an interstitial has loaded, so later onViewCreated calls on this fragment instance
     * do not load another.
     */
    private var intersticialShowed: Boolean = false
    private var loadMatchesFirstTime: Boolean = false
    private val managerAnalytics: AnalyticsManager = AnalyticsInteractor(AnalyticsFirebase()).manager

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentMatchesBinding.inflate(inflater, container, false)
        val root: View = binding.root
        progressBar = root.findViewById(R.id.progress_bar)
        recyclerView = root.findViewById(R.id.recyclerViewMatches)
        val dividerItemDecoration = DividerItemDecoration(activity, DividerItemDecoration.VERTICAL)
        recyclerView?.addItemDecoration(dividerItemDecoration)
        recyclerView?.layoutManager = LinearLayoutManager(activity)
        mAdView = root.findViewById(R.id.adView)
        // The ads are requested before the adapter is built, while mAdView has just been looked up
        // from the new root.
        setGoogleAds()
        setAdapter()
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not invoked for
        // this fragment.
        setHasOptionsMenu(true)
        root.let {
            buttonRadio = it.findViewById<FloatingActionButton>(R.id.buttonRadio)
            buttonRadio.setOnClickListener {
                managerAnalytics.openRadio("MatchesFragment")
                // The sheet gets this fragment as its RadioBottomSheetListener, so its dismiss
                // callback can update the button icon.
                val radioSheet = RadioBottomSheet(this)
                radioSheet.show(parentFragmentManager, radioSheet.tag)
            }
        }
        return root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context?.let {
            sharedPreferences = SharedPrefApi(it, Gson())
            MobileAds.initialize(it)
        }
        // The presenter must exist before the two requests below. Their results may arrive before
        // onCreateView, when recyclerView is still null.
        setPresenter(MatchesPresenter(this))
        presenter.getChampionships()
        presenter.getAllMatches()
        // This fragment is passed as the OnPlayerManagerListener of the shared player.
        player = PlayerManager.getInstance(requireContext(), this)
    }

    override fun onResume() {
        super.onResume()
        // Reuses the sheet's dismiss callback to refresh the button icon to the player's current
        // state each time the fragment resumes.
        dismiss(player.isPlaying())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hides the radio button while the list is dragged or settling, and brings it back once
        // scrolling stops.
        scrollListener = object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        hideRadioButton(buttonRadio)
                    }
                    RecyclerView.SCROLL_STATE_SETTLING -> {
                        hideRadioButton(buttonRadio)
                    }
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // Resets alpha and vertical offset with an animation before
                        // showRadioButton, so the button returns to its resting place.
                        buttonRadio.animate().alpha(1.0f).translationY(0f).setInterpolator(DecelerateInterpolator(1.0f)).start()
                        showRadioButton(buttonRadio)
                    }
                }
            }
        }
        recyclerView?.addOnScrollListener(scrollListener as OnScrollListener);
        setInterstitialAd()
    }

    private fun checkScrollToBottom() {
        // Scrolls to todayIndex when getTodayIndex found one; otherwise falls back to the last
        // adapter item.
        todayIndex?.let {
            recyclerView?.scrollToPosition(it)
        } ?: recyclerView?.layoutManager?.scrollToPosition(sectionAdapter.itemCount - 1)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is released in onDestroy, not onDestroyView, so its callbacks can still
        // arrive while the view is gone; they reach views through nullable fields.
        presenter.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // The same for the views kept in fields; onCreateView finds them again.
        mAdView?.destroy()
        // Clearing these fields keeps the destroyed view hierarchy from being held until the next
        // onCreateView.
        mAdView = null
        recyclerView = null
        progressBar = null
    }

    private fun setAdapter() {
        sectionAdapter = SectionedRecyclerViewAdapter()
        // The title is the first match's championship name; setMultiMatches never adds an empty
        // inner list, so index 0 exists.
        for (i in 0 until matches.size) {
            sectionAdapter.addSection(MatchSection(matches[i][0].championship.name, matches[i], this))
        }
        // Saves the scroll position, swaps the adapter, then restores it, so a reload does not
        // jump to the top; getTodayIndex may then scroll again.
        state = recyclerView?.layoutManager?.onSaveInstanceState()
        recyclerView?.adapter = sectionAdapter
        sectionAdapter.notifyDataSetChanged()
        recyclerView?.layoutManager?.onRestoreInstanceState(state)
        getTodayIndex(matches)
    }

    private fun getTodayIndex(matches: ArrayList<ArrayList<MatchModel>>) {
        var foundIndex = false
        var sumOfItems = 0
        todayIndex = null
        for (i in 0 until matches.size) {
            // A section counts if any of its matches is today or tomorrow.
            val todayMatches = matches[i].filter { it.date.isToday() || it.date.isTomorrow() }
            // Only the first such section is used; after it, foundIndex also stops sumOfItems from
            // growing. Example: with section sizes 2, 3 and 4 and the first hit in the second
            // section, i=0 adds 2, then todayIndex = 2 + 1 + 3 = 6, and 5 after the decrement
            // below.
            if (todayMatches.isNotEmpty() && !foundIndex) {
                if (todayIndex == null) todayIndex = 0
                // The term i adds one position for each earlier section on top of the matches
                // counted in sumOfItems.
                todayIndex = sumOfItems + i + matches[i].size
                foundIndex = true
            } else if (!foundIndex) {
                sumOfItems += matches[i].size
            }
        }
        // The step back happens only for a positive index, so the position is never negative.
        if (foundIndex && todayIndex != null && todayIndex!! >= 1) todayIndex = todayIndex!! - 1
        checkScrollToBottom()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first keeps items from any earlier inflation from appearing twice.
        menu.clear()
        inflater.inflate(R.menu.filter_championship, menu)
        inflater.inflate(R.menu.table_positions_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.mFilterChampionship -> {
                managerAnalytics.selectChampionshipTab()
                // Until championships arrive, the item records the analytics event but opens no
                // dialog.
                if (arrayChamps != null) {
                    setChamps()
                }
                true
            }
            R.id.mTablePosition -> {
                managerAnalytics.selectPositionsTab()
                // The positions URL comes from remote config and travels to the positions screen
                // as a navigation argument.
                val urlPositions = RemoteConfigSingleton.URLPositions
                val action = MatchesFragmentDirections.actionMatchesFragmentToPositionsFragment(urlPositions)
                findNavController().navigate(action)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun setChamps() {
        val alert = AlertDialog.Builder(context)
        alert.setTitle(R.string.choose_championship)
        alert.setItems(champsNames.toTypedArray()) { dialog: DialogInterface?, which: Int ->
            if (champsNames[which].replace(" \uD83D\uDD04", "") != getString(R.string.all)) {
                val name = champsNames[which]
                getMatchesByChamp(name)
            } else {
                presenter.getAllMatches()
            }
        }
        alert.create().show()
    }

    /**
     * Linear search by exact name; the first championship with that name wins, and nothing is
     * requested if no name matches.
     */
    private fun getMatchesByChamp(champ: String) {
        val champs = arrayChamps
        champs?.let {
            var i = 0
            while (i < it.size) {
                if (it[i].name == champ) {
                    val id: Int = it[i].id
                    presenter.filterByChampionship(id.toString())
                    managerAnalytics.selectChampionship(it[i])
                    return
                }
                i++
            }
        }
    }

    override fun showMatches(matches: ArrayList<MatchModel>?, error: Throwable?) {
        // An error only raises a toast; a non-null list in the same call is still displayed.
        if (error != null) error.localizedMessage?.let { Toast.makeText(context, it, Toast.LENGTH_SHORT).show() }

        if (matches != null) {
            // Grouping must come before setAdapter, which builds its sections from the matches
            // field.
            setMultiMatches(matches)
            arrayMatches = matches
            setAdapter()
            if (matches.size == 0) Toast.makeText(context, getString(R.string.no_matches), Toast.LENGTH_SHORT).show()
            // Favourite teams are read as a JSON array of Team; for each one the presenter gets
            // the full list to set prediction notifications.
            sharedPreferences?.getObject("favoriteTeam", Array<Team>::class.java)?.forEach { favoriteTeam ->
                presenter.setPredictionNotification(favoriteTeam, matches, requireContext(), requireActivity())
            }
        }
    }

    override fun showProgress() {
        // Posted to the UI thread because the presenter may call from elsewhere; with no activity
        // attached, nothing changes.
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

    override fun showChampionships(champs: ArrayList<Championship>?, error: Error?) {
        if (error == null && champs != null) {
            arrayChamps = champs
            val listChamps = ArrayList<String>()
            // The "all" entry carries a suffix that setChamps strips before comparing. The list is
            // then sorted alphabetically, so that entry's place depends on the sort.
            listChamps.add(getString(R.string.all) + " \uD83D\uDD04")
            for (i in champs.indices) {
                listChamps.add(champs[i].name)
            }
            champsNames = listChamps.sortedBy { it }
        } else Log.i("error get champs", error!!.toString())
    }

    override fun setPresenter(presenter: MatchesContract.Presenter) {
        presenter.let {
            this.presenter = it
        }
    }

    /**
     * Groups matches by championship and calendar day. Example: A (champ 1, Monday), B (champ 2,
     * Monday), C (champ 1, Monday), D (champ 1, Tuesday) give [[A, C], [B], [D]].
     */
    private fun setMultiMatches(array: ArrayList<MatchModel>) {
        matches.clear()
        for (i in 0 until array.size) {
            val matchAct = array[i]
            if (matches.size > 0) {
                var found = false
                for (j in matches.indices) for (k in 0 until matches[j].size) {
                    val matchSup = matches[j][k]
                    // The break leaves only the k loop; the j loop still checks the remaining
                    // lists.
                    if (matchAct.date.inSameDayAs(matchSup.date) && (matchSup.championship.id == matchAct.championship.id)) {
                        matches[j].add(matchAct)
                        found = true
                        break
                    }
                }
                if (!found) {
                    val matchList = ArrayList<MatchModel>()
                    matchList.add(matchAct)
                    matches.add(matchList)
                }
            } else {
                val m = ArrayList<MatchModel>()
                m.add(matchAct)
                // The first match always opens a new list, because there is nothing to compare it
                // with yet.
                matches.add(ArrayList(m))
            }
        }
    }

    private fun setGoogleAds() {
        activity?.let {
            // Requests one native ad with this fragment as listener; the result arrives in
            // adLoaderDidFinishLoading.
            GoogleNativeView(it, requireContext(), AdUnitID.NativeMatchDetail, 1, this)
        }
        val adRequest: AdRequest = AdRequest.Builder().build()
        mAdView?.loadAd(adRequest)
        // The banner stays hidden until a load succeeds, then fades in. A failure hides it again.
        mAdView?.adListener = object : AdListener() {
            override fun onAdLoaded() {
                mAdView?.visibility = View.VISIBLE
                val anim = AnimationUtils.loadAnimation(
                        requireContext(),
                        R.anim.fade_in
                )
                mAdView?.startAnimation(anim)
                Log.i("MatchFragment", "onAdLoaded")
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                super.onAdFailedToLoad(adError)
                Log.i("MatchFragment", "onAdFailedToLoad $adError")
                mAdView?.visibility = View.GONE
            }
        }
    }

    override fun onItemRootViewClicked(section: MatchSection, itemAdapterPosition: Int, match: MatchModel) {
        managerAnalytics.selectMatch(match.id, match.isPlaying, match.date.matchIsComing())
        val action = MatchesFragmentDirections.actionFragmentToMatchDetail()
        val args = action.arguments
        // The arguments bundle from the generated action is filled by hand and sent to the match
        // detail graph, with the lineups tab not opened first.
        args.putString("matchId", match.id)
        args.putParcelable("match", match)
        args.putBoolean("openLineups", false)
        findNavController().navigate(R.id.match_detail_graph, args)
    }

    override fun onPlayerIsPlaying() {

    }

    override fun onPlayerIsLoading() {

    }

    override fun dismiss(isPlaying: Boolean) {
        // Yellow icon while the radio plays, gray otherwise.
        if (isPlaying) buttonRadio.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_live_yellow))
        else buttonRadio.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_live_gray))
    }

    override fun adLoaderDidFinishLoading(ads: ArrayList<NativeAd>) {
        val ad = ads.first()
    }

    private fun setInterstitialAd() {
        // Loads at most one interstitial per fragment instance; the ad is shown as soon as it
        // loads.
        if (!intersticialShowed) {
            val adRequest = AdRequest.Builder().build()

            InterstitialAd.load(requireContext(),
                AdUnitID.IntersticialMatches.value,
                adRequest,
                object : InterstitialAdLoadCallback() {
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        Log.d(TAG, adError.toString())
                        mInterstitialAd = null
                    }

                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                        Log.d(TAG, "Ad was loaded.")
                        mInterstitialAd = interstitialAd
                        mInterstitialAd?.fullScreenContentCallback = mFullScreenContentCallback
                        if (mInterstitialAd != null) {
                            // Shown only while the fragment is still attached to its activity.
                            activity?.let { mInterstitialAd?.show(it) }
                            intersticialShowed = true
                        } else {
                            Log.d("TAG", "The interstitial ad wasn't ready yet.")
                        }
                    }
                })
            // Set on the ad when it loads; the load above has not finished yet.
            mFullScreenContentCallback = object : FullScreenContentCallback(){
                override fun onAdClicked() {
                    // Called when a click is recorded for an ad.
                    Log.d(TAG, "Ad was clicked.")
                }

                override fun onAdDismissedFullScreenContent() {
                    // Called when ad is dismissed.
                    Log.d(TAG, "Ad dismissed fullscreen content.")
                    // Dropping the reference after dismissal or a failed show keeps the used ad
                    // from being shown again.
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
