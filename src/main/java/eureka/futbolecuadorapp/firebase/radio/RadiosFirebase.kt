/*
 * Reads the Radio node once, decodes each child with Decode.radio and reports the active radios,
 * sorted by position, through the RadiosFirebaseListener given to the constructor. getRadios
 * stores its listener so deatachListeners can remove it from the same node later.
 */
package eureka.futbolecuadorapp.firebase.radio

import android.util.Log
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import eureka.futbolecuadorapp.firebase.Decode
import eureka.futbolecuadorapp.firebase.UtilsFirebase
import eureka.futbolecuadorapp.ui.Radio.model.RadioModel

class RadiosFirebase(onRadiosListener: RadiosFirebaseListener) : RadiosManager {

    //region vars
    private val mRadiosListener = onRadiosListener
    private val databaseReference: DatabaseReference = FirebaseDatabase.getInstance(UtilsFirebase.dataBaseURL).reference
            .child("Radio")

    private var mValueDataListener: ValueEventListener? = null
    //endregion

    //region override functions
    override fun getRadios() {
        mValueDataListener = object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                try {
                    val modelsList = arrayListOf<RadioModel>()
                    dataSnapshot.children.forEach { item ->
                        try {
                            val modelObject = Decode.radio(item)
                            modelObject?.let { modelsList.add(it) }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    // Example: radios at positions 3 active, 1 inactive and 2 active are returned
                    // as 2 then 3, with a null error.
                    mRadiosListener.returnRadios(modelsList.filter { it.active }.sortedBy { it.position }, null)

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onCancelled(error: DatabaseError) {
                Error(error.message, error.toException())
                Log.i("MatchesFirebase", "onCancelled:  " + error.message)
                // On cancellation the listener gets null radios and an Error carrying the database
                // message and exception.
                mRadiosListener.returnRadios(null, Error(error.message, error.toException()))
            }
        }

        databaseReference.addListenerForSingleValueEvent(mValueDataListener!!)
    }

    /**
     * Does nothing until getRadios has stored a listener.
     */
    override fun deatachListeners() {
        mValueDataListener?.let {
            databaseReference.removeEventListener(it)
        }
    }

    //endregion
}
