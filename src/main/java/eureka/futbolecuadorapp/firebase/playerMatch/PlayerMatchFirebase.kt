/*
 * Reads the players stored under PlayerMatch/<matchId> once and returns them ordered by votes,
 * highest first. getVotedPlayers builds a single-value listener, stores it with the match id and
 * registers it. removeListeners later uses that pair to detach the listener and clear both fields.
 * Results and failures both come back through the callback, with a null list whenever an exception
 * is passed.
 */
package eureka.futbolecuadorapp.firebase.playerMatch

import android.util.Log
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import eureka.futbolecuadorapp.firebase.Decode
import eureka.futbolecuadorapp.firebase.UtilsFirebase
import eureka.futbolecuadorapp.model.Player

class PlayerMatchFirebase : PlayerMatchManager {

    private val databaseReference: DatabaseReference =
        FirebaseDatabase.getInstance(UtilsFirebase.dataBaseURL).reference.child("PlayerMatch")

    /**
     * Set together with matchId by getVotedPlayers. removeListeners needs both to find the path to
     * detach from.
     */
    private var mValueDataListener: ValueEventListener? = null

    private var matchId: String? = null

    override fun getVotedPlayers(matchId: String, callback: (players: ArrayList<Player>?, ex: Throwable?) -> Unit) {
        mValueDataListener = object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                try {
                    var players: ArrayList<Player> = ArrayList()
                    // Children that Decode.player turns into null are skipped, so the list may be
                    // empty.
                    dataSnapshot.children.forEach { child ->
                        var player = Decode.player(child)
                        player?.let { notNull ->
                            players.add(notNull)
                        }
                    }

                    // Most voted players first
                    if (players.size > 1){
                        // For example, votes 3, 7, 5 become 7, 5, 3. The sort is stable, so ties
                        // keep database order.
                        players.sortByDescending { it.votes }
                    }

                    callback(players, null)
                } catch (e: Exception) {
                    e.printStackTrace()
                    callback(null, e)
                }
            }

            override fun onCancelled(error: DatabaseError) {
                Error(error.message, error.toException())
                Log.i("getVotedPlayers", "onCancelled:  ${error.message}")
                callback(null, error.toException())
            }
        }

        this.matchId = matchId
        databaseReference.child(matchId).addListenerForSingleValueEvent(mValueDataListener!!)
    }

    /**
     * Does nothing unless getVotedPlayers has set both fields since the last clear.
     */
    override fun removeListeners() {
        this.mValueDataListener?.let { listener ->
            this.matchId?.let { matchId ->
                databaseReference.child(matchId).removeEventListener(listener)
                this.mValueDataListener = null
                this.matchId = null
            }
        }
    }
}
