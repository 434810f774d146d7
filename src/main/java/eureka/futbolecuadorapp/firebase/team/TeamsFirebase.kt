/*
 * Reads the "Team" node of the Realtime Database once, turns its children into Team objects
 * ordered by most fans first, and reports them through a callback; the listener is kept so a
 * caller can detach it.
 */
package eureka.futbolecuadorapp.firebase.team

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

import android.util.Log

import eureka.futbolecuadorapp.firebase.Decode
import eureka.futbolecuadorapp.firebase.UtilsFirebase
import eureka.futbolecuadorapp.model.Team

class TeamsFirebase : TeamsManager {

    /**
     * Holds only the most recent getTeams listener, so listeners from earlier calls can no longer
     * be removed.
     */
    private var mValueDataListener: ValueEventListener? = null
    private var databaseReference: DatabaseReference = FirebaseDatabase.getInstance(UtilsFirebase.dataBaseURL).reference.child("Team")

    override fun getTeams(callback: (teams: ArrayList<Team>?, error: Throwable?) -> Unit) {
        var valueDataListener = object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                try {
                    var list = arrayListOf<Team>()
                    dataSnapshot.children.forEach {
                        // Children for which Decode.team returns null are skipped, so the list can
                        // be shorter than the snapshot.
                        Decode.team(it)?.let { team -> list.add(team) }
                    }
                    if (list.size > 1)
                        list.sortByDescending { it.fansCount }
                    // Exactly one of teams and error is non-null on each callback.
                    callback.invoke(list, null)
                } catch (error: Exception) {
                    error.printStackTrace()
                    callback.invoke(null, error)
                }
            }

            override fun onCancelled(databaseError: DatabaseError) {
                Error(databaseError.message, databaseError.toException())
                Log.i("getTeams", "onCancelled:  ${databaseError.message}")
                callback.invoke(null, databaseError.toException())
            }
        }
        // Stored before registering so removeGetTeamsListener can detach it while the read is
        // still pending.
        mValueDataListener = valueDataListener
        databaseReference.addListenerForSingleValueEvent(valueDataListener)
    }

    override fun removeGetTeamsListener() {
        mValueDataListener?.let { databaseReference.removeEventListener(it) }
    }
}
