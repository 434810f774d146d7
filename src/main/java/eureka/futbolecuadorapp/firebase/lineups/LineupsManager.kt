package eureka.futbolecuadorapp.firebase.lineups

import eureka.futbolecuadorapp.ui.Lineups.model.Lineup

/**
 * Contract for fetching a match's lineups asynchronously and for detaching the listener
 * afterwards.
 */
interface LineupsManager {
    fun getLineups(matchId: String , callback: (lineups: Array<Lineup>?, error: Throwable?) -> Unit)
    fun removeListeners()
}
