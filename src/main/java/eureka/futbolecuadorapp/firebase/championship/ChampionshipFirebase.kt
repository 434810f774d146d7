/*
 * Loads the Championship node of the Firebase Realtime Database once and passes the decoded list
 * to the caller's callback. getChampionships registers a single-event listener, keeping it in a
 * field so onDataChange can detach it. onDataChange decodes each child and sorts the results by
 * name. onCancelled reports the database error as an exception instead.
 */
package eureka.futbolecuadorapp.firebase.championship

import android.util.Log
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import eureka.futbolecuadorapp.firebase.Decode
import eureka.futbolecuadorapp.firebase.UtilsFirebase
import eureka.futbolecuadorapp.model.Championship

class ChampionshipFirebase: ChampionshipManager {

    private var databaseReference: DatabaseReference = FirebaseDatabase.getInstance(UtilsFirebase.dataBaseURL).reference.child("Championship")
    private var mValueDataListener: ValueEventListener? = null

    override fun getChampionships(callback: (ArrayList<Championship>?, Throwable?) -> Unit) {

        mValueDataListener = object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                try {
                    databaseReference.removeEventListener(mValueDataListener!!)
                    val championshipList : ArrayList<Championship> = ArrayList()
                    for(snapshot in dataSnapshot.children) {
                        // Each child is decoded in its own try, so one malformed entry is printed
                        // and skipped while the rest still load; entries that decode to null are
                        // also dropped.
                        try {
                            Decode.championship(snapshot)?.let { championshipList.add(it) }
                        } catch (error: Exception) {
                            error.printStackTrace()
                        }
                    }
                    // For example, names "Serie B" and "Copa" come back as Copa, then Serie B;
                    // sortedBy returns a List, so it is copied into an ArrayList to match the
                    // callback type.
                    callback(ArrayList(championshipList.sortedBy { it.name }), null)
                } catch (error: Exception) {
                    error.printStackTrace()
                    callback(null, error)
                }
            }

            override fun onCancelled(error: DatabaseError) {
                Error(error.message,error.toException())
                Log.i("ChampionshipFirebase", "onCancelled:  " + error.message)
                // Only one of the two callback arguments is non-null: here the list is null and
                // the error is set.
                callback(null, error.toException())
            }

        }


        databaseReference.addListenerForSingleValueEvent(mValueDataListener!!)
    }

}
