/*
 * Presenter that sends each request to a manager built over a Firebase data source. It shows
 * progress before each call and hides it in the callback, then routes results to the view. The
 * view reference is nullable and onDestroy clears it, so callbacks that arrive later no longer
 * reach any view.
 */
package eureka.futbolecuadorapp.ui.PredictionsMatch.presenter

import android.util.Log

import eureka.futbolecuadorapp.firebase.prediction.PredictionsByUserFirebase
import eureka.futbolecuadorapp.firebase.prediction.PredictionsByUserInteractor
import eureka.futbolecuadorapp.firebase.prediction.PredictionsByUserManager
import eureka.futbolecuadorapp.firebase.userData.UserDataFirebase
import eureka.futbolecuadorapp.firebase.userData.UserDataInteractor
import eureka.futbolecuadorapp.firebase.userData.UserDataManager
import eureka.futbolecuadorapp.ui.PredictionsMatch.PredictionsMatchContract

class PredictionsMatchPresenter(view: PredictionsMatchContract.View): PredictionsMatchContract.Presenter {

    private var view: PredictionsMatchContract.View? = view
    private val managerUserData: UserDataManager = UserDataInteractor(UserDataFirebase()).manager
    private val managerPredictionsByUser : PredictionsByUserManager = PredictionsByUserInteractor(PredictionsByUserFirebase()).manager

    override fun getUserData(id: String) {
        view?.showProgress()
        // The error and the data are checked separately, so if both arrive the message is shown
        // and then the data.
        managerUserData.getUserData(id) { data, team, messageError ->
            view?.hideProgress()
            if (messageError != null) {
                view?.showMessage(messageError.localizedMessage)
            }
            if (data != null) {
                view?.showUserData(data, team)
            }
        }
    }

    override fun getPredictionByUserAccuracy(userId: String) {
        view?.showProgress()
        // Errors here are only logged, never shown to the user.
        managerPredictionsByUser.getPredictionAccuracyByUser(userId) { data, error ->
            view?.hideProgress()
            if (error != null) {
                // localizedMessage can be null, so a fixed text keeps the log call from receiving
                // null.
                Log.i("error", error.localizedMessage ?: "firebase rule permission")
            }
            // Called even when data is null, for example after an error, so the view must handle a
            // null accuracy.
            view?.showPredictionAccuracyByUser(data)
        }
    }

    override fun onDestroy() {
        view = null
    }
}
