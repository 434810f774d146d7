/*
 * Connects a teams view to three managers. onCreate builds the team, auth and user-data managers,
 * getTeams loads the team list, and saveFavoriteTeams stores the given teams under the signed-in
 * user's id. Each request shows progress first and hides it in the callback before reporting the
 * result or the error's localized message. onDestroy removes listeners and clears the view, and
 * every view and manager call is a safe call, so callbacks that arrive after that do nothing.
 */
package eureka.futbolecuadorapp.ui.Teams.presenter

import eureka.futbolecuadorapp.firebase.auth.AuthFirebaseInteractor
import eureka.futbolecuadorapp.firebase.auth.AuthFirebaseUI
import eureka.futbolecuadorapp.firebase.auth.AuthManager
import eureka.futbolecuadorapp.firebase.team.TeamsFirebase
import eureka.futbolecuadorapp.firebase.team.TeamsInteractor
import eureka.futbolecuadorapp.firebase.team.TeamsManager
import eureka.futbolecuadorapp.firebase.userData.UserDataFirebase
import eureka.futbolecuadorapp.firebase.userData.UserDataInteractor
import eureka.futbolecuadorapp.firebase.userData.UserDataManager
import eureka.futbolecuadorapp.model.Team
import eureka.futbolecuadorapp.ui.Teams.TeamsContract

class TeamsPresenter(view: TeamsContract.View): TeamsContract.Presenter {

    private var managerTeams: TeamsManager? = null
    private var managerAuth: AuthManager? = null
    private var managerUserData: UserDataManager? = null
    private var view: TeamsContract.View? = null

    init {
        this.view = view
    }

    /**
     * Must run before getTeams or saveFavoriteTeams, because until then the managers are null:
     * getTeams would show progress that is never hidden, and saveFavoriteTeams would do nothing.
     */
    override fun onCreate() {
        val interactorTeams = TeamsInteractor(TeamsFirebase())
        managerTeams = interactorTeams.manager
        val interactorAuth = AuthFirebaseInteractor(AuthFirebaseUI())
        managerAuth = interactorAuth.manager
        val interactorUserData = UserDataInteractor(UserDataFirebase())
        managerUserData = interactorUserData.manager
    }

    override fun getTeams() {
        view?.showProgress()

        managerTeams?.getTeams() { teams, error ->
            view?.hideProgress()
            // Teams and error are checked separately, so a callback carrying both shows the list
            // and the message.
            if(teams != null) {
                view?.showTeams(teams)
            }
            if(error != null) {
                val message = error.localizedMessage
                view?.showMessage(
                    message ?: "no teams"
                )
            }
        }
    }

    override fun saveFavoriteTeams(teams: ArrayList<Team>) {
        val user = managerAuth?.currentUser()
        // With no signed-in user nothing is saved, no progress is shown and no callback runs.
        if(user != null) {
            view?.showProgress()
            managerUserData?.saveFavoriteTeams(user.id, teams) {
                view?.hideProgress()
                if(it == null) {
                    view?.favoriteTeamsSaved()
                } else {
                    view?.showMessage(
                        it.localizedMessage
                            ?: "error saving favorite matches"
                    )
                }
            }
        }
    }

    override fun onDestroy() {
        managerTeams?.removeGetTeamsListener()
        managerTeams = null
        managerUserData?.removeListeners()
        managerUserData = null
        view = null
    }
}
