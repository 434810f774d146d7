package eureka.futbolecuadorapp.firebase.prediction

import android.util.Log
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import eureka.futbolecuadorapp.firebase.UtilsFirebase
import eureka.futbolecuadorapp.model.PredictionByUserAccuracy

/**
 * Reads per-user accuracy records under the PredictionsByUser node, one child per user id.
 */
class PredictionsByUserFirebase : PredictionsByUserManager {


    //region vars
    private val databaseReference: DatabaseReference = FirebaseDatabase.getInstance(UtilsFirebase.dataBaseURL).reference
            .child("PredictionsByUser")

    /**
     * Each call replaces this field, so it only ever refers to the most recent one-shot listener.
     */
    private var mValueDataListener: ValueEventListener? = null
    private var predictionAccuracyListener: ValueEventListener? = null

    /**
     * Set by the listener variant; removeListeners needs it to find the user's node.
     */
    private var userId: String? = null

    //endregion

    //region override functions
    override fun getPredictionAccuracyByUser(id: String, callback: (prediction: PredictionByUserAccuracy?, error: Throwable?) -> Unit) {
        // Callback contract: (record, null) on success, (null, null) when the id has no record,
        // (null, error) on cancellation or mapping failure.
        mValueDataListener = object : ValueEventListener {
            override fun onCancelled(error: DatabaseError) {
                Log.i("PredictionAccuracy", "onCancelled:  " + error.message)
                callback(null, error.toException())
            }

            override fun onDataChange(dataSnapshot: DataSnapshot) {
                // An exception thrown by getValue lands in the catch below and reaches the
                // callback as the error.
                try {
                    mValueDataListener?.let {
                        databaseReference.child(id).removeEventListener(it)
                    }

                    if (dataSnapshot.exists()) {
                        val predictionAccuracy = dataSnapshot.getValue(PredictionByUserAccuracy::class.java)
                        callback(predictionAccuracy, null)
                    } else  {
                       callback(null, null)
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                    callback(null, e)
                }
            }
        }

        databaseReference.child(id).addListenerForSingleValueEvent(mValueDataListener!!)
    }

    override fun getPredictionAccuracyByUserWithListener(id: String, callback: (prediction: PredictionByUserAccuracy?, error: Throwable?) -> Unit) {
        // The profile calls this on every resume, so the listener of an earlier call is detached.
        removeListeners()
        predictionAccuracyListener = object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                try {

                    userId = id

                    if (dataSnapshot.exists()) {
                        val predictionAccuracy = dataSnapshot.getValue(PredictionByUserAccuracy::class.java)
                        callback(predictionAccuracy, null)
                    } else {
                        callback(null, null)
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                    callback(null, e)
                }
            }

            override fun onCancelled(error: DatabaseError) {
                Log.i("PredictionListener", "onCancelled:  " + error.message)
                callback(null, error.toException())
            }
        }

        // Kept so removeListeners finds the user's node even before the first data arrives.
        userId = id
        // A lasting listener: every later change of the user's record reaches the callback again.
        databaseReference.child(id).addValueEventListener(predictionAccuracyListener!!)
    }

    /**
     * Only the listener-variant listener is detached; before that variant is called userId is null
     * and nothing is removed.
     */
    override fun removeListeners() {
        predictionAccuracyListener?.let { valueEventListener ->
            userId?.let { id ->
                databaseReference.child(id).removeEventListener(valueEventListener)
            }

        }

    }

    //endregion


}
