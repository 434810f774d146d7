/*
 * Pairs the standings screen's view and presenter: the presenter's getStandings fetch drives the
 * view's progress, list and message callbacks.
 */
package eureka.futbolecuadorapp.ui.Standings

import eureka.futbolecuadorapp.helpers.BasePresenter
import eureka.futbolecuadorapp.helpers.BaseView
import eureka.futbolecuadorapp.ui.Standings.model.StandingModel

interface StandingsContract {
    interface View : BaseView<Presenter> {
        fun showProgress()
        fun hideProgress()
        fun showStandings(standings: ArrayList<StandingModel>)
        fun showMessage(message: String)
    }

    interface Presenter : BasePresenter {
        fun getStandings()
    }
}
