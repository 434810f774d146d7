/*
 * Presenter for the match detail screen: each call from the view starts a Firebase-backed manager
 * request or an HTTP weather request, and the callback reports the outcome back to the view,
 * wrapped in one of three progress indicators (general, prediction, prediction stats).
 * onViewCreated must run first, because getWeather reads sharedPrefApi, a lateinit field set only
 * there, and savePrediction's success message needs the context it stores. Screenshot uploads are
 * chained through the view: they hand the stored URL back to it, and methods such as
 * updatePredictionWithScreenshot and getDynamicLink take the next steps when called. onDestroy
 * detaches manager listeners and drops the view, so callbacks arriving later reach no view.
 */
package eureka.futbolecuadorapp.ui.MatchDetailInfo.presenter

import android.content.Context
import android.graphics.Bitmap
import android.util.Log

import com.google.gson.Gson

import eureka.futbolecuadorapp.R
import eureka.futbolecuadorapp.firebase.GoalSponsorFirebase
import eureka.futbolecuadorapp.firebase.GoalSponsorInteractor
import eureka.futbolecuadorapp.firebase.GoalSponsorManager
import eureka.futbolecuadorapp.firebase.dynamicLinks.DynamicLinkFirebase
import eureka.futbolecuadorapp.firebase.lineups.LineupsFirebase
import eureka.futbolecuadorapp.firebase.lineups.LineupsInteractor
import eureka.futbolecuadorapp.firebase.lineups.LineupsManager
import eureka.futbolecuadorapp.firebase.matchInfo.MatchInfoFirebase
import eureka.futbolecuadorapp.firebase.matchInfo.MatchInfoFirebaseListener
import eureka.futbolecuadorapp.firebase.matchInfo.MatchInfoInteractor
import eureka.futbolecuadorapp.firebase.matchInfo.MatchInfoManager
import eureka.futbolecuadorapp.firebase.matches.MatchInteractor
import eureka.futbolecuadorapp.firebase.matches.MatchManager
import eureka.futbolecuadorapp.firebase.matches.MatchesFirebase
import eureka.futbolecuadorapp.firebase.playerMatch.PlayerMatchFirebase
import eureka.futbolecuadorapp.firebase.playerMatch.PlayerMatchInteractor
import eureka.futbolecuadorapp.firebase.playerMatch.PlayerMatchManager
import eureka.futbolecuadorapp.firebase.playerMatchByUser.PlayerMatchByUserFirebase
import eureka.futbolecuadorapp.firebase.playerMatchByUser.PlayerMatchByUserInteractor
import eureka.futbolecuadorapp.firebase.playerMatchByUser.PlayerMatchByUserManager
import eureka.futbolecuadorapp.firebase.prediction.PredictionFirebase
import eureka.futbolecuadorapp.firebase.prediction.PredictionInteractor
import eureka.futbolecuadorapp.firebase.prediction.PredictionManager
import eureka.futbolecuadorapp.firebase.prediction.PredictionStatsFirebase
import eureka.futbolecuadorapp.firebase.prediction.PredictionStatsInteractor
import eureka.futbolecuadorapp.firebase.prediction.PredictionStatsManager
import eureka.futbolecuadorapp.firebase.storage.StorageFirebase
import eureka.futbolecuadorapp.firebase.storage.StorageInteractor
import eureka.futbolecuadorapp.firebase.storage.StorageManager
import eureka.futbolecuadorapp.helpers.SharedPrefApi
import eureka.futbolecuadorapp.helpers.dateLarge
import eureka.futbolecuadorapp.helpers.daysBetween
import eureka.futbolecuadorapp.helpers.getLanguageCode
import eureka.futbolecuadorapp.helpers.isToday
import eureka.futbolecuadorapp.helpers.isTomorrow
import eureka.futbolecuadorapp.helpers.toByteArray
import eureka.futbolecuadorapp.model.Player
import eureka.futbolecuadorapp.model.PredictionUser
import eureka.futbolecuadorapp.model.UserModel
import eureka.futbolecuadorapp.model.Weather
import eureka.futbolecuadorapp.ui.Lineups.model.PlayerLineup
import eureka.futbolecuadorapp.ui.MatchDetail.model.MatchInfo
import eureka.futbolecuadorapp.ui.MatchDetailInfo.MatchDetailInfoContract
import eureka.futbolecuadorapp.ui.Matches.model.MatchModel

