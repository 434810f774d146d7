/*
 * The contract between the lineups screen and its presenter: the presenter fetches a match and its
 * lineups by id, and the view shows results, progress and messages.
 */
package eureka.futbolecuadorapp.ui.Lineups

import eureka.futbolecuadorapp.helpers.BasePresenter
import eureka.futbolecuadorapp.helpers.BaseView
import eureka.futbolecuadorapp.ui.Lineups.model.Lineup
import eureka.futbolecuadorapp.ui.Matches.model.MatchModel

interface LineupsContract {
    interface View : BaseView<Presenter> {
        fun showMatch(match: MatchModel)
        /**
         * Takes null, though the shown presenter only passes a non-null array.
         */
        fun showLineups(lineups: Array<Lineup>?)
        fun showProgress()
        fun hideProgress()
        fun showMessage(message: String)
    }

    interface Presenter : BasePresenter {
        fun getMatch(id: String)
        fun getLineups(matchId: String)
    }
}
