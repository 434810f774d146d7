/*
 * Fetches the standings list through a StandingManager and relays the result to the view. Progress
 * is shown before the request and hidden in the callback, then the list or the error message is
 * passed on. onDestroy clears the view, so a callback arriving later does nothing.
 */
package eureka.futbolecuadorapp.ui.Standings.presenter

import eureka.futbolecuadorapp.firebase.standings.StandingInteractor
import eureka.futbolecuadorapp.firebase.standings.StandingManager
import eureka.futbolecuadorapp.firebase.standings.StandingsFirebase
import eureka.futbolecuadorapp.ui.Standings.StandingsContract

class StandingsPresenter(view: StandingsContract.View) : StandingsContract.Presenter {

    private var view: StandingsContract.View? = view

    private var managerStandings: StandingManager = StandingInteractor(StandingsFirebase()).manager

    override fun getStandings() {
        view?.showProgress()
        managerStandings.getStandings {list, error ->
            view?.hideProgress()
            list?.let { view?.showStandings(it) }
            // List and error are checked separately, so if both were set, both would reach the
            // view.
            error?.let { view?.showMessage(it.localizedMessage) }
        }
    }

    override fun onDestroy() {
        view = null
    }
}
