/*
 * Contract for reading, saving and updating one player kept per match and user, with results
 * delivered through callbacks and a call to drop the read listener.
 */
package eureka.futbolecuadorapp.firebase.playerMatchByUser

import eureka.futbolecuadorapp.model.Player

interface PlayerMatchByUserManager {
    fun getPlayerForMatch(
        matchId: String,
        userId: String,
        callback: (Player?, Throwable?) -> Unit
    )

    fun saveBestPlayer(
        matchId: String,
        userId: String,
        player: Player,
        callback: (Throwable?) -> Unit
    )

    fun removeListeners()

    fun updateScreenshotBestPlayer(
        matchId: String,
        userId: String,
        screenshotURL: String,
        callback: (Throwable?) -> Unit
    )
}
