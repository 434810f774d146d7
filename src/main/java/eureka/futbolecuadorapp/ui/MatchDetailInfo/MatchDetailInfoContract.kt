/*
 * Defines the presenter-view contract for a match detail screen. The Presenter takes match ids,
 * user ids, models, Dates and Bitmaps, and loads or saves match info, lineups, predictions,
 * best-player votes, weather, share links and a goal sponsor. The View receives those results and
 * toggles progress indicators. Requests such as getLineups or getPredictionStats have counterpart
 * callbacks such as showLineups or showPredictionStats. Screenshot calls hand a Bitmap to the
 * Presenter and return a String URL through View callbacks, the same type that
 * updateMatchScreenshot and getDynamicLink accept.
 */
package eureka.futbolecuadorapp.ui.MatchDetailInfo

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri

import eureka.futbolecuadorapp.helpers.BasePresenter
import eureka.futbolecuadorapp.helpers.BaseView
import eureka.futbolecuadorapp.model.GoalSponsor
import eureka.futbolecuadorapp.model.Player
import eureka.futbolecuadorapp.model.PredictionStats
import eureka.futbolecuadorapp.model.PredictionUser
import eureka.futbolecuadorapp.model.UserModel
import eureka.futbolecuadorapp.model.Weather
import eureka.futbolecuadorapp.ui.Lineups.model.Lineup
import eureka.futbolecuadorapp.ui.MatchDetail.model.MatchInfo
import eureka.futbolecuadorapp.ui.Matches.model.MatchModel

import java.util.Date

interface MatchDetailInfoContract {

    interface View: BaseView<Presenter> {
        /**
         * The parameter is nullable here and in showLineups, showPredictionUser,
         * showPredictionStats and showGoalSponsor, so implementations must handle a null result as
         * well as an empty one.
         */
        fun showMatchInfo(matchInfo: Array<MatchInfo>?)
        fun showPlayerMatch(playerMatch: Array<Player>)
        fun showPlayerMatchByUser(playerMatchByUser: Player?)
        fun showLineups(lineups: Array<Lineup>?)
        fun showPredictionUser(prediction: PredictionUser?)
        fun getUpdatedPrediction(prediction: PredictionUser)
        fun getURLForMatchScreenshot(url: String)
        fun getURLForPredictionScreenshot(url: String)
        fun showAllPredictions(predictions: Array<PredictionUser>)
        fun showPredictionStats(stats: PredictionStats?)
        fun bestPlayerSaved(player: Player)
        fun bestPlayerScreenshotUpdated(screenshotURL: String)
        fun showPlayers(players: List<Player>)
        fun showVotedPlayers(votedPlayers: List<Player>)
        /**
         * Three independent show/hide pairs follow: a general indicator, one for prediction stats
         * and one for the user's prediction, and each hide belongs to its own show.
         */
        fun showProgress()
        fun hideProgress()
        fun showProgressPredictionStats()
        fun hideProgressPredictionStats()
        fun showProgressPrediction()
        fun hideProgressPrediction()
        fun hideLayoutSelectBestPlayer()
        fun showMessage(message: String)
        fun updateMatch(match: MatchModel)
        fun updateWeather(weather: Weather)
        fun shareMatch(shareLink: Uri?)
        fun showDynamicLink(dynamicLink: Uri, title: String)
        fun showGoalSponsor(goalSponsor: GoalSponsor?)
    }

    interface Presenter: BasePresenter {
        fun getMatch(matchId: String)
        fun getMatchInfo(matchId: String)
        fun getPlayerMatch(matchId: String)
        fun getPlayerMatchByUser(matchId: String, userId: String)
        fun getLineups(matchId: String)
        fun savePrediction(prediction: PredictionUser, matchId: String)
        fun getPredictionForUser(userId: String, matchId: String)
        fun updatePredictionWithScreenshot(prediction: PredictionUser, matchId: String)
        fun saveScreenshotForPrediction(screenshot: Bitmap, userEmail: String, matchId: String)
        fun saveScreenshotForMatch(bitmap: Bitmap, matchId: String)
        fun updateMatchScreenshot(matchId: String, screenshotURL: String)
        fun getPredictionsForMatch(matchId: String)
        fun getPredictionStats(matchId: String)
        fun saveBestPlayer(matchId: String, userId: String, player: Player)
        fun saveScreenshotForBestplayer(screenshot: Bitmap, matchId: String, user: UserModel)
        fun getPlayersForMatch(match: MatchModel)
        fun getVotedPlayers(matchId: String)
        fun getWeather(cityId: String, date: Date)
        fun didSelectShareMatch(match: MatchModel)
        fun getDynamicLink(matchId: String, title: String, screenshotUrl: String?)
        fun getGoalSponsor()
        /**
         * This is the only Presenter method that takes an Android Context; the others receive
         * plain ids, models, Dates or Bitmaps.
         */
        fun onViewCreated(context: Context)
    }
}
