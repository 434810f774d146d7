/*
 * Pairs a profile view, which shows progress, messages and loaded results, with a presenter whose
 * three get calls request topics, user data and one user's prediction accuracy.
 */
package eureka.futbolecuadorapp.ui.Profile

import eureka.futbolecuadorapp.helpers.BasePresenter
import eureka.futbolecuadorapp.helpers.BaseView
import eureka.futbolecuadorapp.model.PredictionByUserAccuracy
import eureka.futbolecuadorapp.model.Topic
import eureka.futbolecuadorapp.model.UserDataModel

interface ProfileContract {

    interface View : BaseView<Presenter> {

        /**
         * Topics may arrive as null, so an implementation must handle a missing array.
         */
        fun showTopics(topics: Array<Topic>?)
        fun showProgress()
        fun hideProgress()
        fun showMessage(message:String)
        fun showUserData(data:UserDataModel)
        fun showPredictionAccuracyByUser(accuracy:PredictionByUserAccuracy)
    }

    interface Presenter : BasePresenter {
        fun getTopics()
        fun getUserData(userId:String)
        fun getPredictionByUserAccuracy(userId:String)
    }
}
