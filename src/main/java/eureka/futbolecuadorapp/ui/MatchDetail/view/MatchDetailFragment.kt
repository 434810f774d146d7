/*
 * Shows one match in a tabbed pager keyed by match id, with actions to share the match, choose
 * per-match notification subtopics and open the radio sheet. onCreate sets up the presenter, radio
 * player, preferences and a local broadcast receiver. onCreateView then reads the arguments,
 * builds the pager and may ask the presenter to load the match. The presenter answers through
 * showMatch, shareMatch, showProgress/hideProgress and topicsSaved. Notification choices are saved
 * in preferences under "savedTopicsByMatch" as an array holding one TopicCollection per match id,
 * and are also handed to presenter.saveSubTopics.
 */
package eureka.futbolecuadorapp.ui.MatchDetail.view

import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ProgressBar
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson

import eureka.futbolecuadorapp.R
import eureka.futbolecuadorapp.firebase.analytics.AnalyticsFirebase
import eureka.futbolecuadorapp.firebase.analytics.AnalyticsInteractor
import eureka.futbolecuadorapp.firebase.analytics.AnalyticsManager
import eureka.futbolecuadorapp.firebase.auth.AuthFirebaseInteractor
import eureka.futbolecuadorapp.firebase.auth.AuthFirebaseUI
import eureka.futbolecuadorapp.firebase.auth.AuthManager
import eureka.futbolecuadorapp.helpers.Constants
import eureka.futbolecuadorapp.helpers.SharedPrefApi
import eureka.futbolecuadorapp.helpers.hideRadioButton
import eureka.futbolecuadorapp.helpers.matchIsComing
import eureka.futbolecuadorapp.helpers.showRadioButton
import eureka.futbolecuadorapp.model.SubTopic
import eureka.futbolecuadorapp.model.Topic
import eureka.futbolecuadorapp.model.TopicCollection
import eureka.futbolecuadorapp.ui.MatchDetail.MatchDetailContract
import eureka.futbolecuadorapp.ui.MatchDetail.model.MatchDetailViewPagerAdapter
import eureka.futbolecuadorapp.ui.MatchDetail.presenter.MatchDetailPresenter
import eureka.futbolecuadorapp.ui.Matches.model.MatchModel
import eureka.futbolecuadorapp.ui.Radio.model.OnPlayerManagerListener
import eureka.futbolecuadorapp.ui.Radio.model.PlayerManager
import eureka.futbolecuadorapp.ui.Radio.view.RadioBottomSheet
import eureka.futbolecuadorapp.ui.Radio.view.RadioBottomSheetListener

/**
 * Acts as the view for MatchDetailContract, as the listener for the radio bottom sheet and as the
 * listener for the shared player.
 */
class MatchDetailFragment : Fragment(), MatchDetailContract.View, RadioBottomSheetListener, OnPlayerManagerListener {


    /**
     * Both managers are built when the fragment object is constructed, before any lifecycle
     * callback runs.
     */
    private val managerAnalytics: AnalyticsManager = AnalyticsInteractor(AnalyticsFirebase()).manager
    private val managerAuth: AuthManager = AuthFirebaseInteractor(AuthFirebaseUI()).manager

    /**
     * Assigned only in onCreate, and only when a context exists; onResume reads it, so it must be
     * set by then.
     */
    private lateinit var player: PlayerManager
    /**
     * Comes from the "openLineups" argument and is used once in onViewCreated to open the lineups
     * tab.
     */
    private var openLineups = false
    /**
     * Holds one checked flag for each of the two subtopics made by setNewTopics, in the same
     * order, and is passed to the dialog as its initial check state.
     */
    private var checkedItem = BooleanArray(2)
    /**
     * Stays null until onCreate has a context; every read and write goes through ?., so while it
     * is null nothing is loaded or stored.
     */
    private var sharedPreferences: SharedPrefApi? = null
    /**
     * Working list behind the notifications dialog; the checkbox listener flips the subscribed
     * flags, and saveNotificationsForMatch persists them.
     */
    private var arraySubtopics = arrayListOf<SubTopic>()

    private var progressBar: ProgressBar? = null
    private var buttonRadio: FloatingActionButton? = null


    /**
     * Set from the "match" argument or later by showMatch; the menu, sharing and notifications all
     * do nothing useful while it is null.
     */
    private var selectedMatch: MatchModel? = null

