/*
 * Loads a match's head-to-head record for a view: it shows progress, asks the manager, then hides
 * progress and passes the result on.
 */
package eureka.futbolecuadorapp.ui.HeadToHead.presenter

import android.util.Log

import eureka.futbolecuadorapp.firebase.headTohead.HeadToHeadFirebase
import eureka.futbolecuadorapp.firebase.headTohead.HeadToHeadInteractor
import eureka.futbolecuadorapp.firebase.headTohead.HeadToHeadManager
import eureka.futbolecuadorapp.ui.HeadToHead.H2HContract
import eureka.futbolecuadorapp.ui.HeadToHead.model.HeadToHeadModel

class H2HPresenter(view: H2HContract.View): H2HContract.Presenter {

    private var view: H2HContract.View? = view
    private var managerH2H: HeadToHeadManager = HeadToHeadInteractor(HeadToHeadFirebase()).manager

    override fun getHeadToHead(matchId: String) {
        view?.showProgress()
        managerH2H.getHeadToHead(matchId){headToHead, e ->
            view?.hideProgress()
            e?.run { Log.i("error", e.localizedMessage) }
            // Runs even after an error, so the view gets whatever headToHead came back.
            view?.showHeadToHead(headToHead)
        }
    }

    override fun onDestroy() {
        // Clearing the view turns any later callback into a no-op through the safe calls.
        view = null
    }

}
