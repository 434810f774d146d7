/*
 * Drives the profile view by fetching topics, user data and prediction accuracy through three
 * managers built in init, each taken from an interactor wrapped around its own Firebase class.
 * Each get call shows progress, hands a callback to its manager, and in that callback hides
 * progress before passing results to the view. The view reference is nullable so onDestroy can
 * clear it, and the safe calls then turn any later callback into a no-op. onDestroy also removes
 * the listeners of the user data and prediction managers, so it belongs at the end of the screen's
 * life.
 */
package eureka.futbolecuadorapp.ui.Profile.presenter

import android.util.Log

import eureka.futbolecuadorapp.firebase.prediction.PredictionsByUserFirebase
import eureka.futbolecuadorapp.firebase.prediction.PredictionsByUserInteractor
import eureka.futbolecuadorapp.firebase.prediction.PredictionsByUserManager
import eureka.futbolecuadorapp.firebase.topics.TopicsFirebase
import eureka.futbolecuadorapp.firebase.topics.TopicsInteractor
import eureka.futbolecuadorapp.firebase.topics.TopicsManager
import eureka.futbolecuadorapp.firebase.userData.UserDataFirebase
import eureka.futbolecuadorapp.firebase.userData.UserDataInteractor
import eureka.futbolecuadorapp.firebase.userData.UserDataManager
import eureka.futbolecuadorapp.ui.Profile.ProfileContract

class ProfilePresenter(view: ProfileContract.View) : ProfileContract.Presenter {

    private var view: ProfileContract.View? = null
    private var managerTopics: TopicsManager
    private var managerUserData:UserDataManager
    private var managerPredictionUser:PredictionsByUserManager

    init {
        this.view = view
        this.managerTopics = TopicsInteractor(TopicsFirebase()).manager
        this.managerUserData = UserDataInteractor(UserDataFirebase()).manager
        this.managerPredictionUser = PredictionsByUserInteractor(PredictionsByUserFirebase()).manager
    }

    override fun getTopics() {
        this.view?.showProgress()
        // The view receives the topics as given, null included; the error value is not read here.
        this.managerTopics.getTopics { topics, error ->
            this.view?.hideProgress()
            this.view?.showTopics(topics)
        }
    }

    override fun getUserData(userId:String) {
        this.view?.showProgress()
        // userData and error are checked separately, so a callback carrying both shows the data
        // and the message; team is not used.
        this.managerUserData.getUserDataWithListener(userId) { userData, team, error ->
            this.view?.hideProgress()
            userData?.let {
                this.view?.showUserData(it)
            }
            error?.let {
                this.view?.showMessage(it.localizedMessage)
            }
        }
    }

    override fun getPredictionByUserAccuracy(userId: String) {
        this.view?.showProgress()
        // An error goes only to the log. The view is updated only when accuracy is non-null.
        this.managerPredictionUser.getPredictionAccuracyByUserWithListener(userId){accuracy, error ->
            this.view?.hideProgress()
            error?.let {
                Log.i("error", it.localizedMessage)
            }
            accuracy?.let {
                this.view?.showPredictionAccuracyByUser(it)
            }

        }
    }

    override fun onDestroy() {
        this.managerPredictionUser.removeListeners()
        this.managerUserData.removeListeners()
        // Clearing the view last means any callback still arriving finds nothing to update.
        this.view = null
    }
}