    /**
     * Set in onCreate through setPresenter, which runs before onCreateView uses it.
     */
    private lateinit var presenter: MatchDetailContract.Presenter


    private lateinit var tabLayout: TabLayout
    private lateinit var viewPager: ViewPager
    private lateinit var mOnTabSelectedListener: TabLayout.OnTabSelectedListener


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflated with attachToRoot false, because the fragment manager attaches the returned
        // view itself.
        val view = inflater.inflate(R.layout.fragment_match_detail, container, false)

        buttonRadio = view.findViewById(R.id.buttonRadio)
        progressBar = view.findViewById(R.id.progress_bar)

        viewPager = view.findViewById(R.id.viewPager)
        tabLayout = view.findViewById(R.id.tabLayout)


        val matchId = arguments?.getString("matchId")
        selectedMatch = arguments?.getParcelable("match")

        // When both "match" and "matchId" arguments are present, the adapter is built twice and
        // the "matchId" one is kept. Without either, the pager has no adapter. With the id only
        // (push, shared link), the match is loaded for share and notifications.
        if(selectedMatch != null) {
            setViewPagerAdapter(selectedMatch!!.id)
        }
        if(matchId != null) {
            setViewPagerAdapter(matchId)
            // This call relies on onCreate having already set the presenter; the result comes back
            // through showMatch.
            if (selectedMatch == null) presenter.getMatch(matchId)
        }

        // Without this, onCreateOptionsMenu would never be called for this fragment.
        setHasOptionsMenu(true)

        // Logs the radio opening and shows the bottom sheet, passing this fragment as its
        // listener.
        buttonRadio?.setOnClickListener {
            managerAnalytics.openRadio("MatchDetailFragment")
            val radioBottomSheet = RadioBottomSheet(this)
            radioBottomSheet.show(parentFragmentManager, radioBottomSheet.tag)
        }




