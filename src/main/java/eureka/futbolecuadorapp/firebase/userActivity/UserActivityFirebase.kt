/*
 * Streams a user's activity entries from the realtime database node UserActivity/<userId>.
 * getUserActivity attaches a persistent listener that decodes each child, orders the list and
 * hands it to the callback on every change. removeListener detaches that listener using the
 * listener and user id kept in the two fields.
 */
package eureka.futbolecuadorapp.firebase.userActivity

import android.util.Log
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import eureka.futbolecuadorapp.firebase.Decode
import eureka.futbolecuadorapp.firebase.UtilsFirebase
import eureka.futbolecuadorapp.model.UserActivityModel

class UserActivityFirebase : UserActivityManager {

    private val databaseReference = FirebaseDatabase.getInstance(UtilsFirebase.dataBaseURL).reference.child("UserActivity")
    /**
     * Listener and user id from the last getUserActivity call. removeListener needs both to find
     * the node to detach from, and a new call overwrites them.
     */
    private var mValueDataListener: ValueEventListener? = null
    private var userId: String?= null


    override fun getUserActivity(
        userId: String,
        callback: (ArrayList<UserActivityModel>?, Throwable?) -> Unit
    ) {

        val valueDataListener = object : ValueEventListener{
            override fun onDataChange(snapshot: DataSnapshot) {


                try {
                    val list = java.util.ArrayList<UserActivityModel>()
                    for (ds in snapshot.children){
                        // Children that Decode.userActivity turns into null are skipped, so the
                        // list can be shorter than the child count, or empty when the node is
                        // missing.
                        Decode.userActivity(ds)?.let { model->
                            list.add(model)
                        }
                    }

                    if(list.size > 1){
                        // Largest published value comes first, so published values 3, 1, 2 end up
                        // as 3, 2, 1.
                        list.sortByDescending { it.published }
                    }

                    callback(list,null)
                }catch (e:Exception){
                    e.printStackTrace()
                    // Any exception thrown while decoding or sorting is sent as the error, with a
                    // null list.
                    callback(null,e)
                }

            }

            override fun onCancelled(error: DatabaseError) {
                Error(error.message, error.toException())
                Log.i("getUserActivity", "onCancelled:  ${error.message}")
                callback(null,error.toException())
            }

        }

        mValueDataListener = valueDataListener
        this.userId = userId
        databaseReference.child(userId).addValueEventListener(valueDataListener)

    }

    override fun removeListener() {
        mValueDataListener?.let { valueDataListener ->
            userId?.let { validUserId ->
                databaseReference.child(validUserId).removeEventListener(valueDataListener)
                // Clearing both fields makes a repeated call do nothing.
                mValueDataListener = null
                userId = null
            }

        }
    }




}
