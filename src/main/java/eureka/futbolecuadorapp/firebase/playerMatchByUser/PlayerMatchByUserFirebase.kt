/*
 * Reads and writes one stored player per match and user under the PlayerMatchByUser node of the
 * Realtime Database, at the path matchId/userId. getPlayerForMatch reads that path once, decodes
 * it and reports through its callback. saveBestPlayer replaces the whole child, while
 * updateScreenshotBestPlayer changes only its screenshot key. The latest listener and its two ids
 * are kept in fields so removeListeners can rebuild the same path, and each new getPlayerForMatch
 * call overwrites them.
 */
package eureka.futbolecuadorapp.firebase.playerMatchByUser

import android.util.Log
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import eureka.futbolecuadorapp.firebase.Decode
import eureka.futbolecuadorapp.firebase.UtilsFirebase
import eureka.futbolecuadorapp.model.Player

class PlayerMatchByUserFirebase: PlayerMatchByUserManager {

    /**
     * Listener from the most recent getPlayerForMatch call, or null once removeListeners has
     * cleared it.
     */
    private var mValueDataListener: ValueEventListener? = null
    private var matchId: String? = null
    private var userId: String? = null
    private val nodePlayerMatchByUser = "PlayerMatchByUser"
    private val databaseReference: DatabaseReference =
        FirebaseDatabase.getInstance(UtilsFirebase.dataBaseURL).reference.child(
            nodePlayerMatchByUser
        )

    override fun getPlayerForMatch(matchId: String, userId:String, callback: (Player?, Throwable?) -> Unit) {
        mValueDataListener = object : ValueEventListener {

            override fun onDataChange(dataSnapshot: DataSnapshot) {
                try {

                    // A missing or childless node gives (null, null), so callers can tell "nothing
                    // saved yet" from a failed decode, which gives (null, Error("no data")).
                    if(dataSnapshot.hasChildren()){
                        val bestPlayer = Decode.player(dataSnapshot)
                        bestPlayer?.let {
                            callback(bestPlayer, null)
                        } ?: run {
                            callback(null, Error("no data"))
                        }
                    } else {
                        callback(null, null)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    callback(null, e)
                }
            }
            override fun onCancelled(databaseError: DatabaseError) {
                val error = Error(databaseError.message, databaseError.toException())
                Log.i("getPlayerForMatch", "onCancelled:  ${databaseError.message}")
                callback(null, databaseError.toException())
            }

        }
        // Stored in fields so removeListeners can build the same child path later.
        this.matchId = matchId
        this.userId = userId
        val reference = databaseReference.child(this.matchId!!).child(this.userId!!)
        reference.addListenerForSingleValueEvent(mValueDataListener!!)
    }

    override fun removeListeners() {
        if (mValueDataListener != null) {
            // State is cleared only when both ids are set; otherwise the listener field stays as
            // it is.
            if(matchId != null && userId != null){
                databaseReference.child(matchId!!).child(userId!!)
                    .removeEventListener(mValueDataListener!!)
                mValueDataListener = null
                matchId = null
                userId = null
            }
        }

    }

    override fun saveBestPlayer(matchId: String, userId: String, player: Player, callback: (Throwable?) -> Unit) {
        databaseReference
            .child(matchId)
            .child(userId)
            .setValue(player)
            .addOnSuccessListener { callback(null) }
            .addOnFailureListener{callback(it)}
    }

    override fun updateScreenshotBestPlayer(matchId: String, userId: String, screenshotURL: String, callback: (Throwable?) -> Unit) {
        val update = mapOf("screenshot" to screenshotURL)
        databaseReference
            .child(matchId)
            .child(userId)
            .updateChildren(update)
            .addOnSuccessListener { callback(null) }
            .addOnFailureListener{callback(it)}
    }
}
