/*
 * Defines the presenter and view roles for the predictions-by-match screen. The presenter takes
 * user ids and asks for data. The view receives user data, accuracy, messages and progress
 * toggles.
 */
package eureka.futbolecuadorapp.ui.PredictionsMatch

import eureka.futbolecuadorapp.helpers.BasePresenter
import eureka.futbolecuadorapp.helpers.BaseView
import eureka.futbolecuadorapp.model.PredictionByUserAccuracy
import eureka.futbolecuadorapp.model.Team
import eureka.futbolecuadorapp.model.UserDataModel

interface PredictionsMatchContract {

    interface Presenter: BasePresenter {
        fun getUserData(id: String)
        fun getPredictionByUserAccuracy(userId: String)
    }

    interface View: BaseView<Presenter> {
        /**
         * favoriteTeam may be null, so the user data can be shown without a team.
         */
        fun showUserData(data: UserDataModel, favoriteTeam: Team?)
        /**
         * Accuracy may be null, and the presenter passes it through even after an error.
         */
        fun showPredictionAccuracyByUser(accuracy: PredictionByUserAccuracy?)
        fun showMessage(message: String)
        fun showProgress()
        fun hideProgress()
    }
}
