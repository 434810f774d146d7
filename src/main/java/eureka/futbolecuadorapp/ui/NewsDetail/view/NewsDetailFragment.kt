/*
 * Displays one news item and the actions around it. The item is either fetched by id through the
 * presenter or taken from the parcelable passed in the arguments, and it is drawn as a YouTube
 * player or an image, with its title, age, source link, detail and up to three recent comments.
 * The presenter reports back through the View callbacks: showNews, shareNews, showUserData,
 * showPredictionAccuracyByUser and the progress methods. Tapping a comment starts a chain of
 * calls: onActivityClick, then getUserData, then showUserData, then getPredictionByUserAccuracy,
 * and finally a profile dialog. onCreate must run first, because it creates the presenter and the
 * radio player that onCreateView and onResume use. The leave-comment button opens the all-comments
 * screen and goes through FirebaseUI sign-in first when no user is signed in. The floating radio
 * button hides while the content scrolls and returns when the finger lifts.
 */
package eureka.futbolecuadorapp.ui.NewsDetail.view

import android.app.Activity.RESULT_OK
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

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
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.firebase.auth.FirebaseAuth
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.FullscreenListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

import eureka.futbolecuadorapp.GoogleAdMob.AdUnitID
import eureka.futbolecuadorapp.GoogleAdMob.GoogleNativeViewListener
import eureka.futbolecuadorapp.MobileNavigationDirections
import eureka.futbolecuadorapp.R
import eureka.futbolecuadorapp.databinding.FragmentNewsDetailBinding
import eureka.futbolecuadorapp.firebase.analytics.AnalyticsFirebase
import eureka.futbolecuadorapp.firebase.analytics.AnalyticsInteractor
import eureka.futbolecuadorapp.firebase.analytics.AnalyticsManager
import eureka.futbolecuadorapp.firebase.auth.AuthFirebaseInteractor
import eureka.futbolecuadorapp.firebase.auth.AuthFirebaseUI
import eureka.futbolecuadorapp.firebase.auth.AuthManager
import eureka.futbolecuadorapp.helpers.getVideoIdYoutube
import eureka.futbolecuadorapp.helpers.hideRadioButton
import eureka.futbolecuadorapp.helpers.showRadioButton
import eureka.futbolecuadorapp.helpers.timeAGo
import eureka.futbolecuadorapp.helpers.withDecimals
import eureka.futbolecuadorapp.model.CommentModel
import eureka.futbolecuadorapp.model.PredictionByUserAccuracy
import eureka.futbolecuadorapp.model.Team
import eureka.futbolecuadorapp.model.UserDataModel
import eureka.futbolecuadorapp.model.UserModel
import eureka.futbolecuadorapp.ui.News.model.NewsModel
import eureka.futbolecuadorapp.ui.News.model.NewsType
import eureka.futbolecuadorapp.ui.NewsDetail.NewsDetailContract
import eureka.futbolecuadorapp.ui.NewsDetail.model.LastCommentsAdapter
import eureka.futbolecuadorapp.ui.NewsDetail.presenter.NewsDetailPresenter
import eureka.futbolecuadorapp.ui.ProfileInfo.model.OnUserActivityListener
import eureka.futbolecuadorapp.ui.Radio.model.OnPlayerManagerListener
import eureka.futbolecuadorapp.ui.Radio.model.PlayerManager
import eureka.futbolecuadorapp.ui.Radio.view.RadioBottomSheet
import eureka.futbolecuadorapp.ui.Radio.view.RadioBottomSheetListener

import java.util.ArrayList

/**
 * Passes itself as the presenter's view, the radio sheet listener, the PlayerManager listener, the
 * native ad listener and the comment row click listener given to LastCommentsAdapter.
 */
