/*
 * Presents the match detail screen. It forwards the view's requests to Firebase-backed managers,
 * which are all created when the presenter is constructed, and reports the results back through a
 * nullable view reference. Most request methods show progress, call a manager with a callback,
 * then hide progress and show either the result or an error message. onViewCreated has to run
 * first to store the context and create the preferences helper. onDestroy detaches the manager
 * listeners and clears the view, so callbacks that arrive later do nothing.
 */
package eureka.futbolecuadorapp.ui.MatchDetail.presenter

import android.content.Context
import android.graphics.Bitmap

import com.google.gson.Gson

import eureka.futbolecuadorapp.firebase.dynamicLinks.DynamicLinkFirebase
import eureka.futbolecuadorapp.firebase.lineups.LineupsFirebase
import eureka.futbolecuadorapp.firebase.lineups.LineupsInteractor
import eureka.futbolecuadorapp.firebase.lineups.LineupsManager
import eureka.futbolecuadorapp.firebase.matchInfo.MatchInfoFirebaseListener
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
import eureka.futbolecuadorapp.firebase.topics.TopicsFirebase
import eureka.futbolecuadorapp.firebase.topics.TopicsInteractor
import eureka.futbolecuadorapp.firebase.topics.TopicsManager
import eureka.futbolecuadorapp.helpers.SharedPrefApi
import eureka.futbolecuadorapp.helpers.toByteArray
import eureka.futbolecuadorapp.model.SubTopic
import eureka.futbolecuadorapp.ui.MatchDetail.MatchDetailContract
import eureka.futbolecuadorapp.ui.MatchDetail.model.MatchInfo
import eureka.futbolecuadorapp.ui.Matches.model.MatchModel

class MatchDetailPresenter(view: MatchDetailContract.View): MatchDetailContract.Presenter, MatchInfoFirebaseListener {

    /**
     * Nullable so that onDestroy can clear it; every callback goes through view?., so calls made
     * after that are skipped.
     */
    private var view: MatchDetailContract.View? = view
    private var managerMatchInfo: MatchInfoManager? = null

    private var firebaseDynamicLink: DynamicLinkFirebase = DynamicLinkFirebase()

    private var managerMatch: MatchManager = MatchInteractor(MatchesFirebase()).manager
    private var managerLineups: LineupsManager? = LineupsInteractor(LineupsFirebase()).manager
    private var managerPrediction: PredictionManager = PredictionInteractor(PredictionFirebase()).manager
    private var managerPredictionStats: PredictionStatsManager = PredictionStatsInteractor(PredictionStatsFirebase()).manager
    private var managerStorage: StorageManager = StorageInteractor(StorageFirebase()).manager
    private var managerPlayerMatchByUser: PlayerMatchByUserManager = PlayerMatchByUserInteractor(PlayerMatchByUserFirebase()).manager
    private var managerPlayerMatch: PlayerMatchManager = PlayerMatchInteractor(PlayerMatchFirebase()).manager
    private var managerTopics: TopicsManager = TopicsInteractor(TopicsFirebase()).manager

    /**
     * Both stay null until onViewCreated runs.
     */
    private var sharedPrefApi: SharedPrefApi? = null

    private var context: Context? = null

    override fun onViewCreated(context: Context) {
        sharedPrefApi = SharedPrefApi(context, Gson())
        this.context = context
    }

    override fun didSelectShareMatch(match: MatchModel) {
        view?.showProgress()
        // The deep-link path carries the match id, and the share title pairs the home and away
        // team names.
        val path = "https://matchlinks.example/match?id=${match.id}"
        val title = "${match.homeTeam.name} vs. ${match.awayTeam.name}"
        firebaseDynamicLink
            .getDynamicLink(path, title, match.screenshot) { shortUri, error ->
                view?.hideProgress()
                // shortUri and error are handled independently. If both are null, the callback
                // only hides progress.
                shortUri?.let {
                    view?.shareMatch(it)
                }
                error?.let {
                    view?.showMessage(it.localizedMessage)
                }
            }
    }

    override fun getMatch(matchId: String) {
        // The callback's error is ignored, and a null match shows nothing. No progress indicator
        // is used, and onDestroy calls removeSingleMatchListener on this same manager.
        managerMatch.getMatchByIdWithListener(matchId) { match, _ ->
            match?.let { view?.showMatch(it) }
        }
    }

    override fun saveScreenshotForMatch(bitmap: Bitmap, matchId: String) {
        view?.showProgress()
        // The bitmap is converted to bytes before upload; the id returned by the callback is not
        // used.
        val data = bitmap.toByteArray()
        managerStorage.saveMatchScreenshot(data, matchId) { error, id ->
            view?.hideProgress()
            error?.let {
                view?.showMessage(it.localizedMessage)
            }
        }
    }

    override fun saveSubTopics(subTopics: Array<SubTopic>) {
        view?.showProgress()
        // Progress is hidden and topicsSaved is called on every callback, because the callback
        // gets no error to check.
        managerTopics.saveSubtopics(subTopics) {
            view?.hideProgress()

            view?.topicsSaved()
        }
    }

    override fun onDestroy() {
        // Detaches listeners on each manager. managerLineups and managerMatchInfo are nullable and
        // set to null afterwards, so a second call skips them through the safe calls.
        managerPlayerMatchByUser.removeListeners()
        managerPlayerMatch.removeListeners()
        managerPrediction.removeListener()
        managerPredictionStats.removeListener()
        managerMatch.removeSingleMatchListener()
        managerLineups?.removeListeners()
        managerLineups = null
        managerMatchInfo?.deatachListeners()
        managerMatchInfo = null
        // Cleared last, so any callback still in flight finds no view and does nothing.
        view = null
    }

    /**
     * Invoked as MatchInfoFirebaseListener; the received info is not used and only the progress
     * indicator is hidden.
     */
    override fun returnMatchInfo(info: Array<MatchInfo>?) {
        view?.hideProgress()
    }

}
