/*
 * Stores each user's prediction for a match under the Prediction node at matchId/userId and reads
 * it back. getPredictionForUser keeps a live listener on one user's prediction, so its callback
 * can fire again whenever that data changes, until removeListener detaches it using the ids saved
 * in fields. getPredictionsForMatch reads every child under a match once and returns the decoded
 * list. Match ids arrive as Int and become string keys, so match 7 lives under child "7".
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
import eureka.futbolecuadorapp.model.PredictionUser

class PredictionFirebase : PredictionManager {

    /**
     * Live listener on one user's prediction, kept so removeListener can detach it.
     */
    private var mValueDataListener: ValueEventListener? = null
    /**
     * Listener from the latest getPredictionsForMatch call.
     */
    private var singleValueListener: ValueEventListener? = null
    private var userId: String? = null
    private var matchId: String? = null
    private val nodePrediction = "Prediction"
    private val databaseReference: DatabaseReference =
        FirebaseDatabase.getInstance(UtilsFirebase.dataBaseURL).reference.child(nodePrediction)

    override fun getPredictionForUser(
        userId: String,
        matchId: Int,
        callback: (PredictionUser?, Throwable?) -> Unit
    ) {
        // Unlike a single read, this callback can run many times: once with the current data and
        // again after each later change.
        mValueDataListener = object : ValueEventListener {

            override fun onDataChange(dataSnapshot: DataSnapshot) {
                try {
                    // A null decode is reported as Error("no data"), not as a silent null.
                    val user = Decode.prediction(dataSnapshot)
                    user?.let {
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
                Log.i("getPrediction", "onCancelled:  ${databaseError.message}")
                callback(null, databaseError.toException())
            }

        }
        this.userId = userId
        // Saved as a string so removeListener can rebuild the path; matchId 12 becomes child "12".
        this.matchId = matchId.toString()
        val reference = databaseReference.child(this.matchId!!).child(this.userId!!)
        reference.addValueEventListener(mValueDataListener!!)
    }

    override fun savePrediction(
        predictionUser: PredictionUser,
        matchId: Int,
        callback: (Throwable?) -> Unit
    ) {
        // The map form of the prediction is written, not the object; setValue replaces that user's
        // earlier prediction.
        val map = PredictionUser.toMap(predictionUser)
        databaseReference
            .child(matchId.toString())
            .child(predictionUser.userId)
            .setValue(map)
            .addOnSuccessListener { callback(null) }
            .addOnFailureListener { callback(it) }
    }

    override fun getPredictionsForMatch(matchId: Int,  callback: (ArrayList<PredictionUser>?, Throwable?) -> Unit) {
        singleValueListener = object : ValueEventListener {

            override fun onDataChange(dataSnapshot: DataSnapshot) {
                try {
                    var predictions = ArrayList<PredictionUser>()

                    // Each child of the match node is one user's prediction. Children that decode
                    // to null are skipped, so the list can be shorter than the child count, and a
                    // match with no children gives an empty list.
                    for (postSnapshot in dataSnapshot.children) {
                        val user = Decode.prediction(postSnapshot)
                        user?.let {
                            predictions.add(it)
                        }
                    }

                    singleValueListener?.let { databaseReference.removeEventListener(it) }
                    callback(predictions, null)
                } catch (e: Exception) {
                    singleValueListener?.let { databaseReference.removeEventListener(it) }
                    callback(null, e)
                }
            }

            // On cancellation no list is built; the callback receives null and the database
            // exception.
            override fun onCancelled(databaseError: DatabaseError) {
                Log.i("getPredictionsForMatch", "onCancelled:  ${databaseError.message}")
                callback(null, databaseError.toException())
            }

        }

        val reference = databaseReference.child(matchId.toString())
        reference.addListenerForSingleValueEvent(singleValueListener!!)

    }

    override fun removeListener(){
        // Acts only while the live listener and both ids are set, and then also forgets the last
        // getPredictionsForMatch listener.
        if (mValueDataListener != null) {
            if(userId != null && matchId != null){
                databaseReference.child(matchId!!).child(userId!!)
                    .removeEventListener(mValueDataListener!!)
                mValueDataListener = null
                singleValueListener = null
                userId = null
                matchId = null
            }
        }
    }

}
