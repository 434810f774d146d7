/*
 * Turns the view's save and share requests into calls on a player-vote manager and a dynamic-link
 * manager. Each call shows progress, hides it in the callback and sends the result or error back
 * to the view. onCreated builds both managers, and onDestroy removes listeners and drops
 * everything.
 */
package eureka.futbolecuadorapp.ui.BestPlayers.presenter

import android.net.Uri

import eureka.futbolecuadorapp.firebase.dynamicLinks.DynamicLinkFirebase
import eureka.futbolecuadorapp.firebase.dynamicLinks.DynamicLinkManager
import eureka.futbolecuadorapp.firebase.playerMatchByUser.PlayerMatchByUserFirebase
import eureka.futbolecuadorapp.firebase.playerMatchByUser.PlayerMatchByUserInteractor
import eureka.futbolecuadorapp.firebase.playerMatchByUser.PlayerMatchByUserManager
import eureka.futbolecuadorapp.model.Player
import eureka.futbolecuadorapp.ui.BestPlayers.BestPlayersContract

class BestPlayersPresenter (view: BestPlayersContract.View): BestPlayersContract.Presenter {

    /**
     * Nullable so onDestroy can drop it; callbacks reach it through ?., so results arriving after
     * onDestroy are ignored.
     */
    private var view: BestPlayersContract.View? = view

    private var managerPlayerMatchByUser: PlayerMatchByUserManager? = null
    private var managerDynamicLinks: DynamicLinkManager? = null

    /**
     * Must run before saveBestPlayer or getDynamicLink: while a manager is null those calls do
     * nothing past showProgress.
     */
    override fun onCreated() {
        managerPlayerMatchByUser = PlayerMatchByUserInteractor(PlayerMatchByUserFirebase()).manager
        managerDynamicLinks = DynamicLinkFirebase()
    }

    override fun saveBestPlayer(matchId: String, userId: String, player: Player) {
        view?.showProgress()
        managerPlayerMatchByUser?.saveBestPlayer(matchId, userId, player)
        {  error:Throwable? ->
            view?.hideProgress()
            if (error == null){
                view?.playerSaved(player)
            } else {
                // Falls back to toString when the error has no localized message.
                view?.showMessage(error.localizedMessage ?: error.toString())
            }
        }
    }

    override fun getDynamicLink(matchId: String, title: String, screenshotURL: String?) {
        view?.showProgress()
        val link = "https://sportsapp.example/match?id=$matchId"
        managerDynamicLinks?.getDynamicLink(link, title, screenshotURL){ uri:Uri?, error:Throwable? ->
            view?.hideProgress()
            // The two checks are independent, so a callback carrying both a uri and an error shows
            // the link and the message.
            if (uri != null)
                view?.showDynamicLink(uri, title)
            if (error != null)
                view?.showMessage(error.localizedMessage)
        }
    }

    override fun onDestroy() {
        managerPlayerMatchByUser?.removeListeners()
        managerPlayerMatchByUser = null
        managerDynamicLinks = null
        view = null
    }
}
