/*
 * Reads the RadioSponsor node once, decodes each child into a RadioSponsor and hands the first
 * active one to the caller's callback. Every outcome reaches the same callback as a sponsor/error
 * pair: a sponsor with null error on success, or null with an error for missing data, decode
 * failures, no active sponsor or a cancelled read.
 */
package eureka.futbolecuadorapp.firebase.radio

import android.util.Log
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import eureka.futbolecuadorapp.firebase.UtilsFirebase
import eureka.futbolecuadorapp.model.RadioSponsor

class RadioSponsorFirebase : RadioSponsorManager {
     private val databaseReference: DatabaseReference = FirebaseDatabase.getInstance(UtilsFirebase.dataBaseURL).reference
        .child("RadioSponsor")
    /**
     * Holds the listener of the latest getSponsor call so onDataChange can detach it from
     * databaseReference; each call replaces it.
     */
    private var singleValueDataListener: ValueEventListener? = null

    override fun getSponsor(callback: (sponsor: RadioSponsor?, error: Throwable?) -> Unit) {

        singleValueDataListener =
            object : ValueEventListener {
                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    try {
                        // The listener is detached before any decoding, so a failure below still
                        // leaves it removed.
                        singleValueDataListener?.let {
                            databaseReference.removeEventListener(
                                it
                            )
                        }

                        val sponsors =
                            arrayListOf<RadioSponsor>()
                        // A missing node is reported as an Error rather than as a null sponsor
                        // with null error.
                        if (dataSnapshot.exists()) {
                            for (sponsorSnapshot in dataSnapshot.children) {
                                val sponsor =
                                    sponsorSnapshot.getValue(RadioSponsor::class.java)
                                // Children that getValue turns into null are skipped rather than
                                // failing the whole read.
                                sponsor?.let { sponsors.add(it) }
                            }
                            // Picks the first active sponsor in child order, e.g. children A
                            // inactive, B active, C active give B; with none active, first throws
                            // NoSuchElementException, which the catch below passes to the
                            // callback.
                            val radioSponsor =
                                sponsors.first { it.active }

                            callback(
                                radioSponsor,
                                null
                            )
                        } else {
                            callback(
                                null,
                                Error("no data available")
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Any exception thrown while decoding or selecting is passed on with a
                        // null sponsor.
                        callback(
                            null,
                            e
                        )
                    }
                }

                override fun onCancelled(error: DatabaseError) {
                    Log.i("getRadioSponsor", "onCancelled:  " + error.message)
                    // A cancelled read turns the DatabaseError into an exception for the callback.
                    callback(
                        null,
                        error.toException()
                    )
                }
            }

        singleValueDataListener?.let { databaseReference.addListenerForSingleValueEvent(it) }
    }
}
