/*
 * Pairs a match-list View with its Presenter. The Presenter loads all matches or championships,
 * filters by championship id and sets prediction notifications for a favorite team. The View shows
 * the results and a progress indicator.
 */
package eureka.futbolecuadorapp.ui.Matches

import android.app.Activity
import android.content.Context

import eureka.futbolecuadorapp.helpers.BasePresenter
import eureka.futbolecuadorapp.helpers.BaseView
import eureka.futbolecuadorapp.model.Championship
import eureka.futbolecuadorapp.model.Team
import eureka.futbolecuadorapp.ui.Matches.model.MatchModel

interface MatchesContract {

    interface View: BaseView<Presenter> {
        /**
         * Both arguments are nullable, so one callback can carry either the list or the failure.
         */
        fun showMatches(matches: ArrayList<MatchModel>?, error: Throwable?)
        fun showChampionships(championships: ArrayList<Championship>?, error: Error?)
        fun showProgress()
        fun hideProgress()
    }

    interface Presenter: BasePresenter {
        fun getAllMatches()
        fun getChampionships()
        fun filterByChampionship(id: String)
        fun setPredictionNotification(favoriteTeam: Team, matches: ArrayList<MatchModel>,
                                      context: Context, activity: Activity)
    }
}
