/*
 * Watches the aggregated prediction statistics of one match under the PredictionStats node, keyed
 * by the match id as a string. getStats attaches a live listener, so its callback fires with the
 * current stats and again after each change. removeListener detaches it using the match id and
 * listener kept in fields. A second getStats call overwrites both fields, so only the newest
 * listener can later be removed.
 */
package eureka.futbolecuadorapp.firebase.prediction

import android.util.Log
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import eureka.futbolecuadorapp.firebase.Decode
import eureka.futbolecuadorapp.firebase.UtilsFirebase
import eureka.futbolecuadorapp.model.PredictionStats

class PredictionStatsFirebase : PredictionStatsManager {

    private var mValueDataListener: ValueEventListener? = null
    private var matchId: String? = null
    private val nodePredictionStats = "PredictionStats"
    private val databaseReference: DatabaseReference =
        FirebaseDatabase.getInstance(UtilsFirebase.dataBaseURL).reference.child(nodePredictionStats)

    override fun getStats(matchId: Int, callback: (PredictionStats?, Throwable?) -> Unit) {
        mValueDataListener = object : ValueEventListener {

            override fun onDataChange(dataSnapshot: DataSnapshot) {
                try {
                    // A null decode becomes Error("no data") instead of a silent null.
                    val stats = Decode.predictionStats(dataSnapshot)
                    stats?.let {
                        callback(it, null)
                    } ?: run {
                        callback(null, Error("no data"))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    callback(null, e)
                }
            }

            override fun onCancelled(databaseError: DatabaseError) {
                val error = Error(databaseError.message, databaseError.toException())
                Log.i("getPredictionStats", "onCancelled:  ${databaseError.message}")
                callback(null, databaseError.toException())
            }

        }
        this.matchId = matchId.toString()
        val reference = databaseReference.child(this.matchId!!)
        reference.addValueEventListener(mValueDataListener!!)
    }

    override fun removeListener() {
        // Both fields must be set; they are cleared after removal, so a repeated call does
        // nothing.
        mValueDataListener?.let {
            matchId?.let {
                databaseReference.child(matchId!!)
                    .removeEventListener(mValueDataListener!!)
                mValueDataListener = null
                matchId = null
            }
        }
    }
}
