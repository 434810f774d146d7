/*
 * Reads the GoalSponsor node of the Realtime Database once and reports the first active sponsor
 * through a callback. getSponsor builds a listener, keeps it in a field so the listener can detach
 * itself, and registers it. On data, children that map to GoalSponsor are collected and the first
 * active one is delivered. A missing node, a parse problem or a cancellation yields null plus an
 * error.
 */
package eureka.futbolecuadorapp.firebase

import android.util.Log
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import eureka.futbolecuadorapp.model.GoalSponsor

class GoalSponsorFirebase : GoalSponsorManager {
    /**
     * Replaced on each getSponsor call and read back inside onDataChange to remove itself.
     */
    private var singleValueDataListener: ValueEventListener? = null
    private var databaseReference: DatabaseReference =
        FirebaseDatabase.getInstance(UtilsFirebase.dataBaseURL).reference.child("GoalSponsor")

    override fun getSponsor(callback: (GoalSponsor?, Throwable?) -> Unit) {
        singleValueDataListener = object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                // Once the sponsor is handed over, an exception from the callback is only printed
                // and not answered with a second call.
                var delivered = false
                try {
                    singleValueDataListener?.let {
                        // Remove the listener as soon as possible
                        databaseReference.removeEventListener(it)
                    }

                    val sponsors = arrayListOf<GoalSponsor>()
                    if (dataSnapshot.exists()) {
                        for (sponsorSnapshot in dataSnapshot.children) {
                            // Children that do not map to GoalSponsor come back null and are
                            // skipped.
                            val sponsor = sponsorSnapshot.getValue(GoalSponsor::class.java)
                            sponsor?.let {
                                sponsors.add(it)
                            }
                        }

                        // first throws when no parsed sponsor is active, including when none
                        // parsed. The catch below turns that into callback(null, e).
                        val activeSponsor = sponsors.first { it.active }
                        delivered = true
                        callback(activeSponsor, null)
                    } else {
                        callback(null, Error("no data available"))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    if (!delivered) callback(null, e)
                }
            }

            override fun onCancelled(databaseError: DatabaseError) {
                Log.i("getSponsor", "onCancelled:  ${databaseError.message}")
                // A cancellation turns the database error into an exception for the caller.
                callback(null, databaseError.toException())
            }
        }
        databaseReference.addListenerForSingleValueEvent(singleValueDataListener!!)

    }
}