class NewsDetailFragment: Fragment(), NewsDetailContract.View,
    RadioBottomSheetListener, OnPlayerManagerListener, GoogleNativeViewListener, OnUserActivityListener {

    private val TAG = "NewsDetailFragment"
    /**
     * Assigned in onCreateView, so reading binding before the first inflation throws a
     * NullPointerException.
     */
    private var _binding: FragmentNewsDetailBinding? = null
    private val binding get() = _binding!!
    /**
     * Filled from the "newsId" argument. When it is set, the item is requested by id in
     * onCreateView and onViewCreated skips its own loading branches.
     */
    private var newsId: String? = null
    /**
     * Starts as the "selectedNews" argument and is replaced by every news the presenter delivers;
     * share, comment navigation and onActivityClick all read it.
     */
    private var selectedNews: NewsModel? = null
    /**
     * Assigned in onCreate, so any use before onCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var presenter: NewsDetailContract.Presenter
    private var textTitle: TextView? = null
    private var textPublished: TextView? = null
    private var textSource: TextView? = null
    private var textDetail: TextView? = null
    private var imageNews: ImageView? = null
    private var imageLeaveComment: ImageView? = null
    private var progressBar: ProgressBar? = null
    private var videoView: YouTubePlayerView? = null
    /**
     * Kept as a field only so onDestroyView can drop the reference.
     */
    private var mYoutubePlayerListener: YouTubePlayerListener? = null
    private lateinit var scrollview: ScrollView
    /**
     * Obtained in onCreate with this fragment as its listener; onResume reads isPlaying from it to
     * colour the radio icon.
     */
    private lateinit var player: PlayerManager
    private var buttonCloseProfile: Button? = null
    private lateinit var buttonLeaveComment: Button
    private lateinit var buttonViewAllComments: Button
    lateinit var imageViewTeam: ImageView
    lateinit var imageViewUser: ImageView
    lateinit var textViewUserName: TextView
    lateinit var textViewPredictionsCount: TextView
    lateinit var textViewAccuracyPercentage: TextView
    lateinit var textViewBio: TextView
    lateinit var textViewLocation: TextView

    /**
     * Both are rebuilt every time a commenter profile is shown.
     */
    lateinit var builder: AlertDialog.Builder
    lateinit var dialog: AlertDialog

    /**
     * Both are written by showUserData and read later when the profile dialog is built.
     */
    private var userDataModel: UserDataModel? = null
    private var favoriteTeam: Team? = null
    private var mInterstitialAd: InterstitialAd? = null
    private var mFullScreenContentCallback: FullScreenContentCallback? = null

    // Last comments
    private lateinit var adapterLastComments: LastCommentsAdapter
    private lateinit var recyclerViewLastComments: RecyclerView
    private lateinit var layoutLastComments: ConstraintLayout

    // User Comment
    private var userCommentModel: CommentModel? = null

    // Firebase
    private val managerAnalytics: AnalyticsManager = AnalyticsInteractor(AnalyticsFirebase()).manager
    private val managerAuth: AuthManager = AuthFirebaseInteractor(AuthFirebaseUI()).manager
    private var selectedCommentUserId: String? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // Inflated with attachToRoot false, because the fragment manager attaches the returned
        // root itself.
        _binding = FragmentNewsDetailBinding.inflate(inflater, container, false)
        val root: View = binding.root

        textTitle = root.findViewById(R.id.textTitleNews)
        textPublished = root.findViewById(R.id.textPublished)
        textSource = root.findViewById(R.id.textSource)
        textDetail = root.findViewById(R.id.textDetailNews)
        imageNews = root.findViewById(R.id.imageView)
        imageLeaveComment = root.findViewById(R.id.imageLeaveComment)
        videoView = root.findViewById(R.id.youtube_player_view)
        progressBar = root.findViewById(R.id.progress_bar)
        buttonLeaveComment = root.findViewById(R.id.buttonLeaveComment)
        scrollview = root.findViewById(R.id.scrollViewNewsDetail)

        layoutLastComments = root.findViewById(R.id.layoutLastComments)
        buttonViewAllComments = root.findViewById(R.id.buttonViewComments)
        recyclerViewLastComments = root.findViewById(R.id.recyclerViewLastComments)
        val divider = DividerItemDecoration(activity, DividerItemDecoration.VERTICAL)
        recyclerViewLastComments.addItemDecoration(divider)
        recyclerViewLastComments.layoutManager = LinearLayoutManager(activity)

        // Navigates only when a news exists and the current destination owns the action. Calling
        // navigate with an action the current destination lacks would throw
        // IllegalArgumentException, for example after a quick second tap.
        buttonViewAllComments.setOnClickListener {

            val newsSelected = selectedNews

            if (newsSelected != null &&
                findNavController().currentDestination?.getAction(R.id.action_newsDetailFragment_to_newsAllCommentsFragment) != null) {

                val directions = NewsDetailFragmentDirections.actionNewsDetailFragmentToNewsAllCommentsFragment(newsSelected)
                findNavController().navigate(directions)
            }
        }

        // Read here, before onViewCreated, because onViewCreated decides how to load the item from
        // these two values.
        arguments?.let {
            newsId = it.getString("newsId")
            selectedNews = it.getParcelable("selectedNews")
        }

        // The presenter was created in onCreate, which runs before onCreateView, so it is ready
        // here; the result arrives in showNews.
        newsId?.let {
            getNews(it)
        }

        // Enables onCreateOptionsMenu, which contributes the share item.
        setHasOptionsMenu(true)

        val buttonRadio: FloatingActionButton = root.findViewById(R.id.buttonRadio)
        buttonRadio.setOnClickListener {

            // Log analytic
            managerAnalytics.openRadio("NewsDetailFragment")

            // The sheet reports playback changes back through dismiss(isPlaying), which recolours
            // the radio button.
            val radioSheet = RadioBottomSheet(this)
            radioSheet.show(parentFragmentManager, radioSheet.tag)
        }

        // A signed-in user goes straight on. Otherwise login starts FirebaseUI, and onSignInResult
        // resumes with leaveComment after a successful sign-in.
        buttonLeaveComment.setOnClickListener {

            val user = managerAuth.currentUser()
            if (user != null) {
                leaveComment(user)
            } else {
                login()
            }
        }

        // Any scroll hides the radio button. The ACTION_UP handler in listenerScrollView shows it
        // again, so it stays hidden only while the finger drags.
        scrollview.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            Log.i("scrollY:", scrollY.toString())
            visibilityRadioButton(false)

        }

        listenerScrollView()

        return root
    }

    /**
     * The user argument is not forwarded; the comments screen receives only the news and uses the
     * same guarded navigation as the view-all button.
     */
    private fun leaveComment(user: UserModel) {

        val newsSelected = selectedNews

        if (newsSelected != null &&
            findNavController().currentDestination?.getAction(R.id.action_newsDetailFragment_to_newsAllCommentsFragment) != null) {

            val directions = NewsDetailFragmentDirections.actionNewsDetailFragmentToNewsAllCommentsFragment(newsSelected)
            findNavController().navigate(directions)
        }
    }

    /**
     * Handles the sign-in result. An account without an email is refused: a message is shown and
     * the user is signed out again. An account with an email continues to leaveComment. A cancel
     * (null response) and any error other than NO_NETWORK do nothing.
     */
    private fun onSignInResult(result: FirebaseAuthUIAuthenticationResult) {
        val response = result.idpResponse
        if (result.resultCode == RESULT_OK) {

            val auth = FirebaseAuth.getInstance().currentUser
            if (auth != null) {

                // Login con Email
                if (auth.email == null) {

                    val alertMessage = getString(R.string.error_login_without_email)

                    showMessage(alertMessage)
                    // Logout
                    context?.let {
                        // The completion callback of logout is ignored.
                        managerAuth.logout(it) { _, _ -> }
                    }
                } else {

                    leaveComment(managerAuth.toUserModel(auth))
                }
            }


        } else {

            // Sign in failed. If response is null the user canceled the
            // sign-in flow using the back button. Otherwise check
            // response.getError().getErrorCode() and handle the error.
            if (response != null && response.error?.errorCode == ErrorCodes.NO_NETWORK) {

                Toast.makeText(requireContext(), getString(R.string.no_internet_connection),
                    Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Builds the FirebaseUI sign-in intent from the providers that managerAuth exposes; the result
     * reaches onSignInResult through signInLauncher.
     */
    private fun login() {

        val signInIntent = AuthUI.getInstance()
            .createSignInIntentBuilder()
            .setAvailableProviders(managerAuth.providers)
            .setLogo(R.mipmap.ic_launcher)
            .build()

        signInLauncher.launch(signInIntent)
    }

    /**
     * Registered in a property initializer, so registration happens while the fragment is being
     * constructed; registering after the fragment is created throws IllegalStateException.
     */
    private val signInLauncher = registerForActivityResult(
        FirebaseAuthUIActivityResultContract()
    ) { res ->
        this.onSignInResult(res)
    }

    private fun getNews(newsId: String) {
        presenter.getNews(newsId)
    }

    /**
     * Playback may have started or stopped while the screen was away, so the radio icon is
     * refreshed on every resume.
     */
    override fun onResume() {
        super.onResume()
        dismiss(player.isPlaying())
    }

    /**
     * The presenter must exist before onCreateView and onViewCreated call it, and the player must
     * exist before onResume reads it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setPresenter(NewsDetailPresenter(this))
        presenter.onViewCreated()
        player = PlayerManager.getInstance(requireContext(), this)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clears items other menus may have added, so only the share item appears.
        menu.clear()
        // Agregar el archivo XML de menos como infrater
        inflater.inflate(R.menu.share_action_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Share asks the presenter for a link, which comes back through shareNews. Before any news is
     * known, the tap is still consumed but does nothing.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        return when (item.itemId) {

            R.id.mShare -> {
                selectedNews?.let { presenter.didSelectShareNews(it) }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

    /**
     * Picks how to load the item. With newsId set, it was already requested in onCreateView and no
     * branch runs. An active selectedNews is a sponsor item: comment controls are hidden and the
     * presenter loads sponsor news. An inactive selectedNews is fetched again by its id. With
     * neither, the screen pops itself. The interstitial request starts before this check, in every
     * case.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setGoogleAds()
        setInterstitialAd()

        // Actualizar Noticias de Patrocinios (Sponsor)
        if (newsId == null && selectedNews != null && selectedNews?.active == true) {

            buttonLeaveComment.visibility = View.INVISIBLE
            imageLeaveComment?.visibility = View.INVISIBLE
            presenter.getNewsSponsor()

        } else if (newsId == null && selectedNews != null) {

            presenter.getNews(selectedNews!!.id)

        } else if (newsId == null && selectedNews == null) {

            findNavController().popBackStack()
        }
    }

    /**
     * Only the listener reference is dropped here; the player is released through the lifecycle
     * observer added in setNews.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mYoutubePlayerListener = null
    }

    /**
     * Uses the video layout only when the type equals NewsType.Video.value and an id can be
     * extracted from sourceURL. Any other case, including a video news with an unparsable URL,
     * shows the image instead.
     */
    private fun setNews(news: NewsModel) {

        selectedNews = news

        val videoId = news.sourceURL?.let { getVideoIdYoutube(it) }

        if (news.type == NewsType.Video.value && videoId != null) {

            // One captured variable is shared by both listeners: onCurrentSecond writes the
            // playback position, cueVideo resumes from it, and fullscreen passes it on.
            var currentSecond = 0f
            // binding.imageView and imageNews both refer to the R.id.imageView view.
            binding.imageView.visibility = View.GONE
            videoView?.visibility = View.VISIBLE
            // Keeps track of the playback position for the full screen player
            mYoutubePlayerListener = object : AbstractYouTubePlayerListener() {
                override fun onReady(youTubePlayer: YouTubePlayer) {
                    youTubePlayer.cueVideo(videoId, currentSecond)
                }

                override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {
                    currentSecond = second
                }
            }
            videoView?.addYouTubePlayerListener(mYoutubePlayerListener!!)
            videoView!!.addFullscreenListener(object : FullscreenListener {
                override fun onEnterFullscreen(fullscreenView: View, exitFullscreen: () -> Unit) {
                    Log.i(TAG, "onYouTubePlayerEnterFullScreen")
                    // currentSecond is truncated by toInt, so a position of 12.8 seconds opens the
                    // full-screen player at 12.
                    if (findNavController().currentDestination?.getAction(R.id.action_global_fullScreenVideoFragment) != null) {
                        val directions = MobileNavigationDirections.actionGlobalFullScreenVideoFragment(
                            news.sourceURL, currentSecond.toInt()
                        )
                        findNavController().navigate(directions)

                    } else {
                        findNavController().currentDestination?.getAction(R.id.action_newsDetailFragment_to_fullScreenVideoFragment)
                    }
                }

                override fun onExitFullscreen() {
                    Log.i(TAG, "onYouTubePlayerExitFullScreen")
                }
            })
            // YouTubePlayerView observes the view's lifecycle so the player is paused and
            // released with this view; a news that arrives once the view is gone adds none.
            viewLifecycleOwnerLiveData.value?.lifecycle?.addObserver(videoView!!)

        } else {
            videoView?.visibility = View.GONE
            imageNews?.visibility = View.VISIBLE
            imageNews?.let {
                Glide.with(this)
                    .load(news.imageURL)
                    .centerCrop()
                    .placeholder(R.drawable.ic_image_placeholder)
                    .into(it)
            }
        }

        textTitle?.text = news.title
        // The text is the clock sign, the relative age, then a bullet that separates it from the
        // source name shown next.
        textPublished?.text = "⏱ " + context?.let { news.published.timeAGo(it) }  + " • "
        textSource?.text = news.sourceName
        // The flags are assigned rather than combined, so the underline is the only paint flag
        // left on the view.
        textSource?.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        textSource?.setOnClickListener {
            managerAnalytics.selectNewsSource(news)
            // A news without a source link ("" when the data has none) opens nothing.
            if (!news.sourceURL.isNullOrEmpty()) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(news.sourceURL)))
            }
        }

        // A null or empty comment list hides the whole last-comments section.
        val lastComments = news.lastComments
        if (lastComments?.isNotEmpty() == true) {
            setAdapterLastComments(lastComments)
            layoutLastComments.visibility = View.VISIBLE
        } else {
            layoutLastComments.visibility = View.GONE
        }

        textDetail?.text = news.detail
    }

    /**
     * Passes at most the first three comments, in their original order, so adapter positions 0 to
     * 2 match indices in selectedNews.lastComments, which onActivityClick relies on. The list
     * height is set to 60 dp per row: three comments give 180 dp, which is 360 px at density 2.0.
     */
    private fun setAdapterLastComments(lastComments: ArrayList<CommentModel>) {

        var comments: ArrayList<CommentModel> = lastComments

        // Only the first three comments are shown
        if (lastComments.count() > 3) {
            comments = arrayListOf()
            comments.add(lastComments[0])
            comments.add(lastComments[1])
            comments.add(lastComments[2])
        }

        // A new adapter is created on every call, with this fragment as its row click listener.
        adapterLastComments = LastCommentsAdapter(comments, requireContext(), this)

        recyclerViewLastComments.adapter = adapterLastComments
        adapterLastComments.notifyDataSetChanged()

        val height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (comments.count() * 60).toFloat(), resources.displayMetrics)
        val params = recyclerViewLastComments.getLayoutParams()
        params?.height = height.toInt()
        recyclerViewLastComments.setLayoutParams(params)
    }

    private fun setGoogleAds() {
    }

    override fun adLoaderDidFinishLoading(ads: ArrayList<NativeAd> ) {
    }

    /**
     * Runs on every onViewCreated, so each view creation requests an interstitial and shows it as
     * soon as it loads.
     */
    private fun setInterstitialAd() {

        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(requireContext(), AdUnitID.IntersticialDetailNews.value, adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    adError.toString().let { Log.d(TAG, it) }
                    mInterstitialAd = null
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    Log.d(TAG, "Ad was loaded.")
                    mInterstitialAd = interstitialAd
                    mInterstitialAd?.fullScreenContentCallback = mFullScreenContentCallback

                    if (mInterstitialAd != null) {
                        // Shown only while the fragment is still attached to its activity.
                        activity?.let { mInterstitialAd?.show(it) }
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.")
                    }
                }
            })

        // Set on the ad when it loads; the load above has not finished yet.
        mFullScreenContentCallback = object: FullScreenContentCallback() {
            override fun onAdClicked() {
                Log.d(TAG, "Ad was clicked.")
            }

            // An interstitial can be shown only once, so the reference is dropped after it closes
            // or fails to show.
            override fun onAdDismissedFullScreenContent() {
                Log.d(TAG, "Ad dismissed fullscreen content.")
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

    /**
     * Posted to the UI thread so the presenter can call it from any thread; when the fragment is
     * detached, activity is null and nothing happens.
     */
    override fun showProgress() {
        activity?.runOnUiThread {
            progressBar?.visibility = View.VISIBLE
        }
    }

    override fun hideProgress() {
        activity?.runOnUiThread {
            progressBar?.visibility = View.GONE
        }
    }

    /**
     * A null news shows an error toast that ends with the id that was tried: newsId, or else the
     * id of selectedNews.
     */
    override fun showNews(news: NewsModel?) {
        if (news != null) {
            selectedNews = news
            setNews(news)
        } else {
            Toast.makeText(context, getString(R.string.error_dynamic_link) + " " + (newsId ?: selectedNews?.id), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The shared text is the news title, a space, then the short link, sent as plain text through
     * ACTION_SEND.
     */
    override fun shareNews(shortLink: Uri) {

        selectedNews?.let { news ->

            val title = news.title + " " + shortLink
            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            shareIntent.putExtra(Intent.EXTRA_TEXT, title)
            shareIntent.type = "text/plain"
            startActivity(shareIntent)
        }
    }

    override fun showMessage(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * The second step of the profile chain. It stores the data, then asks for the accuracy of the
     * same comment author; without a pending comment, the chain stops here.
     */
    override fun showUserData(userData: UserDataModel, team: Team?) {

        favoriteTeam = team
        userDataModel = userData

        val userComment = userCommentModel
        if (userComment != null) {

            presenter.getPredictionByUserAccuracy(userComment.userId)
        }
    }

    /**
     * The last step of the profile chain. It inflates a fresh profile layout each time, fills it
     * from userCommentModel, userDataModel and favoriteTeam, and shows it in a new dialog.
     */
    override fun showPredictionAccuracyByUser(prediction: PredictionByUserAccuracy?) {

        context?.let { context ->

            builder = AlertDialog.Builder(context)
            // Inflated with a null parent because the dialog supplies the container.
            val view = layoutInflater.inflate(R.layout.view_profile_predictions, null)

            buttonCloseProfile = view.findViewById(R.id.buttonClose)
            textViewUserName = view.findViewById(R.id.textViewName)
            imageViewUser = view.findViewById(R.id.imageViewUser)
            imageViewTeam = view.findViewById(R.id.imageViewTeam)
            textViewPredictionsCount = view.findViewById(R.id.textViewPredictionsCount)
            textViewAccuracyPercentage = view.findViewById(R.id.textViewAccuracyPercentage)
            textViewLocation = view.findViewById(R.id.textViewLocation)
            textViewBio = view.findViewById(R.id.textViewBio)

            Glide.with(imageViewUser)
                .load(userCommentModel?.imageURL)
                .circleCrop()
                .placeholder(R.drawable.user_profile_white)
                .into(imageViewUser)

            Glide.with(imageViewTeam)
                .load(favoriteTeam?.imageURL)
                .centerInside()
                .placeholder(R.drawable.ic_team_placeholder_white)
                .into(imageViewTeam)

            // With no prediction, the count and accuracy views keep the text from the layout.
            if (prediction != null) {
                textViewPredictionsCount.text = prediction.count.toString()
                textViewAccuracyPercentage.text = "${prediction.accuracy?.withDecimals(1)}%"
            }

            // Without a location object, the location view keeps its layout text; a missing city
            // or country shows the not-available string.
            userDataModel?.location?.let { location ->
                if (!location.city.isNullOrEmpty() && !location.country.isNullOrEmpty()) {
                    textViewLocation.text = location.city + ", " + location.country
                } else {
                    textViewLocation.text = getString(R.string.no_available)
                }
            }

            // A comment without a user name shows a fixed fallback text.
            if (!userCommentModel?.userName.isNullOrEmpty()) {
                textViewUserName.text = userCommentModel?.userName
            } else {
                textViewUserName.text = "\ud83d\udc4d"
            }

            textViewBio.text = userDataModel?.bio

            builder.setView(view)
            dialog = builder.create()
            dialog.show()

            // The close button dismisses the dialog created just above.
            buttonCloseProfile?.setOnClickListener {
                dialog.dismiss()
            }
        }
    }

    override fun setPresenter(presenter: NewsDetailContract.Presenter) {
        this.presenter = presenter
    }

    /**
     * Called from onResume and by the radio sheet. It reads binding, so it needs the view to
     * exist: yellow icon while playing, grey otherwise.
     */
    override fun dismiss(isPlaying: Boolean) {
        if (isPlaying) {
            binding.buttonRadio.setImageDrawable(ContextCompat.getDrawable(requireContext(),
                R.drawable.ic_live_yellow
            ))
        } else {
            binding.buttonRadio.setImageDrawable(ContextCompat.getDrawable(requireContext(),
                R.drawable.ic_live_gray))
        }
    }

    override fun onPlayerIsPlaying() {
    }

    override fun onPlayerIsLoading() {
    }

    /**
     * Showing animates the button back to full opacity and zero vertical offset, then applies the
     * showRadioButton helper; hiding delegates entirely to hideRadioButton.
     */
    private fun visibilityRadioButton(show: Boolean) {

        if (show) {

            activity?.runOnUiThread {

                binding.buttonRadio.animate()
                    ?.alpha(1f)
                    ?.translationY(0f)
                    ?.setInterpolator(DecelerateInterpolator(1f))
                    ?.start()


                showRadioButton(binding.buttonRadio)
            }

        } else {

            activity?.runOnUiThread {

                hideRadioButton(binding.buttonRadio)
            }
        }
    }

    private fun listenerScrollView() {

        // Returns false so the ScrollView still receives the touch and keeps scrolling.
        scrollview.setOnTouchListener { v, event ->
            if(event.action == MotionEvent.ACTION_UP){

                Log.i("ACTION_UP", "true")
                visibilityRadioButton(true)
            }
            false
        }
    }

    /**
     * The position comes from LastCommentsAdapter and indexes selectedNews.lastComments, which
     * matches because the adapter holds the first three items in the same order. The chosen
     * comment is stored for the dialog, and its author's data is requested.
     */
    override fun onActivityClick(position: Int) {

        selectedNews?.lastComments?.get(position)?.let { commentUser ->

            userCommentModel = commentUser
            presenter.getUserData(commentUser.userId)
        }
    }
}
