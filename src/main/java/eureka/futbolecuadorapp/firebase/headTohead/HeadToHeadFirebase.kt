/*
 * Loads head-to-head data for one match from the "H2H" branch of a Firebase Realtime Database with
 * a single read. Each call to getHeadToHead builds a new listener, stores it in a field, and reads
 * the child named by the match id once. The snapshot is then decoded into a model. The callback
 * receives either that model or an error, which covers a decode failure, missing data, a thrown
 * exception or a cancelled read.
 */
package eureka.futbolecuadorapp.firebase.headTohead

import android.util.Log
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import eureka.futbolecuadorapp.firebase.Decode
import eureka.futbolecuadorapp.firebase.UtilsFirebase
import eureka.futbolecuadorapp.ui.HeadToHead.model.HeadToHeadModel

class HeadToHeadFirebase: HeadToHeadManager{
    private val databaseReference: DatabaseReference = FirebaseDatabase.getInstance(UtilsFirebase.dataBaseURL).reference.child("H2H")
    /**
     * Each call replaces this listener, so it refers only to the most recent request's listener.
     */
    private lateinit var mValueDataListener :  ValueEventListener
    private var matchId : String? = null

    override fun getHeadToHead(matchId: String, callback: (h2h: HeadToHeadModel?, error: Throwable?) -> Unit) {
        mValueDataListener = object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                try {
                    // Detaches the listener from the match's node before any decoding, so it is
                    // removed even when decoding throws.
                    databaseReference.child(matchId).removeEventListener(mValueDataListener)
                    if (dataSnapshot.exists()) {

                        // A null result from Decode.h2h is reported as a decode error rather than
                        // passed on as a null model.
                        val h2h = Decode.h2h(dataSnapshot)
                        if(h2h != null){
                            callback(h2h, null)
                        }
                        else{
                            callback(null, Error("error Decode.h2h"))
                        }
                    }
                    else{
                        // A missing node for this match id yields an error instead of an empty
                        // model.
                        callback(null, Error("no data available"))
                    }
                }
                catch (e: Exception){
                    e.printStackTrace()
                    callback(null, e)
                }
            }

            override fun onCancelled(databaseError: DatabaseError) {
                val e = Error(databaseError.message, databaseError.toException())
                Log.i("MatchesFirebase", "onCancelled:  "+databaseError.message )
                databaseReference.child(matchId).removeEventListener(mValueDataListener)
                callback(null, databaseError.toException())
            }
        }

        this.matchId = matchId

        databaseReference.child(matchId).addListenerForSingleValueEvent(mValueDataListener)
    }


}
