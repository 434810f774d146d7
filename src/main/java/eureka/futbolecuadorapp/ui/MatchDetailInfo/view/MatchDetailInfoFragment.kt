/*
 * Shows the detail screen of one football match: the header with score, countdown or played time,
 * plus weather, stadium, video, match events, fan predictions, best-player voting, a goal sponsor
 * and ads. The fragment is the view half of a presenter it creates in onCreate. onCreateView finds
 * the views and asks the presenter for the match, and the presenter replies through the View
 * callbacks. updateMatch stores the reply in selectedMatch, which most handlers read, and fans out
 * through setMatch into further presenter requests whose answers arrive through the show*
 * callbacks. Clicks that need a user either act for the signed-in user or launch sign-in. A
 * main-looper Handler and a CountDownTimer refresh the header, and the lifecycle callbacks stop
 * and restart them.
 */
package eureka.futbolecuadorapp.ui.MatchDetailInfo.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.firebase.ui.auth.AuthUI
import com.firebase.ui.auth.ErrorCodes
import com.firebase.ui.auth.FirebaseAuthUIActivityResultContract
import com.firebase.ui.auth.data.model.FirebaseAuthUIAuthenticationResult
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.firebase.auth.FirebaseAuth
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

import eureka.futbolecuadorapp.GoogleAdMob.AdUnitID
import eureka.futbolecuadorapp.GoogleAdMob.GoogleNativeView
import eureka.futbolecuadorapp.GoogleAdMob.GoogleNativeViewListener
import eureka.futbolecuadorapp.R
import eureka.futbolecuadorapp.databinding.FragmentMatchDetailInfoBinding
import eureka.futbolecuadorapp.firebase.analytics.AnalyticsFirebase
import eureka.futbolecuadorapp.firebase.analytics.AnalyticsInteractor
import eureka.futbolecuadorapp.firebase.analytics.AnalyticsManager
import eureka.futbolecuadorapp.firebase.auth.AuthFirebaseInteractor
import eureka.futbolecuadorapp.firebase.auth.AuthFirebaseUI
import eureka.futbolecuadorapp.firebase.auth.AuthManager
import eureka.futbolecuadorapp.helpers.HHMM
import eureka.futbolecuadorapp.helpers.dateLarge
import eureka.futbolecuadorapp.helpers.getVideoIdYoutube
import eureka.futbolecuadorapp.helpers.matchIsComing
import eureka.futbolecuadorapp.helpers.takeScreenshot
import eureka.futbolecuadorapp.model.GoalSponsor
import eureka.futbolecuadorapp.model.Player
import eureka.futbolecuadorapp.model.PredictionStats
import eureka.futbolecuadorapp.model.PredictionUser
import eureka.futbolecuadorapp.model.Stadium
import eureka.futbolecuadorapp.model.Weather
import eureka.futbolecuadorapp.ui.Lineups.model.Lineup
import eureka.futbolecuadorapp.ui.MatchDetail.model.BestPlayerAdapter
import eureka.futbolecuadorapp.ui.MatchDetail.model.MatchInfo
import eureka.futbolecuadorapp.ui.MatchDetail.model.MatchInfoAdapter
import eureka.futbolecuadorapp.ui.MatchDetail.model.OnBestPlayerListener
import eureka.futbolecuadorapp.ui.MatchDetail.view.MatchDetailFragmentDirections
import eureka.futbolecuadorapp.ui.MatchDetailInfo.MatchDetailInfoContract
import eureka.futbolecuadorapp.ui.MatchDetailInfo.presenter.MatchDetailInfoPresenter
import eureka.futbolecuadorapp.ui.Matches.model.MatchModel
import eureka.futbolecuadorapp.ui.Radio.model.OnPlayerManagerListener
import eureka.futbolecuadorapp.ui.Radio.model.PlayerManager

import java.util.Calendar
import java.util.Date

/**
 * Besides the presenter's View contract, it receives callbacks from the radio PlayerManager, from
 * the native ad loader and from the best-player adapter's row clicks.
 */
