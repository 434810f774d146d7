/*
 * Loads the lineups of one match from the "Lineups" branch of the Realtime Database with a single
 * read. getLineups stores the listener and the match id in fields, decodes each child snapshot
 * into a Lineup and returns them as an array. removeListeners uses those same two fields to detach
 * the listener and then clears them. It therefore does nothing unless getLineups has run since the
 * last removal.
 */
package eureka.futbolecuadorapp.firebase.lineups

import android.util.Log
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import eureka.futbolecuadorapp.firebase.Decode
import eureka.futbolecuadorapp.firebase.UtilsFirebase
import eureka.futbolecuadorapp.ui.Lineups.model.Lineup

class LineupsFirebase: LineupsManager{
    private val databaseReference: DatabaseReference = FirebaseDatabase.getInstance(UtilsFirebase.dataBaseURL).reference.child("Lineups")
    /**
     * Nullable so that removeListeners can tell whether there is a listener to detach.
     */
    private var mValueDataListener :  ValueEventListener? = null
    private var matchId : String? = null


    override fun getLineups(matchId: String, callback: (lineup: Array<Lineup>?, error: Throwable?) -> Unit) {
        mValueDataListener = object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                try {
                    // Children are decoded one by one, and any child that throws or decodes to
                    // null is skipped. A partly bad node still yields the rest: three children
                    // with one failing give an array of two.
                    val lineups = ArrayList<Lineup>()
                    for (snapshot in dataSnapshot.children) {
                        try {
                            val lineup = Decode.lineup(snapshot)
                            if (lineup != null) {
                                lineups.add(lineup)
                            }
                        }
                        catch (e: Exception){
                            e.printStackTrace()
                        }
                    }
                    // A node with no children, or no node at all, produces an empty array and a
                    // null error rather than an error.
                    callback(lineups.toTypedArray(), null)
                }
                catch (e: Exception){
                    e.printStackTrace()

                    callback(null, e)

                }

            }

            override fun onCancelled(databaseError: DatabaseError) {
                val e = Error(databaseError.message, databaseError.toException())
                Log.i("MatchesFirebase", "onCancelled:  "+databaseError.message )

                callback(null, databaseError.toException())
            }
        }
        this.matchId = matchId
        // The field was assigned just above, so it is non-null here.
        databaseReference.child(matchId).addListenerForSingleValueEvent(mValueDataListener!!)
    }

    override fun removeListeners(){
        if(mValueDataListener != null && matchId != null){
            databaseReference.child(matchId!!).removeEventListener(mValueDataListener!!)
            mValueDataListener = null
            matchId = null
        }
    }


}
