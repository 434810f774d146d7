/*
 * Contract for loading a match's voted players and later detaching the read listener.
 */
package eureka.futbolecuadorapp.firebase.playerMatch

import eureka.futbolecuadorapp.model.Player

interface PlayerMatchManager {

    fun getVotedPlayers(matchId: String, callback: (players: ArrayList<Player>?, ex:Throwable?) -> Unit)

    fun removeListeners()
}