        return view
    }

    /**
     * Uses childFragmentManager so the tab pages are nested inside this fragment. Each call adds
     * another no-op tab listener and page listener.
     */
    private fun setViewPagerAdapter(id: String) {

        val adapter = MatchDetailViewPagerAdapter(
            childFragmentManager,
            id
        )

        viewPager.adapter = adapter
        // setupWithViewPager rebuilds the tabs from the adapter, so the icons can only be set
        // after it.
        tabLayout.setupWithViewPager(viewPager)
        mOnTabSelectedListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {}

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        }

        // getTabAt returns null for an index past the tab count, and ?. then skips that icon.
        tabLayout.getTabAt(Constants.MatchDetailTabs.Info.index)?.setIcon(R.drawable.ic_information_yellow)
        tabLayout.getTabAt(Constants.MatchDetailTabs.Lineups.index)?.setIcon(R.drawable.ic_lineup)
        tabLayout.getTabAt(Constants.MatchDetailTabs.H2H.index)?.setIcon(R.drawable.ic_h2h_white)

        tabLayout.addOnTabSelectedListener(mOnTabSelectedListener)
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {}

            override fun onPageScrollStateChanged(state: Int) {}
        })

    }



    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        setPresenter(MatchDetailPresenter(this))
        // The player, presenter setup, preferences and receiver all need a context; when there is
        // none, the whole block is skipped.
        context?.let {
            player = PlayerManager.getInstance(it, this)
            presenter.onViewCreated(it)
            sharedPreferences = SharedPrefApi(it, Gson())
            // Lets other screens show or hide the radio button by sending this action with a
            // "visibility" extra.
            LocalBroadcastManager.getInstance(it).registerReceiver(
                mMessageReceiver,
                IntentFilter("radioButtonVisibilityMatchDetail")
            )
        }
        // getBoolean gives false for a missing key, and ?: covers a null arguments bundle.
        openLineups = arguments?.getBoolean("openLineups") ?: false

    }

    override fun onDestroy() {
        super.onDestroy()
        // Registered in onCreate, so it is released with the fragment.
        context?.let { LocalBroadcastManager.getInstance(it).unregisterReceiver(mMessageReceiver) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs after onCreateView, so the adapter is already in place when the page is switched.
        if(openLineups) viewPager.setCurrentItem(Constants.MatchDetailTabs.Lineups.index)


    }

    override fun onResume() {
        super.onResume()
        // Refreshes the radio icon each time the fragment becomes visible, so it matches the
        // player's current state.
        dismiss(player.isPlaying())
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {

        // Clearing first removes items inflated earlier. The notification item appears only for a
        // match that is coming up or being played, while the share item is always added.
        menu.clear()
        if(selectedMatch != null) {
            if (selectedMatch!!.date.matchIsComing() || selectedMatch!!.isPlaying) {
                inflater.inflate(R.menu.notification_menu, menu)
            }
        }
        inflater.inflate(R.menu.share_action_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Sharing asks the presenter for a short link, which arrives in shareMatch; when
            // selectedMatch is null the tap does nothing but is still consumed.
            R.id.mShare -> {

                if (selectedMatch != null) {

                    if(selectedMatch!!.screenshot != null) {
                        presenter.didSelectShareMatch(selectedMatch!!)
                    }else{
                        presenter.didSelectShareMatch(selectedMatch!!)
                    }
                }

                true
            }
            R.id.mNotification -> {

                setNotificationsByMatch()
                true

            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Looks up the saved collection whose topic name equals the current match id. For example, if
     * collections for ids "7" and "9" are stored and the match is "9", the "9" entry is returned.
     * The result is null when nothing is stored, no entry matches or no match is loaded.
     */
    private fun getSavedNotificationsByMatchTopics(): TopicCollection? {

        val savedTopics = sharedPreferences?.getObject("savedTopicsByMatch", Array<TopicCollection>::class.java)
        if(!savedTopics.isNullOrEmpty() && selectedMatch != null) {
            savedTopics.forEach {
                if (it.topic.name == selectedMatch!!.id)
                    return it
            }
            if (arraySubtopics.isEmpty()) {
                return null
            }
        }

        return null
    }


    /**
     * Builds the two default unsubscribed subtopics. For match id "123", their ids are "123.goals"
     * and "123.matchInfo".
     */
    private fun setNewTopics() {
        arraySubtopics = arrayListOf()
        if(selectedMatch != null) {
            arraySubtopics.add(
                SubTopic(
                    getString(R.string.topic_goals),
                    "",
                    selectedMatch!!.id+".goals",
                    false
                )
            )
            arraySubtopics.add(
                SubTopic(
                    getString(R.string.topic_match_info),
                    "",
                    selectedMatch!!.id+".matchInfo",
                    false
                )
            )
        }
    }

    /**
     * Fills arraySubtopics from saved choices or from the defaults, mirrors them into checkedItem,
     * and shows them as a multi-choice dialog that is saved only when Save is pressed.
     */
    private fun setNotificationsByMatch() {

        val alertDialog = AlertDialog.Builder(context,R.style.CustomDialogTheme)
        alertDialog.setTitle(R.string.notifications_by_match)


        alertDialog.setPositiveButton(R.string.save) { _, _ ->
            saveNotificationsForMatch()
        }

        // Resets the list, so toggles left over from a dialog closed without saving do not carry
        // into this one.
        arraySubtopics = arrayListOf()

        val topics = getSavedNotificationsByMatchTopics()




        if(topics != null) {
            // Copies the stored subtopics in order and sets checkedItem by the same index, so each
            // box shows its saved subscribed flag.
            topics.subTopics.toCollection(arraySubtopics)
            for (index in 0 until arraySubtopics.size) {
                checkedItem[index] = arraySubtopics[index].subscribed
            }
        }else{

            setNewTopics()

            // For a match with nothing saved, both boxes start unchecked.
            checkedItem = booleanArrayOf(
                false,
                false
            )

        }




        val listTitles = arrayListOf<String>()
        arraySubtopics.forEach { subtopic -> listTitles.add(subtopic.title) }

        // Changes the subtopic objects in arraySubtopics directly; nothing reaches preferences
        // until the Save button runs saveNotificationsForMatch.
        alertDialog.setMultiChoiceItems(listTitles.toTypedArray(), checkedItem) { _, index, isChecked ->
            arraySubtopics[index].subscribed = isChecked
        }

        val dialog: AlertDialog = alertDialog.create()
        dialog.show()
    }

    /**
     * Wraps the current subtopics in a TopicCollection whose topic name is the match id. It then
     * replaces any stored entry for that id, keeping the others. For example, stored [A, B] plus a
     * new B' becomes [A, B']. The subtopics are also sent to presenter.saveSubTopics on both
     * paths.
     */
    private fun saveNotificationsForMatch() {

        if(selectedMatch != null) {
            val collection = TopicCollection(
                Topic(selectedMatch!!.id,"",
                    selectedMatch!!.id),
            arraySubtopics.toTypedArray())

            val topicsSaved = sharedPreferences?.getObject("savedTopicsByMatch", Array<TopicCollection>::class.java)

            if (topicsSaved == null) {

                presenter.saveSubTopics(collection.subTopics)
                saveTopicsCollectionInPreferences(arrayOf(collection))

            }else{

                // Removes the key before rewriting it, then writes the whole filtered array back
                // in one putObject call.
                sharedPreferences?.removeObject("savedTopicsByMatch")

                val topicsSavedTemp = arrayListOf<TopicCollection>()
                topicsSaved.forEach { topic ->
                    if (topic.topic.name != selectedMatch!!.id) {
                        topicsSavedTemp.add(topic)
                    }
                }

                val allTopics = arrayListOf<TopicCollection>()
                topicsSavedTemp.toCollection(allTopics)
                allTopics.add(collection)

                presenter.saveSubTopics(collection.subTopics)
                saveTopicsCollectionInPreferences(allTopics.toTypedArray())
            }
        }

    }

    /**
     * Every write replaces the full array under the one shared key.
     */
    private fun saveTopicsCollectionInPreferences(collection: Array<TopicCollection>) {
        sharedPreferences?.putObject("savedTopicsByMatch", collection)
    }

    override fun showMessage(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Builds the share text from the team names plus the short link and sends it as a plain-text
     * ACTION_SEND intent. A null link, a null match or a detached fragment does nothing.
     */
    override fun shareMatch(shortLink: Uri?) {

        if(shortLink != null) {

            if (selectedMatch != null && context != null) {

                val shareTxt = getString(
                    R.string.share_match,
                    selectedMatch?.homeTeam?.name,
                    selectedMatch?.awayTeam?.name
                ) + " " + shortLink

                val shareIntent = Intent()
                shareIntent.action = Intent.ACTION_SEND
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareTxt)
                shareIntent.type = "text/plain"
                startActivity(shareIntent)


            }
        }
    }

    /**
     * runOnUiThread lets the presenter call this from any thread; it does nothing when the
     * fragment has no activity.
     */
    override fun showProgress() {
        activity?.runOnUiThread { progressBar?.visibility = View.VISIBLE }
    }

    override fun hideProgress() {
        activity?.runOnUiThread { progressBar?.visibility = View.GONE }
    }

    override fun showMatch(match: MatchModel) {
        selectedMatch = match
        // The notification item depends on the match.
        activity?.invalidateOptionsMenu()
    }

    override fun topicsSaved() {
        // requireContext throws if the fragment is no longer attached when the presenter reports
        // back.
        Toast.makeText(requireContext(), getString(R.string.topics_saved), Toast.LENGTH_SHORT).show()
    }

    override fun setPresenter(presenter: MatchDetailContract.Presenter) {
        this.presenter = presenter
    }


    /**
     * Uses the yellow live icon while the player is playing and the gray one otherwise. It is
     * called from onResume and through the listener interfaces.
     */
    override fun dismiss(isPlaying: Boolean) {
        context?.let { context ->
            if (isPlaying) {
                buttonRadio?.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ic_live_yellow))
            } else {
                buttonRadio?.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ic_live_gray))
            }
        }
    }

    /**
     * A missing "visibility" extra reads as false, so such a broadcast hides the button.
     */
    private val mMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            val visibility = intent.getBooleanExtra("visibility", false)
            this@MatchDetailFragment.visibilityRadioButton(visibility)
        }
    }

    /**
     * Showing fades the button to full alpha and slides it back to its resting position before
     * calling showRadioButton. Hiding delegates to hideRadioButton. Both run on the UI thread.
     */
    private fun visibilityRadioButton(visibility: Boolean) {

        if (visibility) {
            activity?.runOnUiThread {
                buttonRadio?.animate()
                    ?.alpha(1f)
                    ?.translationY(0f)
                    ?.setInterpolator(DecelerateInterpolator(1f))
                    ?.start()
                buttonRadio?.let { showRadioButton(it) }
                

            }
        } else {
            activity?.runOnUiThread {
                buttonRadio?.let {
                    hideRadioButton(it)

                }
            }
        }
    }

    /**
     * The player's loading and playing callbacks change nothing here; the icon is updated only
     * through dismiss.
     */
    override fun onPlayerIsLoading() {}

    override fun onPlayerIsPlaying() {}
}
