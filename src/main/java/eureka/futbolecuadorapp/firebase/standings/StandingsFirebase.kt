/*
 * Reads the standings node of a Realtime Database once and passes the result to a callback.
 * getStandings stores its new listener in standingsListener and registers it for a single value
 * event. When data arrives, the listener detaches the stored listener, converts each child to a
 * StandingModel and hands back the list sorted by position. A missing node, a thrown exception or
 * a cancelled read reaches the callback as a null list with an error.
 */
package eureka.futbolecuadorapp.firebase.standings

import android.util.Log
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import eureka.futbolecuadorapp.firebase.UtilsFirebase
import eureka.futbolecuadorapp.ui.Standings.model.StandingModel

class StandingsFirebase : StandingManager
{
    private var databaseReference: DatabaseReference = FirebaseDatabase.getInstance(UtilsFirebase.dataBaseURL).reference.child(
        "StandingsURL"
    )

    private var standingsListener: ValueEventListener? = null


    override fun getStandings(callback: (teams: ArrayList<StandingModel>?, error: Throwable?) -> Unit)
    {
        val listener = object : ValueEventListener
        {
            override fun onDataChange(dataSnapshot: DataSnapshot)
            {
                try
                {
                    // Removes whichever listener the most recent getStandings call stored.
                    standingsListener?.let {

                        databaseReference.removeEventListener(it)
                    }

                    val statistics: ArrayList<StandingModel> = ArrayList()
                    if (dataSnapshot.exists())
                    {
                        for (snapshot in dataSnapshot.children)
                        {
                            // Children that convert to null are skipped, so the list can be
                            // shorter than the number of children.
                            snapshot.getValue(StandingModel::class.java)?.let { e ->
                                statistics.add(e)
                            }
                        }

                        // The result is a new list sorted ascending by position; for example,
                        // positions 3, 1, 2 come back as 1, 2, 3.
                        callback.invoke(ArrayList(statistics.sortedBy { it.position }), null)
                    }
                    else
                    {
                        // An absent node counts as an error rather than an empty list.
                        callback.invoke(null, Error("no data available"))
                    }
                }
                catch (e: Exception)
                {
                    e.printStackTrace()
                    callback.invoke(null, e)
                }
            }

            override fun onCancelled(error: DatabaseError)
            {
                Log.i("getStandings", "onCancelled:  " + error.message)
                // A cancelled read turns the DatabaseError into an exception and passes no list.
                callback.invoke(null, error.toException())
            }
        }

        standingsListener = listener

        databaseReference.addListenerForSingleValueEvent(listener)
    }
}
