/*
 * Loads the signed-in user's favorite team or teams and activity history through Firebase-backed
 * managers, and pushes the results to the profile view. onCreate must run first, because each load
 * method does nothing while its manager is null. Each load checks for a current user, shows the
 * matching progress indicator, and hides it inside the async callback before it delivers data or
 * logs the error. onDestroy detaches the managers' listeners and drops all references, including
 * the view.
 */
package eureka.futbolecuadorapp.ui.ProfileInfo.presenter

import android.util.Log

import eureka.futbolecuadorapp.firebase.auth.AuthFirebaseInteractor
import eureka.futbolecuadorapp.firebase.auth.AuthFirebaseUI
import eureka.futbolecuadorapp.firebase.auth.AuthManager
import eureka.futbolecuadorapp.firebase.userActivity.UserActivityFirebase
import eureka.futbolecuadorapp.firebase.userActivity.UserActivityInteractor
import eureka.futbolecuadorapp.firebase.userActivity.UserActivityManager
import eureka.futbolecuadorapp.firebase.userData.UserDataFirebase
import eureka.futbolecuadorapp.firebase.userData.UserDataInteractor
import eureka.futbolecuadorapp.firebase.userData.UserDataManager
import eureka.futbolecuadorapp.ui.ProfileInfo.ProfileInfoContract

class ProfileInfoPresenter(view: ProfileInfoContract.View): ProfileInfoContract.Presenter {
    /**
     * This is nullable so that onDestroy can release it, and every callback goes through view?.,
     * so results that arrive after that are dropped.
     */
    private var view: ProfileInfoContract.View? = view
    private var managerAuth: AuthManager? = null
    private var managerUserActivity: UserActivityManager? = null
    private var managerUserData: UserDataManager? = null

    override fun onCreate() {
        managerAuth = AuthFirebaseInteractor(AuthFirebaseUI()).manager
        managerUserData = UserDataInteractor(UserDataFirebase()).manager
        managerUserActivity = UserActivityInteractor(UserActivityFirebase()).manager
    }

    override fun getFavoriteTeam() {
        // With no signed-in user, nothing is requested and no progress indicator appears.
        managerAuth?.let { auth ->
            auth.currentUser()?.let { currentUser ->
                view?.showProgressFavoriteTeam()

                managerUserData?.let { userData ->
                    userData.getFavoriteTeam(currentUser.id) { team, error ->
                        view?.hideProgressFavoriteTeam()

                        // Only a non-null team reaches the view; an error is only logged, and the
                        // view keeps its current content.
                        team?.let { view?.showFavoriteTeam(team) }
                        error?.let { Log.i("ProfileInfoPresenter","getFavoriteTeam.error ${it.localizedMessage}") }

                    }
                }
            }
        }
    }

    override fun getFavoriteTeams() {
        managerAuth?.let { auth ->
            auth.currentUser()?.let { currentUser ->
                view?.showProgressFavoriteTeam()

                managerUserData?.let { userData ->
                    userData.getFavoriteTeams(currentUser.id) { teams, error ->
                        view?.hideProgressFavoriteTeam()

                        // Unlike getFavoriteTeam, this passes the list through even when it is
                        // null, so the view must accept a null list.
                        view?.showFavoriteTeams(teams)
                        error?.let { Log.i("error getFavoriteTeams",error.localizedMessage ?: "") }
                    }
                }
            }
        }
    }

    override fun getUserActivity() {
        managerAuth?.let { auth ->
            auth.currentUser()?.let { currentUser ->
                view?.showProgressUserActivity()

                managerUserActivity?.let {
                    it.getUserActivity(currentUser.id) { userActivity, error ->
                        userActivity?.let {
                            view?.hideProgressUserActivity()
                            view?.showUserActivity(userActivity)
                        }
                        error?.let {
                            view?.hideProgressUserActivity()
                            Log.i("ProfileInfoPresenter","getUserActivity.error ${it.localizedMessage}")
                        }
                    }
                }
            }
        }
    }

    override fun removeUserActivityListeners() {
        // Reading the field once into a local keeps the null check and the call on the same
        // reference.
        val managerUserActivityCopy = managerUserActivity
        managerUserActivityCopy?.let {
            it.removeListener()
        }

        val managerUserDataCopy = managerUserData
        managerUserDataCopy?.let {
            it.removeListeners()
        }
    }

    /**
     * Listeners are removed before the fields are nulled, because clearing the fields first would
     * leave the listeners attached with no reference left to remove them.
     */
    override fun onDestroy() {
        val managerUserDataCopy = managerUserData
        managerUserDataCopy?.let {
            it.removeListeners()
        }

        val managerUserActivityCopy = managerUserActivity
        managerUserActivityCopy?.let {
            it.removeListener()
        }

        managerAuth = null
        managerUserData = null
        managerUserActivity = null
        view = null
    }
}
