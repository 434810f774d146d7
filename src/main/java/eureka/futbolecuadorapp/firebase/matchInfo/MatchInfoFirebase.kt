/*
 * Reads the events of one match from the Firebase Realtime Database and passes each update to a
 * MatchInfoFirebaseListener. getMatchInfo attaches a value listener at MatchInfo/<matchId>. Each
 * time it fires, the children are decoded, sorted and handed over. deatachListeners removes that
 * listener, so the instance holds at most one at a time.
 */
package eureka.futbolecuadorapp.firebase.matchInfo

import android.util.Log
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import eureka.futbolecuadorapp.firebase.Decode
import eureka.futbolecuadorapp.firebase.UtilsFirebase
import eureka.futbolecuadorapp.ui.MatchDetail.model.MatchInfo

class MatchInfoFirebase(onMatchInfoListener: MatchInfoFirebaseListener) : MatchInfoManager {
    private var mMatchInfoListener: MatchInfoFirebaseListener
    /**
     * Each match's events sit under a child of this node, keyed by matchId.
     */
    private val databaseReference: DatabaseReference = FirebaseDatabase.getInstance(UtilsFirebase.dataBaseURL).reference.child("MatchInfo")
    private var mValueDataListener: ValueEventListener? = null
    private var matchId: String? = null

    init {
        mMatchInfoListener = onMatchInfoListener
    }

    override fun getMatchInfo(matchId: String) {
        // A listener from an earlier call (another match) is detached before it is replaced.
        deatachListeners()
        mValueDataListener = object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                try {
                    // Snapshots that fail to decode or decode to null are skipped, so one bad
                    // child does not drop the rest.
                    val results = ArrayList<MatchInfo>()
                    for (snapshot in dataSnapshot.children) {
                        try {
                            val info = Decode.matchInfo(snapshot)
                            if (info != null) results.add(info)
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }
                    // Events are delivered in match-minute order
                    mMatchInfoListener.returnMatchInfo(results.sortedBy { it.minute }.toTypedArray())
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }

            override fun onCancelled(databaseError: DatabaseError) {
                Error(databaseError.message, databaseError.toException())
                Log.i("MatchesFirebase", "onCancelled:  " + databaseError.message)
                // A null array marks failure, while a read that finds no children gives an empty
                // array.
                mMatchInfoListener.returnMatchInfo(null)
            }
        }
        // The match id is stored only after the old listener has been detached, because
        // deatachListeners uses this field to find that listener's path.
        this.matchId = matchId
        databaseReference.child(matchId).addValueEventListener(mValueDataListener!!)
    }

    override fun deatachListeners() {
        if (mValueDataListener != null) {
            if (matchId != null) {
                // The listener is removed from the same child path it was added to. Clearing it
                // makes a repeated call do nothing.
                databaseReference.child(matchId!!).removeEventListener(mValueDataListener!!)
                mValueDataListener = null
            }
        }
    }
}
