/*
 * Defines the head-to-head screen's view and presenter: the presenter fetches data by match id,
 * and the view shows progress, the possibly null result or a message.
 */
package eureka.futbolecuadorapp.ui.HeadToHead

import eureka.futbolecuadorapp.helpers.BasePresenter
import eureka.futbolecuadorapp.helpers.BaseView
import eureka.futbolecuadorapp.ui.HeadToHead.model.HeadToHeadModel

interface H2HContract {
    interface View : BaseView<Presenter> {
        fun showProgress()
        fun hideProgress()
        fun showHeadToHead(headToHead: HeadToHeadModel?)
        fun showMessage(message: String)
    }

    interface Presenter : BasePresenter {

        fun getHeadToHead(matchId: String)
    }
}