class MatchDetailInfoFragment : Fragment(), MatchDetailInfoContract.View,
    OnPlayerManagerListener, GoogleNativeViewListener, OnBestPlayerListener {

  /**
   * Assigned in setGoogleAds, which runs from onViewCreated; reading it before then throws because
   * it is lateinit.
   */
  private lateinit var mAdView: AdView
  private var nativeAdView: TemplateView? = null

  /**
   * Holds the inflated binding from onCreateView until onDestroyView clears it. The binding getter
   * throws if it is read outside that window.
   */
  private var _binding: FragmentMatchDetailInfoBinding? = null
  private val binding get() = _binding!!
  /**
   * Set through setPresenter in onCreate, which runs before onCreateView calls getMatch on it.
   */
  internal lateinit var presenter: MatchDetailInfoContract.Presenter
  /**
   * At most one countdown runs: setCountDown cancels the previous timer before building a new one,
   * and onStop cancels it.
   */
  private var countDownTimer: CountDownTimer? = null
  /**
   * Starts as the "match" argument and is replaced by every updateMatch. It is null until then, so
   * most handlers guard it with let.
   */
  internal var selectedMatch: MatchModel? = null


  private var recyclerViewPlayers: RecyclerView? = null
  private lateinit var buttonViewMorePlayers: Button
  private var textViewTitlePrePrediction: TextView? = null
  private var textPredictionHomeTeam: TextView? = null
  private var textPredictionAwayTeam: TextView? = null
  private lateinit var buttonSelectPredictionHomeTeam: Button
  private lateinit var buttonSelectPredictionDraw: Button
  private lateinit var buttonSelectPredictionAwayTeam: Button
  private var layoutPrediction: ConstraintLayout? = null
  private var layoutPrePrediction: ConstraintLayout? = null
  private var textPredictionDraw: TextView? = null
  private var textPredictionDrawName: TextView? = null
  private var progressBarPrediction: ProgressBar? = null
  private var progressBarPredictionStats: ProgressBar? = null
  private var imagePredictionHomeTeam: ImageView? = null
  private var imagePredictionAwayTeam: ImageView? = null
  private lateinit var bestPlayersAdapter: BestPlayerAdapter
  /**
   * The list last given to showPlayers. The "view more" navigation passes it on, and
   * onBestPlayerClick indexes into it.
   */
  private var playersToVoteList: List<Player>? = null
  private var imageVotedPlayer: ImageView? = null
  private var textPlayerName: TextView? = null
  private var textVotes: TextView? = null
  private var layoutVotedBestPlayer: ConstraintLayout? = null
  private var layoutSelectBestPlayer: ConstraintLayout? = null
  private var imageVotedPlayerTeam: ImageView? = null
  private var progressBar: ProgressBar? = null
  internal lateinit var buttonViewMoreVotedPlayers: Button
  private lateinit var textTitle: TextView
  private lateinit var imageHomeTeam: ImageView
  private lateinit var textHomeTeam: TextView
  private lateinit var imageAwayTeam: ImageView
  private lateinit var textAwayTeam: TextView
  internal lateinit var textDays: TextView
  internal lateinit var textHours: TextView
  internal lateinit var textMinutes: TextView
  internal lateinit var textSeconds: TextView
  internal lateinit var textScore: TextView
  internal lateinit var textTimeCurrentMatch: TextView
  internal lateinit var linearLayoutCountDown: LinearLayout
  private lateinit var textTime: TextView
  private lateinit var textDate: TextView
  private lateinit var textStage: TextView
  internal lateinit var buttonSharePrediction: Button
  internal lateinit var buttonShareVotedPlayer: ImageButton
  private lateinit var buttonViewAllPredictions: Button
  internal var imageSharePrediction: ImageView? = null
  private var textTitleSharePrediction: TextView? = null
  private var layoutSharePrediction: ConstraintLayout? = null
  private var layoutViewallPredictions: ConstraintLayout? = null
  /**
   * Assigned only in setValuesWithPrediction. While it is non-null, setStats and
   * showPredictionStats treat the user as having predicted: they show the counted title and keep
   * the pick buttons disabled.
   */
  private var predictionByUser: PredictionUser? = null
  /**
   * Cached by setStats so that setValuesWithPrediction can redraw the percentages when the stats
   * answer arrived before the user's prediction.
   */
  private var stats: PredictionStats? = null
  private var player: PlayerManager? = null
  /**
   * Read once from the arguments. updateMatch clears it after the first lineups request, so later
   * match updates do not navigate again.
   */
  private var openLineups: Boolean = false
  /**
   * The player the user voted for, set by showPlayerMatchByUser and bestPlayerSaved. The share
   * button uses it, and showVotedPlayers passes it to the best-players screen.
   */
  private var votedPlayer: Player? = null
  private var layoutGoalSponsor: ConstraintLayout? = null
  private var imageViewGoalSponsor: ImageView? = null
  private var buttonGoalSponsor: Button? = null
  /**
   * Set by setGoalSponsor. The sponsor button opens its url, and showMatchInfo hands its small
   * banner url to the adapter, so the adapter gets whichever sponsor had arrived by then.
   */
  private var goalSponsor: GoalSponsor? = null
  private var layoutMatchInfo: ConstraintLayout? = null
  private var recyclerViewMatchInfo: RecyclerView? = null
  private var adapterMatchInfo: MatchInfoAdapter? = null
  private lateinit var scrollView: ScrollView
  private var scrollListener: RecyclerView.OnScrollListener? = null
  /**
   * Null until startTimer creates it on the main looper. onResume and onPause only act on it once
   * it exists.
   */
  private var timeMatchHandler: Handler? = null

  // Youtube Video
  private var videoView: YouTubePlayerView? = null
  /**
   * Kept from setVideo and dropped in onDestroyView.
   */
  private var mYoutubePlayerListener: YouTubePlayerListener? = null
  private lateinit var layoutWeather: ConstraintLayout
  private lateinit var textForecast: TextView
  private lateinit var textWeatherIcon: TextView
  private lateinit var imageWeatherIcon: ImageView
  private lateinit var textStadium: TextView

  //MARK -- Analytics
  private var managerAnalytics: AnalyticsManager =
    AnalyticsInteractor(AnalyticsFirebase()).manager
  //MARK -- Auth
  internal var managerAuth: AuthManager = AuthFirebaseInteractor(AuthFirebaseUI()).manager

  // Need handler for callbacks to the UI queue
  // Create runnable for posting
  private val updateTimeMatchTask = object : Runnable {
    // Reposts itself every 15 s, before updatePlayedTime, which removes it once the match is no
    // longer playing. onPause, onStop and startTimer remove it from the handler.
    override fun run() {
      timeMatchHandler?.postDelayed(this, 15000)
      updatePlayedTime()
    }
  }

  /**
   * Registered as a property initializer, so it exists before the fragment is created, as the
   * Activity Result API requires. Each sign-in result is routed to onSignInResult.
   */
  private val signInLauncher = registerForActivityResult(
    FirebaseAuthUIActivityResultContract()
  ) { res ->
    this.onSignInResult(res)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?

  ): View {
    // The view is inflated with attachToRoot false; the fragment container attaches the returned
    // root itself.
    _binding = FragmentMatchDetailInfoBinding.inflate(inflater, container, false)
    val root: View = binding.root

    layoutGoalSponsor = root.findViewById(R.id.layoutGoalSponsor)
    activity?.runOnUiThread {
      // The sponsor banner stays hidden until setGoalSponsor shows it. On the main thread
      // runOnUiThread runs the block at once.
      layoutGoalSponsor?.visibility = View.GONE
    }
    imageViewGoalSponsor = root.findViewById(R.id.imageViewGoalSponsor)
    buttonGoalSponsor = root.findViewById(R.id.buttonGoalSponsor)

    layoutMatchInfo = root.findViewById(R.id.layoutMatchInfo)
    textTitle = root.findViewById(R.id.textTitle)
    imageHomeTeam = root.findViewById(R.id.imageHomeTeam)
    textHomeTeam = root.findViewById(R.id.textHomeTeam)
    imageAwayTeam = root.findViewById(R.id.imageAwayTeam)
    textAwayTeam = root.findViewById(R.id.textAwayTeam)
    textDays = root.findViewById(R.id.tv_days)
    textHours = root.findViewById(R.id.tv_hour)
    textMinutes = root.findViewById(R.id.tv_minute)
    textSeconds = root.findViewById(R.id.tv_second)
    textScore = root.findViewById(R.id.textScore)
    textTimeCurrentMatch = root.findViewById(R.id.textTimeCurrentMatch)
    textDate = root.findViewById(R.id.textDate)
    textTime = root.findViewById(R.id.textTime)
    textStage = root.findViewById(R.id.textStage)
    linearLayoutCountDown = root.findViewById(R.id.linear_layout_countdown)
    layoutWeather = root.findViewById(R.id.layout_weather)
    textStadium = root.findViewById(R.id.textStadium)
    videoView = root.findViewById(R.id.youtube_player_view)
    progressBar = root.findViewById(R.id.progress_bar)
    textForecast = root.findViewById(R.id.textForecast)
    textWeatherIcon = root.findViewById(R.id.textWeatherIcon)
    imageWeatherIcon = root.findViewById(R.id.imageWeatherIcon)
    recyclerViewMatchInfo =
      root.findViewById(R.id.recyclerViewMatchInfo)
    scrollView = root.findViewById(R.id.scrollView)
    nativeAdView = root.findViewById(R.id.native_ad_template)
    // Hidden until adLoaderDidFinishLoading fills it with an ad.
    nativeAdView?.visibility = View.GONE

    // These helpers assign the lateinit prediction and voting buttons and wire their clicks. They
    // must run before any presenter answer reaches enablePredictionButtons or
    // disablePredictionButtons.
    this.setPredictionLayouts(root)
    this.setBestPlayerLayout(root)
    this.setVotedBestPlayerLayout(root)
    this.setViewAllPredictionsLayout(root)
    // Add horizontal divider item decoration
    var decorator = DividerItemDecoration(
      activity,
      DividerItemDecoration.VERTICAL
    )
    // Draws a horizontal line between consecutive match-info rows.
    recyclerViewMatchInfo?.addItemDecoration(decorator)

    // A parcelled "match" argument wins over "matchId". With neither, nothing is requested and the
    // screen stays empty. Either way the answer comes back through updateMatch.
    val matchId = arguments?.getString("matchId")
    selectedMatch = arguments?.getParcelable("match")
    if (selectedMatch != null) {
      presenter.getMatch(selectedMatch!!.id)
    } else if (matchId != null) {
      presenter.getMatch(matchId)
    }

    // Does nothing until a sponsor has arrived. Otherwise it logs the selection to analytics and
    // opens the sponsor url with an ACTION_VIEW intent.
    buttonGoalSponsor?.setOnClickListener {
      goalSponsor?.let {
        managerAnalytics.selectGoalSponsor(it)
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(it.url))
        startActivity(intent)
      }
    }

    // Any scroll of the outer ScrollView broadcasts "hide" for the radio button. The touch
    // listener set in listenerScrollView broadcasts "show" when the finger lifts.
    scrollView.setOnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
      Log.i("scrollY:", scrollY.toString())
      Log.i("oldScrollY:", oldScrollY.toString())
      visibilityCallback(false)
    }

    this.listenerScrollView()

    return root
  }

  /**
   * Prepares the horizontal strip of players to vote for and the button that opens the full voting
   * list.
   */
  private fun setBestPlayerLayout(view: View) {
    layoutSelectBestPlayer = view.findViewById(R.id.layoutSelectBestPlayer)
    recyclerViewPlayers = view.findViewById(R.id.recyclerViewPlayers)

    buttonViewMorePlayers = view.findViewById(R.id.buttonViewMorePlayers)
    // Opens the best-players screen with the vote list and the match. It passes null as the voted
    // player, unlike showVotedPlayers, which passes votedPlayer.
    buttonViewMorePlayers.setOnClickListener {
      playersToVoteList?.let {
        selectedMatch?.let { match ->
          val action =
            MatchDetailFragmentDirections.actionMatchDetailFragmentToBestPlayersFragment(
              it.toTypedArray(),
              match,
              null
            )
          findNavController().navigate(action)
        }
      }
    }
    recyclerViewPlayers?.layoutManager =
      LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
  }

  private fun setVotedBestPlayerLayout(view: View) {
    layoutVotedBestPlayer = view.findViewById(R.id.layoutVotedBestPlayer)
    imageVotedPlayer = view.findViewById(R.id.imageVotedPlayer)
    textPlayerName = view.findViewById(R.id.textPlayerName)
    imageVotedPlayerTeam = view.findViewById(R.id.imageVotedPlayerTeam)
    textVotes = view.findViewById(R.id.textVotes)
    buttonViewMoreVotedPlayers = view.findViewById(R.id.buttonViewMoreVotedPlayers)
    // Asks the presenter for the vote tally. The answer arrives in showVotedPlayers, which
    // navigates.
    buttonViewMoreVotedPlayers.setOnClickListener {
      selectedMatch?.let {
        presenter.getVotedPlayers(it.id)
      }
    }

    buttonShareVotedPlayer = view.findViewById(R.id.buttonShareVotedPlayer)
    // If the voted player already carries a screenshot url, a share link is built at once.
    // Otherwise a signed-in user's layout is captured and uploaded; the presenter replies through
    // bestPlayerScreenshotUpdated, and its link ends in showDynamicLink. With no user the tap does
    // nothing.
    buttonShareVotedPlayer.setOnClickListener {
      votedPlayer?.let { player ->
        if (player.screenshot != null) {
          val title =
            getString(R.string.share_player_match, player.name)
          presenter.getDynamicLink(selectedMatch!!.id, title, player.screenshot)
        } else {
          val user = managerAuth.currentUser()
          if (user != null) {

            layoutVotedBestPlayer?.let {
              // Both buttons are hidden during the capture so they do not appear in the bitmap,
              // and they are shown again in the callback.
              buttonShareVotedPlayer.visibility = View.INVISIBLE
              buttonViewMoreVotedPlayers.visibility = View.INVISIBLE
              it.takeScreenshot { bitmap ->
                buttonShareVotedPlayer.visibility = View.VISIBLE
                buttonViewMoreVotedPlayers.visibility = View.VISIBLE
                selectedMatch?.let { match ->
                  presenter.saveScreenshotForBestplayer(bitmap, match.id, user)
                }
              }
            }
          }
        }
      }
    }
  }

  /**
   * Prepares the prediction card: three pick buttons that save a PredictionUser for the signed-in
   * user, and a share button that captures the card.
   */
  private fun setPredictionLayouts(view: View) {
    layoutPrediction = view.findViewById(R.id.layoutPrediction)
    layoutPrePrediction = view.findViewById(R.id.layoutPrePrediction)
    layoutSharePrediction = view.findViewById(R.id.layoutSharePrediction)
    imagePredictionHomeTeam = view.findViewById(R.id.imagePrePredictionHomeTeam)
    imagePredictionAwayTeam = view.findViewById(R.id.imagePrePredictionAwayTeam)
    textViewTitlePrePrediction = view.findViewById(R.id.textViewTitlePrePrediction)
    textPredictionHomeTeam = view.findViewById(R.id.textPrePredictionHomeTeamName)
    textPredictionAwayTeam = view.findViewById(R.id.textPrePredictionAwayTeamName)
    textPredictionDrawName = view.findViewById(R.id.textPrePredictionDrawName)
    textPredictionDraw = view.findViewById(R.id.textPrePredictionDraw)
    buttonSelectPredictionDraw = view.findViewById(R.id.buttonSelectPredictionDraw)
    progressBarPrediction = view.findViewById(R.id.progress_bar_prediction)
    progressBarPredictionStats = view.findViewById(R.id.progress_bar_prediction_stats)
    imageSharePrediction = view.findViewById(R.id.imageSharePrediction)
    // A draw is saved with teamId null. createDynamicLink, showSharePrediction and
    // setValuesWithPrediction read any teamId that matches neither team as a draw.
    buttonSelectPredictionDraw.setOnClickListener {
      selectedMatch?.let { match ->
        val user = managerAuth.currentUser()
        if (user != null) {
          val predictionUser = PredictionUser(
            userId = user.id,
            teamId = null,
            date = Date(),
            screenshot = null,
            userName = user.name,
            imageURL = user.imageURL
          )
          presenter.savePrediction(predictionUser, match.id)

          // The buttons are disabled as soon as the save is requested, so these buttons cannot
          // send a second save while the presenter works.
          this.disablePredictionButtons()
        } else {
          // Signed-out users get the sign-in flow. onSignInResult only re-runs checkPrediction, so
          // the pick is not saved until the user taps again.
          login()
        }
      }
    }

    buttonSelectPredictionHomeTeam = view.findViewById(R.id.buttonSelectPredictionHomeTeam)
    // Same flow as the draw button, but the prediction carries the home team's id.
    buttonSelectPredictionHomeTeam.setOnClickListener {
      selectedMatch?.let { match ->
        val user = managerAuth.currentUser()
        if (user != null) {
          val teamId = match.homeTeam.id
          val predictionUser =
            PredictionUser(
              userId = user.id,
              teamId = teamId,
              date = Date(),
              screenshot = null,
              userName = user.name,
              imageURL = user.imageURL
            )
          presenter.savePrediction(predictionUser, match.id)
          this.disablePredictionButtons()
        } else {
          login()
        }
      }
    }

    buttonSelectPredictionAwayTeam = view.findViewById(R.id.buttonSelectPredictionAwayTeam)
    // Same flow again, with the away team's id.
    buttonSelectPredictionAwayTeam.setOnClickListener {
      selectedMatch?.let { match ->
        val user = managerAuth.currentUser()
        if (user != null) {
          val teamId = match.awayTeam.id
          val predictionUser =
            PredictionUser(
              userId = user.id,
              teamId = teamId,
              date = Date(),
              screenshot = null,
              userName = user.name,
              imageURL = user.imageURL
            )
          presenter.savePrediction(predictionUser, match.id)
          this.disablePredictionButtons()
        } else {
          login()
        }
      }
    }

    textTitleSharePrediction = view.findViewById(R.id.textTitleSharePrediction)
    buttonSharePrediction = view.findViewById(R.id.buttonSharePrediction)
    buttonSharePrediction.text = getString(R.string.share_prediction)
    // With a stored screenshot the link is built at once. Otherwise the card is captured, with the
    // share button swapped for imageSharePrediction, and uploaded. The upload continues through
    // getURLForPredictionScreenshot, updatePredictionWithScreenshot, getUpdatedPrediction,
    // createDynamicLink and showDynamicLink.
    buttonSharePrediction.setOnClickListener {
      predictionByUser?.let {
        if (it.screenshot != null) {
          selectedMatch?.let { match ->
            createDynamicLink(match, it)
          }
        } else {
          buttonSharePrediction.visibility = View.INVISIBLE
          imageSharePrediction?.visibility = View.VISIBLE

          layoutPrediction?.let { layout ->
            layout.takeScreenshot { bitmap ->
              buttonSharePrediction.visibility = View.VISIBLE
              imageSharePrediction?.visibility = View.INVISIBLE
              selectedMatch?.let { match ->
                presenter.saveScreenshotForPrediction(bitmap, managerAuth.currentUser()?.email ?: "", match.id)
              }
            }
          }
        }
      }
    }
  }

  private fun setViewAllPredictionsLayout(view: View) {
    layoutViewallPredictions = view.findViewById(R.id.layoutViewAllPredictions)
    buttonViewAllPredictions = view.findViewById(R.id.buttonViewAllPredictions)
    // Requests every prediction for the match; showAllPredictions receives them and navigates.
    buttonViewAllPredictions.setOnClickListener {
      selectedMatch?.let {
        presenter.getPredictionsForMatch(it.id)
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The presenter must exist before onCreateView, which calls getMatch on it.
    setPresenter(MatchDetailInfoPresenter(this))
    presenter.onViewCreated(requireContext())
    // Defaults to false when the argument is absent.
    openLineups = arguments?.getBoolean("openLineups") ?: false  // Check if needs to open Lineups
    this.player = PlayerManager.getInstance(requireContext(), this)
    // The sponsor is requested before any view exists. showGoalSponsor writes only through
    // nullable view fields and runOnUiThread.
    this.presenter.getGoalSponsor()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The banner lookup uses requireView, which only works once onCreateView has returned, so the
    // ads are set up here.
    this.setGoogleAds()
  }

  override fun onStop() {
    super.onStop()
    // The countdown is not restarted in onResume; a new one is built only when setMatch runs again
    // for an upcoming match.
    this.countDownTimer?.cancel()
    this.timeMatchHandler?.removeCallbacks(updateTimeMatchTask)
  }

  override fun onPause() {
    super.onPause()
    this.timeMatchHandler?.removeCallbacks(updateTimeMatchTask)
  }

  override fun onResume() {
    super.onResume()
    // timeMatchHandler stays null until startTimer runs, so resuming restarts the updates only for
    // a match that has started its played-time timer.
    this.timeMatchHandler?.post(updateTimeMatchTask)
  }

  /**
   * on destroy view
   */
  override fun onDestroyView() {
    super.onDestroyView()
    this.mYoutubePlayerListener = null
    // After this the binding getter throws until onCreateView runs again.
    _binding = null
  }

  override fun onDestroy() {
    super.onDestroy()
    // The presenter is released with the fragment itself, after the view is gone.
    presenter.onDestroy()
  }

  /**
   * Fills the header and starts every dependent request. The header is chosen in this order:
   * postponed wins even for a future date; then an upcoming match gets a countdown, stadium and
   * weather; then a live match gets score, played time and the 15 s timer; anything else shows the
   * final score with the weather hidden.
   */
  private fun setMatch(match: MatchModel) {
    // Both checks only send presenter requests; their answers arrive later through the
    // showPrediction* and showPlayer* callbacks.
    this.checkPrediction(match)
    checkBestPlayerByUser()
    textTitle.text = match.championship.name

    Glide
      .with(this)
      .load(match.homeTeam.imageURL)
      .fitCenter()
      .placeholder(R.drawable.ic_team_placeholder)
      .into(imageHomeTeam)

    textHomeTeam.text = match.homeTeam.name

    Glide
      .with(this)
      .load(match.awayTeam.imageURL)
      .fitCenter()
      .placeholder(R.drawable.ic_team_placeholder)
      .into(imageAwayTeam)

    textAwayTeam.text = match.awayTeam.name

    textDate.text = match.date.dateLarge()
    textTime.text = match.date.HHMM()
    // For example, matchNumber 5 and stage 2 give "<match> 5 - <stage> 2", where the bracketed
    // words come from the string resources.
    textStage.text =
      getString(R.string.match) + " " + match.matchNumber + " - " + getString(R.string.stage) + " " + match.stage

    this.setVideo(match)

    this.setMatchInfo(match)

    if (match.postponed) {
      textTitle.text = getString(R.string.postponed)
      textTitle.setTextColor(resources.getColor(R.color.red, null))
      activity?.runOnUiThread {
        textScore.visibility = View.GONE
        textTimeCurrentMatch.visibility = View.GONE
        linearLayoutCountDown.visibility = View.GONE
      }
    } else if (match.date.matchIsComing()) {
      setCountDown(match.date)
      setStadium(match.stadium)
      activity?.runOnUiThread {
        textScore.visibility = View.GONE
        textTimeCurrentMatch.visibility = View.GONE
      }
      // Weather is requested only for upcoming and live matches, using the stadium city's weather
      // code and the kickoff date.
      this.presenter.getWeather(match.stadium.city.codeWeather, match.date)
    } else if (match.isPlaying) {
      this.presenter.getWeather(match.stadium.city.codeWeather, match.date)
      activity?.runOnUiThread {
        textScore.visibility = View.VISIBLE
        setScore(match)
        textTimeCurrentMatch.visibility = View.VISIBLE
        linearLayoutCountDown.visibility = View.GONE
      }
      setStadium(match.stadium)
      // The played time is shown at once, and startTimer schedules the first repeat 15 s later.
      updatePlayedTime()
      startTimer()
    } else {
      activity?.runOnUiThread {
        linearLayoutCountDown.visibility = View.GONE
        textTimeCurrentMatch.visibility = View.GONE
        layoutWeather.visibility = View.GONE
      }
      setScore(match)
    }
  }

  /**
   * Removes any pending run from the old handler before replacing it, so restarting from setMatch
   * or the countdown's onFinish leaves a single repeating chain.
   */
  internal fun startTimer() {
    this.timeMatchHandler?.removeCallbacks(updateTimeMatchTask)
    this.timeMatchHandler = null
    timeMatchHandler = Handler(Looper.getMainLooper())
    this.timeMatchHandler?.postDelayed(updateTimeMatchTask, 15000) // Update the played time every 15 seconds.
  }

  private fun setStadium(stadium: Stadium) {
    textStadium.text = stadium.name
  }

  /**
   * Chooses the score text in this order: a non-empty scorePenalty, then a non-empty
   * scoreExtraTime, then the plain score. Both bracketed forms take the characters at index 0 and
   * 2, so they need at least three characters. For example, 1 and 1 with scorePenalty "4-3" give
   * "1 : 1" and "(4) - (3)" on the next line.
   */
  internal fun setScore(match: MatchModel) {

    // Each let block ends in an assignment, so it yields Unit and never null. The ?: branches
    // therefore run only when the field itself is null.
    match.scorePenalty?.let { penalty ->
      if (penalty.isNotEmpty()) {
        val homeScore = match.homeScore.toString()
        val awayScore = match.awayScore.toString()
        val homePenalty = penalty.substring(0, 1)
        val awayPenalty = penalty.substring(2, 3)
        textScore.text =
          homeScore + " : " + awayScore + " \n (" + homePenalty + ") - (" + awayPenalty + ")"
      } else {
        // An empty penalty string falls back to the extra-time string, formatted the same way.
        match.scoreExtraTime?.let { scoreExtraTime ->
          if (scoreExtraTime.isNotEmpty()) {
            val homeScore = match.homeScore.toString()
            val awayScore = match.awayScore.toString()
            val homePenalty = scoreExtraTime.substring(0, 1)
            val awayPenalty = scoreExtraTime.substring(2, 3)
            textScore.text =
              homeScore + " : " + awayScore + " \n (" + homePenalty + ") - (" + awayPenalty + ")"
          } else {
            textScore.text =
              match.homeScore.toString() + " : " + match.awayScore.toString()
          }
        } ?: run {
          textScore.text =
            match.homeScore.toString() + " : " + match.awayScore.toString()
        }
      }
    } ?: match.scoreExtraTime?.let { scoreExtraTime ->
      if (scoreExtraTime.isNotEmpty()) {
        val homeScore = match.homeScore.toString()
        val awayScore = match.awayScore.toString()
        val homePenalty = scoreExtraTime.substring(0, 1)
        val awayPenalty = scoreExtraTime.substring(2, 3)
        textScore.text =
          homeScore + " : " + awayScore + " \n (" + homePenalty + ") - (" + awayPenalty + ")"
      } else {
        textScore.text =
          match.homeScore.toString() + " : " + match.awayScore.toString()
      }
    } ?: run {
      textScore.text =
        match.homeScore.toString() + " : " + match.awayScore.toString()
    }
  }

  /**
   * Redisplays only the time value of the latest selectedMatch and fetches nothing itself; fresh
   * values arrive when updateMatch replaces selectedMatch. The value "halfTime" maps to a
   * localized label, and any other value is shown as it is.
   */
  private fun updatePlayedTime() {
    selectedMatch?.let { match ->
      var time = match.time
      if (time == "halfTime") {
        textTimeCurrentMatch.text = getString(R.string.half_time)
      } else {
        textTimeCurrentMatch.text = time
      }
      if (!match.isPlaying) {
        this.timeMatchHandler?.removeCallbacks(updateTimeMatchTask)
      }
    }
  }

  /**
   * Counts down to kickoff once a second, splitting the remaining milliseconds into days, hours,
   * minutes and seconds. For example, 93,784,000 ms gives 1 day (÷86,400,000), 26 % 24 = 2 hours,
   * 1,563 % 60 = 3 minutes and 93,784 % 60 = 4 seconds.
   */
  private fun setCountDown(endDate: Date) {
    this.countDownTimer?.cancel()
    // get start time

    val startDate: Date = Calendar.getInstance().time

    // calculate the time between now (start date) and the date of the match
    var timeDifference = endDate.time - startDate.time

    this.countDownTimer = object : CountDownTimer(timeDifference, 1000) {
      override fun onTick(millisUntilFinished: Long) {
        // The captured difference is overwritten with the timer's own remaining time on each tick.
        timeDifference = millisUntilFinished
        val days = timeDifference / (24 * 60 * 60 * 1000)
        val hours = timeDifference / (60 * 60 * 1000) % 24
        val minutes = timeDifference / (60 * 1000) % 60
        val seconds = timeDifference / 1000 % 60
        textDays.text = days.toString()
        textHours.text = hours.toString()
        textMinutes.text = minutes.toString()
        textSeconds.text = seconds.toString()
      }

      // At kickoff the header switches to live mode, with the score and played time, and the 15 s
      // refresh starts. Weather is not requested again.
      override fun onFinish() {
        linearLayoutCountDown.visibility = View.GONE
        textScore.visibility = View.VISIBLE
        textTimeCurrentMatch.visibility = View.VISIBLE
        selectedMatch?.let { setScore(it) }
        startTimer()
      }
    }
    this.countDownTimer?.start()
  }

  private fun setMatchInfo(match: MatchModel) {
    this.presenter.getMatchInfo(match.id)
  }

  /**
   * The library's listener cues the video id at 0 seconds once the player is ready, which loads it
   * without starting playback. The view is hidden when there is no url or when getVideoIdYoutube
   * finds no id in it.
   */
  private fun setVideo(match: MatchModel) {
    match.videoURL?.let {

      val videoIdYoutube = getVideoIdYoutube(it)

      if (videoIdYoutube != null) {
        val listener = object : AbstractYouTubePlayerListener() {
          override fun onReady(youTubePlayer: YouTubePlayer) {
            youTubePlayer.cueVideo(videoIdYoutube, 0f)
          }
        }
        this.mYoutubePlayerListener = listener
        this.videoView?.addYouTubePlayerListener(listener)
        // Binds the player view to the lifecycle of this fragment's view, so it pauses and
        // releases with the view it belongs to (a match update after that view is gone binds none).
        viewLifecycleOwnerLiveData.value?.lifecycle?.addObserver(this.videoView!!)
        activity?.runOnUiThread {
          videoView?.visibility = View.VISIBLE
        }
      } else {
        activity?.runOnUiThread {
          videoView?.visibility = View.GONE
        }
      }

    } ?: run {
      activity?.runOnUiThread {
        videoView?.visibility = View.GONE
      }
    }
  }

  /**
   * set google ads
   */
  private fun setGoogleAds() {
    // The native ad loader reports back through adLoaderDidFinishLoading, because this fragment is
    // passed as its listener.
    activity?.let {
      GoogleNativeView(
        it,
        requireContext(),
        AdUnitID.NativeMatchDetail,
        1,
        this
      )
    }

    mAdView = requireView().findViewById(R.id.adView)
    val adRequest = AdRequest.Builder().build()
    mAdView.loadAd(adRequest)
    // The banner fades in when an ad loads and is removed from the layout when loading fails.
    mAdView.adListener = object : AdListener() {
      override fun onAdLoaded() {
        mAdView.visibility = View.VISIBLE
        val animation = AnimationUtils.loadAnimation(requireContext(), R.anim.fade_in)
        mAdView.startAnimation(animation)
      }

      override fun onAdFailedToLoad(adError: LoadAdError) {
        super.onAdFailedToLoad(adError)
        Log.i("MatchDetailFragment", "onAdFailedToLoad " + adError)
        mAdView.visibility = View.GONE
      }
    }
  }

  /**
   * Show message
   */
  override fun showMessage(message: String) {
    Toast.makeText(
      context,
      message,
      Toast.LENGTH_SHORT
    ).show()
  }

  /**
   * Does nothing when the link is null. Otherwise it shares the two team names and the link as
   * plain text through ACTION_SEND.
   */
  override fun shareMatch(shortLink: Uri?) {
    selectedMatch?.let { match ->
      shortLink?.let {
        val shareText = getString(
          R.string.share_match,
          match.homeTeam.name,
          match.awayTeam.name
        ) + " " + it
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_TEXT, shareText)
        intent.type = "text/plain"
        startActivity(intent)
      }
    }
  }

  override fun showProgressPrediction() {
    // runOnUiThread lets the presenter call this from any thread. When the fragment has no
    // activity, nothing changes.
    activity?.runOnUiThread {
      progressBarPrediction?.visibility = View.VISIBLE
    }
  }

  override fun hideProgressPrediction() {
    activity?.runOnUiThread {
      progressBarPrediction?.visibility = View.GONE
    }
  }

  override fun showProgressPredictionStats() {
    activity?.runOnUiThread {
      progressBarPredictionStats?.visibility = View.VISIBLE
    }
  }

  override fun hideProgressPredictionStats() {
    activity?.runOnUiThread {
      progressBarPredictionStats?.visibility = View.GONE
    }
  }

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
   * The drawable name is "ic_" plus the icon value, so an icon "sun" looks up ic_sun.
   * getIdentifier returns 0 when no such drawable exists.
   */
  override fun updateWeather(weather: Weather) {
    textWeatherIcon.text = weather.description
    textForecast.text = weather.forecast.toString() + "℃"
    val icon = "ic_" + weather.icon
    val id = resources.getIdentifier(icon, "drawable", context?.packageName)
    activity?.runOnUiThread {
      imageWeatherIcon.setImageResource(id)
      layoutWeather.visibility = View.VISIBLE
    }
  }

  /**
   * Each delivered match lands here. selectedMatch is set before setMatch because the helpers that
   * setMatch calls read it.
   */
  override fun updateMatch(match: MatchModel) {
    selectedMatch = match
    setMatch(match)
    if (this.openLineups) {
      this.openLineups = false
      this.presenter.getLineups(match.id)
    }
  }

  /**
   * A null or empty array shows a toast. Otherwise it navigates to the lineups with the current
   * match, which must be non-null.
   */
  override fun showLineups(lineups: Array<Lineup>?) {
    if (lineups == null || lineups.isEmpty()) {
      Toast.makeText(
        context,
        getString(R.string.no_lineups),
        Toast.LENGTH_SHORT
      ).show()
    } else {
      val match = selectedMatch!!
      val action =
        MatchDetailFragmentDirections.actionMatchDetailFragmentToLineupsFragment(
          lineups,
          match
        )
      findNavController().navigate(action)
    }
  }

  /**
   * show match info recycler view
   */
  override fun showMatchInfo(info: Array<MatchInfo>?) {
    // The list is sized to 40 dp per row so that the outer ScrollView scrolls all rows. For
    // example, 5 rows give 200 dp, which is 400 px at a density of 2.0.
    if (info != null && info.isNotEmpty()) {
      recyclerViewMatchInfo?.visibility = View.VISIBLE
      //Set layout manager
      recyclerViewMatchInfo?.layoutManager = LinearLayoutManager(activity)
      adapterMatchInfo =
        MatchInfoAdapter(info, selectedMatch!!, goalSponsor?.urlSmallBanner)

      recyclerViewMatchInfo?.adapter = adapterMatchInfo

      val height =
        TypedValue.applyDimension(
          TypedValue.COMPLEX_UNIT_DIP,
          (info.size * 40).toFloat(),
          resources.displayMetrics
        )
      val layoutParams = recyclerViewMatchInfo?.layoutParams
      layoutParams?.let {
        it.height = height.toInt()
        recyclerViewMatchInfo?.layoutParams = it
      }
    } else {
      recyclerViewMatchInfo?.visibility = View.GONE
    }
  }

  /**
   * set buttons for prediction of user
   */
  override fun showPredictionUser(prediction: PredictionUser?) {
    if (prediction != null) {
      selectedMatch?.let {
        this.showSharePrediction(prediction, it)
        this.setValuesWithPrediction(prediction, it)
        this.disablePredictionButtons()
        this.setBackgroundViewMorePredictions(true)
      }
    } else {
      this.hideSharePrediction()
      this.setBackgroundViewMorePredictions(false)
      selectedMatch?.let {
        if (it.date.matchIsComing()) {
          this.setValuesWithNoPrediction(it)
          this.enablePredictionButtons()
        } else {
          this.disablePredictionButtons()
        }
      }
    }
  }

  private fun setBackgroundViewMorePredictions(hasPrediction: Boolean) {
    if (hasPrediction) {
      // Dark background and yellow text mark that the user has predicted; white and dark blue mark
      // that they have not.
      layoutViewallPredictions?.setBackgroundColor(resources.getColor(R.color.blue_dark, null))
      buttonViewAllPredictions.setTextColor(resources.getColor(R.color.yellow, null))
    } else {
      layoutViewallPredictions?.setBackgroundColor(resources.getColor(R.color.gnt_white, null))
      buttonViewAllPredictions.setTextColor(resources.getColor(R.color.blue_dark, null))
    }
  }

  /**
   * Set prediction stats
   */
  override fun showPredictionStats(stats: PredictionStats?) {
    if (stats != null) {
      selectedMatch?.let {
        if (it.date.matchIsComing()) {
          if (predictionByUser == null) this.enablePredictionButtons()
        } else if (!it.isPlaying) {
          layoutViewallPredictions?.visibility = View.VISIBLE
        }

        this.setStats(stats, it)
      }
    } else {
      selectedMatch?.let {
        if (!it.isPlaying && !it.date.matchIsComing()) {
          layoutPrediction?.visibility = View.GONE
        }
      }
    }
  }

  override fun showAllPredictions(predictions: Array<PredictionUser>) {
    selectedMatch?.let { match ->
      val action =
        MatchDetailFragmentDirections.actionMatchDetailFragmentToPredictionsMatchFragment(
          match,
          predictions
        )
      findNavController().navigate(action)
    }
  }

  /**
   * Copies the current prediction with the uploaded url and asks the presenter to store it; the
   * reply arrives in getUpdatedPrediction.
   */
  override fun getURLForPredictionScreenshot(url: String) {
    predictionByUser?.let { prediction ->
      selectedMatch?.let { match ->
        val predictionWithScreenshot = PredictionUser(
          userId = prediction.userId,
          teamId = prediction.teamId,
          date = prediction.date,
          screenshot = url,
          userName = prediction.userName,
          imageURL = prediction.imageURL
        )
        this.presenter.updatePredictionWithScreenshot(predictionWithScreenshot, match.id)
      }
    }
  }

  override fun getUpdatedPrediction(prediction: PredictionUser) {
    selectedMatch?.let { match ->
      this.createDynamicLink(match, prediction)
    }
  }

  /**
   * The match, prediction and best-player share flows all end here, sharing the title and link as
   * plain text.
   */
  override fun showDynamicLink(uri: Uri, title: String) {
    val shareText = title + " " + uri
    val intent = Intent()
    intent.action = Intent.ACTION_SEND
    intent.putExtra(Intent.EXTRA_TEXT, shareText)
    intent.type = "text/plain"
    startActivity(intent)
  }

  /**
   * Stores the screenshot url, then rebuilds selectedMatch with the url placed right after betURL
   * and null for the last two arguments, and hands that copy to didSelectShareMatch.
   */
  override fun getURLForMatchScreenshot(url: String) {
    selectedMatch?.let { match ->
      presenter.updateMatchScreenshot(match.id, url)
      val matchWithScreenshot = MatchModel(
        match.id,
        match.homeTeam,
        match.date,
        match.awayTeam,
        match.homeScore,
        match.awayScore,
        match.championship,
        match.stadium,
        match.stage,
        match.matchNumber,
        match.videoURL,
        match.betURL,
        url,
        match.postponed,
        match.visible,
        match.firstHalfStart,
        match.secondHalfStart,
        match.statusShort,
        null,
        null
      )
      presenter.didSelectShareMatch(matchWithScreenshot)
    }
  }

  /**
   * The list is stored before the adapter is built, so click positions index the same list.
   */
  override fun showPlayers(players: List<Player>) {
    this.showLayoutSelectBestPlayer()

    playersToVoteList = players
    setPlayersAdapter(players)
  }

  /**
   * When the user has voted, the voting strip is swapped for the voted card. A live match shows
   * their pick with the thanks text; otherwise the match's top players are requested. When the
   * user has not voted, a live match loads players to vote for and other matches load the top
   * players.
   */
  override fun showPlayerMatchByUser(player: Player?) {

    if (player != null) {
      votedPlayer = player
      this.hideLayoutSelectBestPlayer()
      showVotedBestPlayerLayout()

      val match = selectedMatch!!
      if (match.isPlaying) {
        setVotedPlayer(player)
      } else {
        this.presenter.getPlayerMatch(match.id)
      }

    } else {
      selectedMatch?.let { match ->
        if (match.isPlaying) {
          getPlayersToVote(match)
        } else {
          this.presenter.getPlayerMatch(match.id)
        }
      }
    }
  }

  /**
   * An empty result only hides the voting strip. Otherwise the first player is shown on the voted
   * card, and votedPlayer is left unchanged.
   */
  override fun showPlayerMatch(players: Array<Player>) {
    if (players.isEmpty()) {
      this.hideLayoutSelectBestPlayer()
    } else {
      this.hideLayoutSelectBestPlayer()
      showVotedBestPlayerLayout()
      setVotedPlayer(players.first())
    }
  }

  override fun setPresenter(presenter: MatchDetailInfoContract.Presenter) {
    this.presenter = presenter
  }

  /**
   * The title defaults to the draw text and becomes the win text for the team whose id equals
   * teamId. For example, teamId null or an unknown id keeps the draw title.
   */
  private fun createDynamicLink(
    match: MatchModel,
    prediction: PredictionUser
  ) {
    var title = getString(R.string.prediction_draw)

    if (prediction.teamId == match.homeTeam.id) {
      title = getString(
        R.string.prediction_win,
        match.homeTeam.name
      )
    } else if (prediction.teamId == match.awayTeam.id) {
      title = getString(
        R.string.prediction_win,
        match.awayTeam.name
      )
    }

    presenter.getDynamicLink(
      match.id,
      title,
      prediction.screenshot
    )
  }

  override fun adLoaderDidFinishLoading(ads: ArrayList<NativeAd>) {
    // Expects at least one ad: first() throws on an empty list. The fade runs only while the
    // fragment is attached.
    val nativeAd = ads.first()
    nativeAdView?.setNativeAd(nativeAd)
    nativeAdView?.visibility = View.VISIBLE
    if (this@MatchDetailInfoFragment.context != null)
      nativeAdView?.startAnimation(
        AnimationUtils.loadAnimation(
          this@MatchDetailInfoFragment.context,
          R.anim.fade_in
        )
      )
  }

  /** Private **/
  private fun checkPrediction(match: MatchModel) {
    // Predictions are not shown during a live match. Otherwise both the overall stats and the
    // user's own prediction are requested.
    if (match.isPlaying) {
      layoutPrediction?.visibility = View.GONE
    } else {
      this.presenter.getPredictionStats(match.id)
      this.checkUserPrediction(match)
    }
  }

  private fun checkUserPrediction(match: MatchModel) {
    val user = managerAuth.currentUser()
    if (user != null) {
      this.presenter.getPredictionForUser(user.id, match.id)
    } else {
      this.hideSharePrediction()
      this.setValuesWithNoPrediction(match)
      this.enablePredictionButtons()
    }
  }

  private fun hideSharePrediction() {
    layoutSharePrediction?.visibility = View.GONE
  }

  private fun showSharePrediction(prediction: PredictionUser, match: MatchModel) {
    val animation = AnimationUtils.loadAnimation(context, R.anim.fade_in)
    layoutSharePrediction?.visibility = View.VISIBLE
    layoutSharePrediction?.startAnimation(animation)

    // teamId picks the win title for the home or away team; any other value, including null, shows
    // the draw text.
    when (prediction.teamId) {
      match.homeTeam.id -> {
        textTitleSharePrediction?.text =
          getString(R.string.to_win, match.homeTeam.name) + "!"
      }
      match.awayTeam.id -> {
        textTitleSharePrediction?.text =
          getString(R.string.to_win, match.awayTeam.name) + "!"
      }
      else -> {
        textTitleSharePrediction?.text = getString(R.string.draw)
      }
    }
  }

  /**
   * Shows the unpicked card: team crests and names, the draw label and the question title.
   */
  private fun setValuesWithNoPrediction(match: MatchModel) {
    val animation = AnimationUtils.loadAnimation(context, R.anim.fade_in)
    layoutPrediction?.visibility = View.VISIBLE
    layoutPrediction?.startAnimation(animation)

    Glide
      .with(this)
      .load(match.homeTeam.imageURL)
      .fitCenter()
      .placeholder(R.drawable.ic_team_placeholder)
      .into(imagePredictionHomeTeam!!)

    Glide
      .with(this)
      .load(match.awayTeam.imageURL)
      .fitCenter()
      .placeholder(R.drawable.ic_team_placeholder)
      .into(imagePredictionAwayTeam!!)

    textPredictionHomeTeam?.text = match.homeTeam.name
    textPredictionAwayTeam?.text = match.awayTeam.name
    textPredictionDrawName?.text = getString(R.string.draw)
    textViewTitlePrePrediction?.text = getString(R.string.who_is_gonna_win)
  }

  /**
   * predictionByUser is set first, because setStats, which runs at the end when stats are cached,
   * reads it to choose the counted title. The picked option is set in bold italic at 14 sp, and
   * the card's texts turn yellow.
   */
  private fun setValuesWithPrediction(prediction: PredictionUser, match: MatchModel) {
    predictionByUser = prediction
    val animation = AnimationUtils.loadAnimation(context, R.anim.fade_in)
    layoutPrediction?.visibility = View.VISIBLE
    layoutPrePrediction?.setBackgroundColor(resources.getColor(R.color.blue_dark, null))
    layoutPrediction?.startAnimation(animation)

    Glide
      .with(this)
      .load(match.homeTeam.imageURL)
      .fitCenter()
      .placeholder(R.drawable.ic_team_placeholder)
      .into(imagePredictionHomeTeam!!)

    Glide
      .with(this)
      .load(match.awayTeam.imageURL)
      .fitCenter()
      .placeholder(R.drawable.ic_team_placeholder)
      .into(imagePredictionAwayTeam!!)

    when (prediction.teamId) {
      match.homeTeam.id -> {
        textPredictionHomeTeam?.setTypeface(null, Typeface.BOLD_ITALIC)
        textPredictionHomeTeam?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
      }
      match.awayTeam.id -> {
        textPredictionAwayTeam?.setTypeface(null, Typeface.BOLD_ITALIC)
        textPredictionAwayTeam?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
      }
      else -> {
        textPredictionDrawName?.setTypeface(null, Typeface.BOLD_ITALIC)
        textPredictionDrawName?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
        textPredictionDraw?.setTypeface(null, Typeface.BOLD)
      }
    }
    textPredictionHomeTeam?.setTextColor(resources.getColor(R.color.yellow, null))
    textPredictionAwayTeam?.setTextColor(resources.getColor(R.color.yellow, null))
    textPredictionDrawName?.setTextColor(resources.getColor(R.color.yellow, null))
    textPredictionDraw?.setTextColor(resources.getColor(R.color.yellow, null))
    textViewTitlePrePrediction?.text = getString(R.string.who_is_gonna_win)
    textViewTitlePrePrediction?.setTextColor(resources.getColor(R.color.yellow, null))

    this.stats?.let {
      this.setStats(it, match)
    }
  }

  /**
   * Percentages use integer division, so they can sum below 100. For example, with a total of 8
   * and 5 home, 2 away and 1 draw, the card shows 62%, 25% and 12%. The stats are cached before
   * the match check, so a later prediction can redraw them.
   */
  private fun setStats(stats: PredictionStats, match: MatchModel) {
    this.stats = stats
    if (!match.isPlaying) {
      layoutPrediction?.visibility = View.VISIBLE

      Glide
        .with(this)
        .load(match.homeTeam.imageURL)
        .fitCenter()
        .placeholder(R.drawable.ic_team_placeholder)
        .into(imagePredictionHomeTeam!!)

      Glide
        .with(this)
        .load(match.awayTeam.imageURL)
        .fitCenter()
        .placeholder(R.drawable.ic_team_placeholder)
        .into(imagePredictionAwayTeam!!)

      textPredictionHomeTeam?.text = (stats.homeTeam.times(100) / stats.total).toString() + "%"
      textPredictionAwayTeam?.text = (stats.awayTeam.times(100) / stats.total).toString() + "%"
      textPredictionDrawName?.text = (stats.draw.times(100) / stats.total).toString() + "%"

      if (predictionByUser == null) {
        if (match.isPlaying || match.date.matchIsComing()) {
          textViewTitlePrePrediction?.text = getString(R.string.who_is_gonna_win)
        } else {
          // getQuantityString picks the plural form for total and also inserts total as the format
          // argument.
          textViewTitlePrePrediction?.text = resources.getQuantityString(
            R.plurals.result_no_prediction,
            stats.total,
            stats.total
          )
        }
      } else {
        textViewTitlePrePrediction?.text = resources.getQuantityString(
          R.plurals.number_of_predictions,
          stats.total,
          stats.total
        )
        textViewTitlePrePrediction?.setTextColor(resources.getColor(R.color.yellow, null))
        textPredictionHomeTeam?.setTextColor(resources.getColor(R.color.yellow, null))
        textPredictionAwayTeam?.setTextColor(resources.getColor(R.color.yellow, null))
        textPredictionDrawName?.setTextColor(resources.getColor(R.color.yellow, null))
        textPredictionDraw?.setTextColor(resources.getColor(R.color.yellow, null))
      }
    }
  }

  private fun disablePredictionButtons() {
    buttonSelectPredictionAwayTeam.isEnabled = false
    buttonSelectPredictionHomeTeam.isEnabled = false
    buttonSelectPredictionDraw.isEnabled = false
  }

  private fun enablePredictionButtons() {
    buttonSelectPredictionAwayTeam.isEnabled = true
    buttonSelectPredictionHomeTeam.isEnabled = true
    buttonSelectPredictionDraw.isEnabled = true
  }

  @SuppressLint("StringFormatInvalid")
  private fun onSignInResult(result: FirebaseAuthUIAuthenticationResult) {
    val response = result.idpResponse
    // Success with an email re-checks the prediction for the new user. An account without an email
    // gets a message and is logged out again.
    if (result.resultCode == Activity.RESULT_OK) {
      // Successfully signed in
      val user = FirebaseAuth.getInstance().currentUser
      user?.let { firebaseUser ->
        if (firebaseUser.email == null) {
          val message = getString(R.string.error_login_without_email)
          showMessage(message)
          context?.let { context ->
            managerAuth.logout(context) { _, _ -> }
          }
        } else {
          selectedMatch?.let {
            this.checkPrediction(it)
          }
        }
      }

    } else {
      // Only a missing network produces a toast. A cancelled sign-in, where the response is null,
      // is ignored.
      response?.error?.let {
        if (it.errorCode == ErrorCodes.NO_NETWORK) {
          Toast.makeText(
            requireContext(),
            getString(R.string.no_internet_connection),
            Toast.LENGTH_LONG
          ).show()
        }
      }
    }
  }

  private fun login() {
    // The sign-in screen offers the providers that managerAuth lists and shows the app icon as its
    // logo.
    val signInIntent = AuthUI.getInstance()
      .createSignInIntentBuilder()
      .setAvailableProviders(managerAuth.providers)
      .setLogo(R.mipmap.ic_launcher)
      .build()
    signInLauncher.launch(signInIntent)
  }

  /**
   * A signed-in user's own vote is requested first, with the answer in showPlayerMatchByUser.
   * Signed out, a live match loads players to vote for and any other match loads its top players.
   */
  private fun checkBestPlayerByUser() {
    managerAuth.currentUser()?.let { user ->
      selectedMatch?.let { match ->
        this.presenter.getPlayerMatchByUser(match.id, user.id)
      }
    } ?: run {
      selectedMatch?.let { match ->
        if (match.isPlaying) {
          getPlayersToVote(match)
        } else {
          this.presenter.getPlayerMatch(match.id)
        }
      }
    }
  }

  private fun getPlayersToVote(match: MatchModel) {
    this.presenter.getPlayersForMatch(match)
  }

  private fun setPlayersAdapter(players: List<Player>) {
    // A new adapter is built for each list, so it always matches playersToVoteList.
    bestPlayersAdapter = BestPlayerAdapter(players, this)
    recyclerViewPlayers?.adapter = bestPlayersAdapter
    bestPlayersAdapter.notifyDataSetChanged()
  }

  private fun showVotedBestPlayerLayout() {
    layoutVotedBestPlayer?.visibility = View.VISIBLE
    val animation = AnimationUtils.loadAnimation(requireContext(), R.anim.fade_in)
    layoutVotedBestPlayer?.startAnimation(animation)
  }

  /**
   * The name joins name and lastName, with an empty string when lastName is null. During a live
   * match the card thanks the voter and offers sharing; otherwise it shows the vote count and
   * hides the share button.
   */
  private fun setVotedPlayer(player: Player) {
    Glide
      .with(this)
      .load(player.imageURL)
      .circleCrop()
      .placeholder(R.drawable.ic_player_white)
      .into(imageVotedPlayer!!)

    Glide
      .with(this)
      .load(player.teamImageURL)
      .circleCrop()
      .fitCenter()
      .placeholder(R.drawable.ic_team_placeholder)
      .into(imageVotedPlayerTeam!!)

    textPlayerName?.let {
      it.text = player.name + " " + (player.lastName ?: "")
    }

    selectedMatch?.let {
      if (it.isPlaying) {
        textVotes?.text = getString(R.string.thanks_for_voting)
        buttonShareVotedPlayer.visibility = View.VISIBLE
      } else {
        buttonShareVotedPlayer.visibility = View.GONE
        textVotes?.text = player.votes.toString() + " " + getString(R.string.votes)
      }
    }
  }

  override fun hideLayoutSelectBestPlayer() {
    layoutSelectBestPlayer?.visibility = View.GONE
    val animation = AnimationUtils.loadAnimation(requireContext(), R.anim.fade_in)
    layoutSelectBestPlayer?.startAnimation(animation)

  }

  /**
   * The voting strip is swapped for the voted card, and votedPlayer is updated so that later
   * shares and the tally screen use it.
   */
  override fun bestPlayerSaved(player: Player) {
    this.hideLayoutSelectBestPlayer()
    showVotedBestPlayerLayout()
    setVotedPlayer(player)
    this.votedPlayer = player
  }

  /**
   * Navigates with the full tally and the user's own voted player, if any.
   */
  override fun showVotedPlayers(players: List<Player>) {
    selectedMatch?.let { match ->
      val action =
        MatchDetailFragmentDirections.actionMatchDetailFragmentToBestPlayersFragment(
          players.toTypedArray(),
          match,
          votedPlayer
        )
      findNavController().navigate(action)
    }
  }

  /**
   * The uploaded screenshot's url is turned into a share link titled with the voted player's name.
   */
  override fun bestPlayerScreenshotUpdated(screenshotURL: String) {
    selectedMatch?.let { match ->
      votedPlayer?.let { player ->
        val title =
          getString(R.string.share_player_match, player.name)
        presenter.getDynamicLink(match.id, title, screenshotURL)
      }
    }
  }

  /**
   * set the goal sponsor view
   */
  override fun showGoalSponsor(goalSponsor: GoalSponsor?) {
    // A null sponsor leaves the banner hidden.
    goalSponsor?.let {
      setGoalSponsor(it)
    }
  }

  private fun showLayoutSelectBestPlayer() {
    layoutSelectBestPlayer?.visibility = View.VISIBLE
    val animation = AnimationUtils.loadAnimation(requireContext(), R.anim.fade_in)
    layoutSelectBestPlayer?.startAnimation(animation)

  }

  /** Private **/
  private fun setGoalSponsor(goalSponsor: GoalSponsor) {
    // Stored first, so the click handler and showMatchInfo can use it.
    this.goalSponsor = goalSponsor
    activity?.runOnUiThread {
      layoutGoalSponsor?.visibility = View.VISIBLE
      val animation = AnimationUtils.loadAnimation(requireContext(), R.anim.fade_in)
      layoutGoalSponsor?.startAnimation(animation)
    }

    imageViewGoalSponsor?.let {
      Glide
        .with(this)
        .load(goalSponsor.urlBigBanner)
        .fitCenter()
        .into(it)
    }
  }

  /**
   * Player is playing
   */
  override fun onPlayerIsPlaying() {

  }

  /**
   * Player is loading
   */
  override fun onPlayerIsLoading() {

  }

  /**
   * Get the user selection for best player
   */
  override fun onBestPlayerClick(position: Int) {
    this.playersToVoteList?.let { players ->
      if (players.isNotEmpty()) {
        // position indexes playersToVoteList, the same list the adapter was built from in
        // setPlayersAdapter, so both must keep the same order. A row with no position is ignored.
        val player = players.getOrNull(position) ?: return
        selectedMatch?.let { match ->
          val user = managerAuth.currentUser()
          // A signed-out user is sent to sign-in, and the vote is not sent afterwards; the reply
          // to a saved vote arrives in bestPlayerSaved.
          if (user != null) {
            this.presenter.saveBestPlayer(match.id, user.id, player)
          } else {
            login()
          }
        }
      }
    }
  }

  private fun listenerScrollView() {
    // Returns false, so the ScrollView still handles the touch and scrolls normally.
    scrollView.setOnTouchListener { _, event ->
      // Show the radio button again once the touch is released
      if (event.action == MotionEvent.ACTION_UP) {
        Log.i("ACTION_UP", "true")
        visibilityCallback(true)
      }

      return@setOnTouchListener false
    }

    scrollListener = object : RecyclerView.OnScrollListener() {
      override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // The condition reduces to newState being SCROLL_STATE_IDLE: idle shows the radio button,
        // and dragging or settling hides it.
        if (newState != RecyclerView.SCROLL_STATE_DRAGGING && newState == RecyclerView.SCROLL_STATE_IDLE) {
          // show when scrolling stops
          Log.i("buttonRadio:", "show buttonRadio")
          visibilityCallback(true)
        } else {
          Log.i("buttonRadio:", "hide buttonRadio")
          visibilityCallback(false)
        }
      }
    }

    recyclerViewMatchInfo?.addOnScrollListener(scrollListener!!)
  }

  /**
   * Callback to send information broadcast to buttonRadio to show or hide
   *
   */
  private fun visibilityCallback(visibility: Boolean) {
    // Sends the local broadcast "radioButtonVisibilityMatchDetail" with a boolean "visibility"
    // extra. Nothing is sent while the fragment is detached.
    context?.let {
      val intent = Intent("radioButtonVisibilityMatchDetail")
      intent.putExtra("visibility", visibility)
      LocalBroadcastManager.getInstance(it).sendBroadcast(intent)
    }
  }

  companion object {
    /**
     * newInstance
     */
    fun newInstance(matchId: String): MatchDetailInfoFragment {

      // Only "matchId" is set, so onCreateView fetches the match by id and openLineups defaults to
      // false.
      val args = Bundle()
      args.putString("matchId", matchId)

      val fragment = MatchDetailInfoFragment()
      fragment.arguments = args
      return fragment
    }
  }
}