import fuel.FuelBuilder

import java.io.ByteArrayOutputStream
import java.util.Date

import kotlin.math.abs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONObject

/**
 * Also implements MatchInfoFirebaseListener so the match info manager built in getMatchInfo can
 * deliver its results through returnMatchInfo.
 */
class MatchDetailInfoPresenter(view: MatchDetailInfoContract.View) :
    MatchDetailInfoContract.Presenter, MatchInfoFirebaseListener {

    private lateinit var sharedPrefApi: SharedPrefApi
    /**
     * Nullable so onDestroy can clear it.
     */
    var view: MatchDetailInfoContract.View? = view
    private val firebaseDynamicLink = DynamicLinkFirebase()
    private val managerMatch = MatchInteractor(MatchesFirebase()).manager
    /**
     * Nullable and var so onDestroy can release it; after that, getLineups and getPlayersForMatch
     * make no request because both call it through ?.
     */
    private var managerLineups: LineupsManager? =
        LineupsInteractor(LineupsFirebase()).manager
    /**
     * Created lazily in getMatchInfo because its Firebase source takes this presenter as listener;
     * onDestroy resets it to null, so a later getMatchInfo builds a fresh one.
     */
    private var managerMatchInfo: MatchInfoManager? = null
    private val managerPrediction = PredictionInteractor(PredictionFirebase()).manager
    private val managerPredictionStats =
        PredictionStatsInteractor(PredictionStatsFirebase()).manager
    private val managerStorage = StorageInteractor(StorageFirebase()).manager
    private val managerPlayerMatchByUser =
        PlayerMatchByUserInteractor(PlayerMatchByUserFirebase()).manager
    private val managerPlayerMatch =
        PlayerMatchInteractor(PlayerMatchFirebase()).manager
    private val managerGoalSponsor =
        GoalSponsorInteractor(GoalSponsorFirebase()).manager
    /**
     * Stored by onViewCreated and read only by savePrediction for its confirmation text; while
     * null that text is skipped.
     */
    private var context: Context? = null

    override fun onViewCreated(context: Context) {
        // Must run before getWeather, which otherwise throws UninitializedPropertyAccessException
        // on this lateinit field.
        sharedPrefApi = SharedPrefApi(context, Gson())
        this.context = context
    }

    override fun didSelectShareMatch(match: MatchModel) {
        view?.showProgress()
        // The link target carries only the match id, and the title joins the two team names, e.g.
        // "Home vs. Away".
        val url = "https://app.example/match?id=${match.id}"
        val title = "${match.homeTeam.name} vs. ${match.awayTeam.name}"
        // The match's screenshot goes along with the link; uri and err are checked separately, so
        // each one present reaches the view.
        firebaseDynamicLink.getDynamicLink(
            url,
            title,
            match.screenshot
        ) { uri, err ->
            view?.hideProgress()
            uri?.let {
                view?.shareMatch(it)
            }
            err?.let {
                view?.showMessage(it.localizedMessage)
            }
        }
    }

    /** The weather service, setting weather.base.url (README). */
    private val weatherBaseURL: String
        get() = System.getProperty("weather.base.url", "http://api.openweathermap.org/")

    override fun getWeather(cityId: String, date: Date) {

        // Cache key per city and formatted date, e.g. city 123 gives "123, " followed by
        // dateLarge() of the match date, so a successful fetch for that pair is reused.
        val forecastTxt = cityId + ", " + date.dateLarge()

        val cache = sharedPrefApi.getObject(forecastTxt, Weather::class.java)

        // A cache hit updates the view at once, with no progress indicator and no request.
        if (cache != null) {
            view?.updateWeather(cache)
        } else {
            var url: String
            // Dates within the next five days use the forecast endpoint, today the current weather
            if (!date.isToday() &&
                date.daysBetween() <= 5 &&
                date.daysBetween() != 0) {
                // Worked case: a match three days ahead gives daysBetween 3, passes the outer
                // check and the 1..5 range, and uses the forecast URL; a match today fails
                // !isToday and takes the current weather URL.
                if (date.isTomorrow() ||
                    (1..5).contains(date.daysBetween())) {
                    url = weatherBaseURL + "data/2.5/forecast?id=" +
                            cityId + "&appid=YOUR_OPENWEATHERMAP_APP_ID" +
                            "&units=metric&lang=${getLanguageCode()}"
                } else {
                    // Leaves with no progress shown, no request and nothing cached when the date
                    // passes the outer check but is neither tomorrow nor 1 to 5 days away.
                    return
                }
            } else {
                url = weatherBaseURL + "data/2.5/weather?id=" +
                        cityId + "&appid=YOUR_OPENWEATHERMAP_APP_ID" +
                        "&units=metric&lang=${getLanguageCode()}"
            }

            view?.showProgress()

            // Launched on the main thread, which is free while the loader's get suspends for the
            // request; the view is then updated on the main thread.
            CoroutineScope(Dispatchers.Main).launch {
                try {

                    // A new loader is built for each request, and the builder block sets the URL
                    // chosen above.
                    val loader = FuelBuilder().build()
                    val response = loader.get {
                        this.url = url
                    }

                    println(response)
                    // A missing key or malformed body throws before the view is updated or the
                    // cache written.
                    var data = JSONObject(response.body.string())
                    // The forecast answers 3-hour entries under "list": the one nearest the match
                    // time is read like the current weather.
                    data.optJSONArray("list")?.let { list ->
                        data = (0 until list.length()).map { list.getJSONObject(it) }
                            .minBy { abs(it.getLong("dt") - date.time / 1000) }
                    }
                    // After the forecast step, data is a single list entry, e.g. entries at dt 0,
                    // 10800 and 21600 with the match at 12000 seconds pick 10800 (gap 1200); only
                    // index 0 of its weather array supplies the text and icon code.
                    val description =
                        data.getJSONArray("weather")[0] as JSONObject
                    val weatherDescription = description.getString("description")
                    val weatherIcon = description.getString("icon")
                    val main = data.getJSONObject("main")
                    // toInt truncates toward zero, so 21.8 gives 21 and -0.6 gives 0, in the
                    // metric units requested by the URL.
                    val temperature = main.getDouble("temp").toInt()
                    val weather = Weather(
                        weatherDescription,
                        weatherIcon,
                        temperature
                    )

                    view?.updateWeather(weather)
                    view?.hideProgress()

                    // Written only after a complete parse, so a failed request leaves no entry and
                    // the next call fetches again.
                    sharedPrefApi.putObject(forecastTxt, weather)
                } catch (e: Exception) {
                    // No answer, or one without the weather (such as an unknown app id): the
                    // rest of the match header still shows.
                    Log.i("getWeather", e.toString())
                    view?.hideProgress()
                }
            }
        }
    }

    override fun getMatch(matchId: String) {
        // Listener-based request: the view is updated for each model the callback delivers, errors
        // are ignored, and onDestroy removes the listener with removeSingleMatchListener.
        managerMatch.getMatchByIdWithListener(matchId
        ) { model, _ ->
            model?.let {
                view?.updateMatch(it)
            }
        }
    }

    override fun getLineups(matchId: String) {
        view?.showProgress()
        // Progress is hidden before the outcome is examined; a list and an error are each
        // forwarded when present.
        managerLineups?.getLineups(matchId) { list, err ->
            view?.hideProgress()
            list?.let {
                view?.showLineups(list)
            }
            err?.let {
                view?.showMessage(it.localizedMessage)
            }
        }
    }

    override fun getMatchInfo(matchId: String) {
        view?.showProgress()
        if (managerMatchInfo == null) {
            managerMatchInfo =
                MatchInfoInteractor(MatchInfoFirebase(this))
                    .manager
        }
        // Results return asynchronously through returnMatchInfo rather than a callback here, and
        // that method hides the progress shown above.
        managerMatchInfo?.getMatchInfo(matchId)
    }

    /**
     * Listener callback for the manager created in getMatchInfo; a null array is passed to the
     * view unchanged.
     */
    override fun returnMatchInfo(info: Array<MatchInfo>?) {
        view?.hideProgress()
        view?.showMatchInfo(info)
    }

    override fun getPredictionsForMatch(matchId: String) {
        view?.showProgress()
        // The id is converted with toInt, so a non-numeric id throws NumberFormatException here
        // with the progress indicator already showing; the other prediction methods convert it the
        // same way.
        managerPrediction.getPredictionsForMatch(matchId.toInt()) { list, err ->
            view?.hideProgress()
            list?.let {
                view?.showAllPredictions(list.toTypedArray())
            }
            err?.let {
                view?.showMessage(it.localizedMessage)
            }
        }
    }

    override fun getPredictionForUser(userId: String, matchId: String) {
        view?.showProgressPrediction()
        managerPrediction.getPredictionForUser(
            userId,
            matchId.toInt()
        ) { predictionUser, _ ->
            view?.hideProgressPrediction()
            // The error is ignored, and a null prediction reaches the view as is.
            view?.showPredictionUser(predictionUser)
        }
    }

    override fun getPredictionStats(matchId: String) {
        view?.showProgressPredictionStats()
        managerPredictionStats.getStats(
            matchId.toInt()
        ) { stats, _ ->
            view?.hideProgressPredictionStats()
            // The error is ignored, and stats, null or not, go straight to the view.
            view?.showPredictionStats(stats)
        }
    }

    override fun savePrediction(prediction: PredictionUser, matchId: String) {
        // Uses the stats progress indicator, not the prediction one.
        view?.showProgressPredictionStats()
        managerPrediction.savePrediction(
            prediction,
            matchId.toInt()
        ) { err ->
            view?.hideProgressPredictionStats()
            if (err != null) {
                view?.showMessage(err.localizedMessage)
            } else {
                context?.let {
                    // Quantity 1 selects the singular form of the plural resource for the
                    // confirmation; nothing is shown when onViewCreated has not stored a context.
                    val predictionSavedMessage =
                        it.resources.getQuantityString(
                            R.plurals.number_of_predictions,
                            1
                        )
                    view?.showMessage(predictionSavedMessage)
                }
            }
        }
    }

    override fun saveScreenshotForPrediction(bitmap: Bitmap,
                                             userEmail: String,
                                             matchId: String) {
        view?.showProgressPrediction()
        val stream = ByteArrayOutputStream()
        // Compresses to JPEG at quality 100 in memory; the resulting bytes are the upload payload.
        bitmap.compress(
            Bitmap.CompressFormat.JPEG,
            100,
            stream)
        val data = stream.toByteArray()

        // On success the prediction progress stays visible and the view receives the stored URL;
        // that indicator is hidden later, on error in updatePredictionWithScreenshot or in the
        // getDynamicLink callback.
        managerStorage.saveMatchPredictionScreenshot(
            data,
            userEmail,
            matchId
        ) { err, url ->

            err?.let {
                view?.hideProgressPrediction()
                view?.showMessage(it.localizedMessage)
            }
            url?.let {
                view?.getURLForPredictionScreenshot(it)
            }
        }
    }

    override fun updatePredictionWithScreenshot(prediction: PredictionUser,
                                                matchId: String) {
        // Saves the prediction again through the manager; on success the same object goes back to
        // the view and the prediction progress stays showing.
        managerPrediction.savePrediction(
            prediction,
            matchId.toInt()
        ) { err ->
            err?.let {
                view?.hideProgressPrediction()
                view?.showMessage(it.localizedMessage)
            } ?: run {
                view?.getUpdatedPrediction(prediction)
            }
        }
    }

    override fun getDynamicLink(matchId: String,
                                title: String,
                                screenshotURL: String?) {

        view?.showProgress()

        val url = "https://app.example/match?id=$matchId"
        firebaseDynamicLink.getDynamicLink(
            url,
            title,
            screenshotURL
        ) { uri, err ->
            view?.hideProgress()
            // Hides both indicators because this call can end the prediction screenshot flow as
            // well as a match share.
            view?.hideProgressPrediction()
            uri?.let {
                view?.showDynamicLink(
                    it,
                    title
                )
            }
            err?.let {
                view?.showMessage(it.localizedMessage)
            }
        }
    }

    override fun saveScreenshotForMatch(bitmap: Bitmap, matchId: String) {

        view?.showProgress()

        // Converted by the toByteArray helper, unlike the prediction screenshot, which is
        // compressed inline.
        val data = toByteArray(bitmap)

        // Success keeps the general progress visible and hands the URL to the view; only an error
        // hides it here.
        managerStorage.saveMatchScreenshot(
            data,
            matchId
        ) { err, url ->
            err?.let {
                view?.hideProgress()
                view?.showMessage(it.localizedMessage)
            }
            url?.let {
                view?.getURLForMatchScreenshot(it)
            }
        }
    }

    override fun saveScreenshotForBestplayer(bitmap: Bitmap,
                                             matchId: String,
                                             user: UserModel) {

        view?.showProgress()

        val data = toByteArray(bitmap)
        // Two steps: upload the image under the match and the user's email, then record the URL on
        // that user's best-player entry.
        managerStorage.saveBestPlayerScreenshot(
            data,
            matchId,
            user.email
        ) { err, url ->
            err?.let {
                view?.hideProgress()
                view?.showMessage(it.localizedMessage)
            }
            url?.let {
                managerPlayerMatchByUser.updateScreenshotBestPlayer(
                    matchId,
                    user.id,
                    it
                ) { error ->
                    view?.hideProgress()
                    error?.let {
                        view?.showMessage(it.localizedMessage)
                    } ?: run {
                        // run has no own it, so it here is the uploaded URL from the outer let,
                        // not the error.
                        view?.bestPlayerScreenshotUpdated(it)
                    }
                }
            }
        }
    }

    override fun updateMatchScreenshot(matchId: String, screenshotURL: String) {
        // No callback is given, so a failure is not reported to the view.
        managerMatch.updateMatchScreenshot(matchId, screenshotURL)
    }

    /**
     * Any id other than the home team's yields the away team's image.
     */
    private fun getImageTeam(match: MatchModel, teamId: Int): String? {
        return if (teamId == match.homeTeam.id) {
            match.homeTeam.imageURL
        } else {
            match.awayTeam.imageURL
        }
    }

    override fun getPlayersForMatch(match: MatchModel) {
        view?.showProgress()
        // Builds the best-player candidates from both lineups, then overlays the players that
        // already hold votes.
        managerLineups?.getLineups(match.id) { lineups, err ->
            err?.let {
                view?.hideProgress()
                view?.hideLayoutSelectBestPlayer()
            }

            if (lineups != null && lineups.isNotEmpty()) {
                var players = arrayListOf<Player>()
                for (l in lineups) {
                    for (p in l.startXI) {
                        // Each player gets its lineup's team id and the matching team image from
                        // getImageTeam.
                        val imageTeam = getImageTeam(match, l.teamId)
                        val player = PlayerLineup.toPlayer(
                            p,
                            l.teamId,
                            imageTeam)
                        players.add(player)
                    }
                    for (p in l.substitutes) {
                        val imageTeam = getImageTeam(match, l.teamId)
                        val player = PlayerLineup.toPlayer(
                            p,
                            l.teamId,
                            imageTeam)
                        players.add(player)
                    }
                }
                // Sorted by votes, highest first, before the vote lookup, so the error path below
                // also shows an ordered list.
                if (players.size > 1) {
                    players.sortByDescending { player ->
                        player.votes
                    }
                }
                // Same request as getVotedPlayers; on error the lineup list is still shown.
                managerPlayerMatch.getVotedPlayers(match.id) { votedPlayers, error ->
                    view?.hideProgress()
                    error?.let {
                        view?.showPlayers(players)
                    }

                    if (votedPlayers != null && votedPlayers.isNotEmpty()) {
                        // Voted players replace their entries from the lineups
                        for (playerVoted in votedPlayers) {
                            // Worked case: lineup ids 7 and 9 with 0 votes, plus a voted entry for
                            // 9 with 3 votes, yield [7, voted 9], sorted to [9, 7]; a voted id
                            // missing from the lineups is simply added.
                            players =
                                ArrayList(players.filter { player ->
                                    player.id != playerVoted.id
                                })
                            players.add(playerVoted)
                        }
                        val sortPlayers = players.sortedByDescending { player ->
                            player.votes
                        }
                        view?.showPlayers(sortPlayers)
                    } else {
                        view?.showPlayers(players)
                    }
                }
            } else {
                // Null or empty lineups hide the best-player selection entirely.
                view?.hideProgress()
                view?.hideLayoutSelectBestPlayer()
            }
        }
    }

    override fun getPlayerMatchByUser(matchId: String, userId: String) {
        view?.showProgress()
        managerPlayerMatchByUser.getPlayerForMatch(matchId, userId) { player, err ->
            view?.hideProgress()
            err?.let {
                // The error is only logged, and the view still receives player, possibly null.
                Log.i("getPlayerMatchByUser", it.localizedMessage)
            }
            view?.showPlayerMatchByUser(player)
        }
    }

    override fun getPlayerMatch(matchId: String) {
        view?.showProgress()
        // Errors are only logged; a list is converted to an array for the view.
        managerPlayerMatch.getVotedPlayers(matchId) { list, err ->
            view?.hideProgress()
            err?.let {
                Log.i("getPlayerMatch", it.localizedMessage)
            }
            list?.let {
                view?.showPlayerMatch(it.toTypedArray())
            }
        }
    }

    override fun saveBestPlayer(matchId: String, userId: String, player: Player) {
        view?.showProgress()
        managerPlayerMatchByUser.saveBestPlayer(matchId, userId, player) { err ->
            view?.hideProgress()
            err?.let {
                // localizedMessage may be null, so toString supplies the fallback text.
                view?.showMessage(it.localizedMessage ?: it.toString())
            } ?: run {
                view?.bestPlayerSaved(player)
            }
        }
    }

    override fun getVotedPlayers(matchId: String) {
        view?.showProgress()
        managerPlayerMatch.getVotedPlayers(matchId) { list, err ->
            view?.hideProgress()
            err?.let {
                Log.i("getVotedPlayers", it.localizedMessage)
                // Unlike getPlayerMatch, the error is both logged and shown.
                view?.showMessage(it.localizedMessage)
            }

            list?.let {
                view?.showVotedPlayers(it)
            }
        }
    }

    override fun getGoalSponsor() {
        view?.showProgress()
        managerGoalSponsor.getSponsor { sponsor, err ->
            view?.hideProgress()
            // The error is ignored, and the sponsor is passed as received, null included.
            view?.showGoalSponsor(sponsor)
        }
    }

    override fun onDestroy() {
        // Detaches the listening managers; the lineups and match info managers are also nulled, so
        // getMatchInfo would rebuild its manager while lineup requests do nothing.
        managerPlayerMatchByUser.removeListeners()
        managerPlayerMatch.removeListeners()
        managerPrediction.removeListener()
        managerPredictionStats.removeListener()
        managerMatch.removeSingleMatchListener()
        managerLineups?.removeListeners()
        managerLineups = null
        managerMatchInfo?.deatachListeners()
        managerMatchInfo = null
        // Clearing the view turns every later callback into a no-op, since all view calls go
        // through view?.
        view = null
    }
}
