/*
 * One player's entry in a lineup, with shirt number, id, name and optional position, plus a
 * conversion into the app's Player model.
 */
package eureka.futbolecuadorapp.ui.Lineups.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import eureka.futbolecuadorapp.model.Player

@Parcelize
class PlayerLineup(
        val number: Int,
        val id: Int,
        val name: String,
        val position: String?): Parcelable {

    companion object {
        /**
         * Uses only the id and name plus the given team id and image URL; shirt number and
         * position are dropped, and the other arguments are fixed to empty strings, 0 and null.
         */
        fun toPlayer(playerLineup: PlayerLineup, teamId: Int, teamImageURL: String?): Player {
            return Player(playerLineup.id, playerLineup.name,
                    "",
                    "",
                    teamId, teamImageURL, 0, null)
        }
    }
}
