/*
 * Links the lineups view to a match manager and a lineups manager. A found match goes straight to
 * the view, while a lineup load is wrapped in a progress indicator and errors become messages.
 * Every view call goes through a nullable reference, so callbacks that arrive after onDestroy are
 * dropped.
 */
package eureka.futbolecuadorapp.ui.Lineups.presenter

import android.util.Log

import eureka.futbolecuadorapp.firebase.lineups.LineupsFirebase
import eureka.futbolecuadorapp.firebase.lineups.LineupsInteractor
import eureka.futbolecuadorapp.firebase.lineups.LineupsManager
import eureka.futbolecuadorapp.firebase.matches.MatchInteractor
import eureka.futbolecuadorapp.firebase.matches.MatchManager
import eureka.futbolecuadorapp.firebase.matches.MatchesFirebase
import eureka.futbolecuadorapp.ui.Lineups.LineupsContract

class LineupsPresenter: LineupsContract.Presenter {
    private var managerMatch: MatchManager
    private var managerLineups: LineupsManager?

    private var view: LineupsContract.View?

    constructor(view: LineupsContract.View) {
        this.view = view
        this.managerMatch = MatchInteractor(MatchesFirebase()).manager
        this.managerLineups = LineupsInteractor(LineupsFirebase()).manager
    }

    override fun getMatch(id: String) {
        // The error is ignored, and a null match leaves the view unchanged.
        managerMatch.getMatchByIdWithListener(id) { match, _ ->
            if (match != null) {
                view?.showMatch(match)
            }
        }
    }

    override fun getLineups(matchId: String) {
        view?.showProgress()
        // Progress is hidden first, so it clears whether lineups, an error, both or neither come
        // back.
        managerLineups?.getLineups(matchId) { lineups, error ->
            view?.hideProgress()
            lineups?.let { view?.showLineups(lineups) }
            // Errors are logged and shown, so a failed load does not leave a silent empty screen.
            error?.let {
                Log.i("error getLineups", it.localizedMessage)
                view?.showMessage(it.localizedMessage ?: it.toString())
            }
        }
    }

    /**
     * Later callbacks become no-ops, and getLineups stops sending requests; getMatch still
     * queries, but its result is discarded.
     */
    override fun onDestroy() {
        view = null
        managerLineups = null
    }
}
