/*
 * Declares the view and presenter contract for a team list: the presenter loads teams and saves
 * favorites, then reports back through the view's progress, list, message and saved callbacks.
 */
package eureka.futbolecuadorapp.ui.Teams

import eureka.futbolecuadorapp.helpers.BasePresenter
import eureka.futbolecuadorapp.helpers.BaseView
import eureka.futbolecuadorapp.model.Team

interface TeamsContract {
    interface View : BaseView<Presenter> {
        fun showTeams(teams: ArrayList<Team>)
        fun showProgress()
        fun hideProgress()
        fun showMessage(message: String)
        fun favoriteTeamsSaved()
    }
    interface Presenter : BasePresenter {
        fun onCreate()
        fun getTeams()
        fun saveFavoriteTeams(teams: ArrayList<Team>)
    }
}
