/*
 * Loads championships and matches through Firebase-backed managers and hands the results to a
 * MatchesContract.View. It also schedules kick-off reminders for a favourite team's matches. Each
 * load shows progress first; when the manager calls back, it hides progress and passes the data
 * and error to the view. The view reference is nullable and is cleared in onDestroy along with the
 * match listeners, so callbacks that arrive later reach no view.
 */
package eureka.futbolecuadorapp.ui.Matches.presenter

import android.app.Activity
import android.content.Context

import eureka.futbolecuadorapp.firebase.championship.ChampionshipFirebase
import eureka.futbolecuadorapp.firebase.championship.ChampionshipInteractor
import eureka.futbolecuadorapp.firebase.championship.ChampionshipManager
import eureka.futbolecuadorapp.firebase.matches.MatchInteractor
import eureka.futbolecuadorapp.firebase.matches.MatchManager
import eureka.futbolecuadorapp.firebase.matches.MatchesFirebase
import eureka.futbolecuadorapp.helpers.matchIsComing
import eureka.futbolecuadorapp.model.Team
import eureka.futbolecuadorapp.services.NotificationUtils
import eureka.futbolecuadorapp.ui.Matches.MatchesContract
import eureka.futbolecuadorapp.ui.Matches.model.MatchModel
import java.util.Date
import java.util.concurrent.TimeUnit

class MatchesPresenter(view: MatchesContract.View) : MatchesContract.Presenter {

    /**
     * It is a nullable var so onDestroy can release it, and every use goes through a safe call.
     */
    private var view: MatchesContract.View? = view
    private var matchManager : MatchManager
    private var champManager : ChampionshipManager

    /**
     * Each manager comes from an interactor wrapped around its Firebase data source and is created
     * once per presenter.
     */
    init {
        matchManager = MatchInteractor(MatchesFirebase()).manager
        champManager = ChampionshipInteractor(ChampionshipFirebase()).manager
    }

    /**
     * get championships and pass them to the view
     */
    override fun getChampionships() {
        view?.showProgress()
        // The response is passed through either way; a non-null error is wrapped in an Error, and
        // otherwise null is passed.
        champManager.getChampionships(callback = {response, error ->
            view?.hideProgress()
            error?.run { view?.showChampionships(response, Error(error)) } ?: view?.showChampionships(response, null)
        })
    }

    override fun filterByChampionship(id: String) {
        view?.showProgress()
        // Matches are filtered by championship id, and the listener this sets up is removed in
        // onDestroy.
        matchManager.getMatchesByChampionship(id) { matches, error ->
            view?.hideProgress()
            view?.showMatches(matches, error)
        }
    }

    override fun getAllMatches() {
        view?.showProgress()
        matchManager.getMatches { matches, error ->
            view?.hideProgress()
            view?.showMatches(matches, error)
        }
    }

    override fun onDestroy() {
        view = null
        // Both kinds of listener are removed whichever load was used, so a presenter that ran only
        // one of them still cleans up.
        matchManager.removeAllMatchesListeners()
        matchManager.removeMatchesByChampionshipListener()
    }

    override fun setPredictionNotification(
        favoriteTeam: Team,
        matches: ArrayList<MatchModel>,
        context: Context,
        activity: Activity
    ) {
        // A reminder 15 minutes before kick-off (NotificationService announces "Starts in 15
        // minutes") for each of the favourite team's matches whose reminder time is still to come.
        matches.filter { it.homeTeam.id == favoriteTeam.id || it.awayTeam.id == favoriteTeam.id }.forEach { match ->
            val reminderTime = match.date.time - TimeUnit.MINUTES.toMillis(15)
            // For a match at 20:00 the reminder time is 19:45, and the notification is scheduled
            // only when that reminder Date passes matchIsComing.
            if (Date(reminderTime).matchIsComing()) NotificationUtils.setNotification(reminderTime, activity, match)
        }
    }


}
