/*
 * Defines the two sides of the profile screen. The presenter loads the favorite team or teams and
 * the user's activity, and drives the view with paired show and hide progress calls around each
 * result it delivers.
 */
package eureka.futbolecuadorapp.ui.ProfileInfo

import eureka.futbolecuadorapp.helpers.BasePresenter
import eureka.futbolecuadorapp.helpers.BaseView
import eureka.futbolecuadorapp.model.Team
import eureka.futbolecuadorapp.model.UserActivityModel

interface ProfileInfoContract {
    interface View : BaseView<Presenter> {
        fun showProgressUserActivity()
        fun hideProgressUserActivity()
        fun showProgressFavoriteTeam()
        fun hideProgressFavoriteTeam()
        fun showFavoriteTeam(team: Team?)
        fun showFavoriteTeams(teams: ArrayList<Team>?)
        fun showUserActivity(userActivity: ArrayList<UserActivityModel>?)
    }

    interface Presenter : BasePresenter {
        fun onCreate()
        fun getFavoriteTeam()
        fun getFavoriteTeams()
        fun getUserActivity()
        fun removeUserActivityListeners()
    }
}
