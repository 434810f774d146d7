/*
 * Defines the best-player screen's two sides: the presenter takes save and share requests, and the
 * view shows progress, messages, the saved player and the shared link.
 */
package eureka.futbolecuadorapp.ui.BestPlayers

import android.net.Uri

import eureka.futbolecuadorapp.helpers.BasePresenter
import eureka.futbolecuadorapp.helpers.BaseView
import eureka.futbolecuadorapp.model.Player

/** *
 * This specifies the contract between the view and the presenter.
 */
interface BestPlayersContract {

    interface View : BaseView<Presenter> {

        //Para mostrar un mensaje informativo
        fun showMessage(message:String)

        fun showProgress()

        fun hideProgress()

        fun playerSaved(player: Player)

        fun showDynamicLink(uri: Uri, title:String)
    }

    interface Presenter : BasePresenter{

        fun onCreated()

        fun saveBestPlayer(matchId:String, userId:String, player: Player)

        /**
         * screenshotURL may be null; the presenter passes it to the link manager unchanged.
         */
        fun getDynamicLink(matchId: String, title: String, screenshotURL: String?)

    }
}
