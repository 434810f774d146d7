/*
 * Reads and writes per-user records under the UserData node of the realtime database. Reads
 * register ValueEventListeners and report through callbacks. getUserData fetches once, while
 * getUserDataWithListener, getFavoriteTeam and getFavoriteTeams stay attached and fire on every
 * change. Each persistent listener is stored in a field together with the path it sits on, and
 * removeListeners uses those pairs to detach them. Writes go to the user's team, tokens, location
 * and bio children and report the task result as a null or non-null Throwable.
 */
package eureka.futbolecuadorapp.firebase.userData

import android.util.Log
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import eureka.futbolecuadorapp.firebase.Decode
import eureka.futbolecuadorapp.firebase.UtilsFirebase
import eureka.futbolecuadorapp.model.LocationModel
import eureka.futbolecuadorapp.model.Team
import eureka.futbolecuadorapp.model.UserDataModel

class UserDataFirebase : UserDataManager {

    private val databaseReference = FirebaseDatabase.getInstance(UtilsFirebase.dataBaseURL).reference.child("UserData")
    /**
     * Listener from the last getFavoriteTeam or getFavoriteTeams call, and the path relative to
     * UserData that it was attached to. Both calls share this slot, so a later call replaces the
     * earlier pair.
     */
    private var mValueDataListener: ValueEventListener? = null
    private var pathListenerGetFavoriteTeam: String?= null

    /**
     * Persistent listener from getUserDataWithListener, paired with the userId field below;
     * removeListeners uses both.
     */
    private var listenerUserData: ValueEventListener? = null
    /**
     * Listener from the latest getUserData call. Both user-data listeners detach it from the
     * user's node when they receive data or are cancelled.
     */
    private var singleDataListener: ValueEventListener? = null
    private var userId: String?= null

    override fun getUserData(userId: String, callback: (UserDataModel?, Team?, Throwable?) -> Unit) {
        val valueDataListener = object : ValueEventListener{
            override fun onDataChange(dataSnapshot: DataSnapshot) {

                // Detaching here keeps the stored one-shot listener from staying registered on the
                // node. The field itself is not cleared.
                singleDataListener?.let {
                    databaseReference.child(userId).removeEventListener(it)
                }

                if (dataSnapshot.exists()){
                    // Maps the whole user node onto UserDataModel, while Decode reads the favorite
                    // team from the same snapshot. Both are returned in one callback.
                    val data = dataSnapshot.getValue(UserDataModel::class.java)
                    val team = Decode.userDataFavoriteTeam(dataSnapshot)
                    callback(data, team,null)
                }else{
                    // A missing node is reported as an Error with both values null, not as an
                    // empty model.
                    callback(null,null,Error("no data available"))
                }


            }

            override fun onCancelled(error: DatabaseError) {
                singleDataListener?.let {
                    databaseReference.child(userId).removeEventListener(it)
                }
                Log.i("getUserData", "onCancelled:  ${error.message}")
                callback(null,null,error.toException())
            }

        }
        singleDataListener = valueDataListener

        val userDataRef = databaseReference.child(userId)

        // A single-value listener fires once, with either the current data or onCancelled.
        userDataRef.addListenerForSingleValueEvent(valueDataListener)


    }

    override fun getUserDataWithListener(
        userId: String,
        callback: (UserDataModel?, Team?, Throwable?) -> Unit
    ) {
        val valueDataListener = object : ValueEventListener{
            override fun onDataChange(dataSnapshot: DataSnapshot) {

                // This removes the listener stored by getUserData, not this one. This one stays
                // attached until removeListeners.
                singleDataListener?.let {
                    databaseReference.child(userId).removeEventListener(it)
                }

                if (dataSnapshot.exists()){
                    val data = dataSnapshot.getValue(UserDataModel::class.java)
                    val team = Decode.userDataFavoriteTeam(dataSnapshot)
                    callback(data,team,null)
                }else{
                    callback(null,null,Error("no data available"))
                }


            }

            override fun onCancelled(error: DatabaseError) {
                singleDataListener?.let {
                    databaseReference.child(userId).removeEventListener(it)
                }
                Log.i("getUserData", "onCancelled:  ${error.message}")
                callback(null,null,error.toException())
            }

        }

        listenerUserData = valueDataListener
        this.userId = userId
        val userDataRef = databaseReference.child(userId)
        // Unlike getUserData, this listener fires again on every change under the user's node.
        userDataRef.addValueEventListener(valueDataListener)
    }

    override fun getFavoriteTeam(
        userId: String,
        callback: (Team?, Throwable?) -> Unit
    ) {

        val valueDataListener = object : ValueEventListener{
            override fun onDataChange(dataSnapshot: DataSnapshot) {


                try {
                    // exists() is false when the team child is absent, and that case is reported
                    // as an exception with a null team.
                    if (dataSnapshot.exists()){
                        val team = Decode.favoriteTeam(dataSnapshot)
                        callback(team,null)
                    }else{
                        callback(null, Exception("error decoding favorite team"))
                    }

                }catch (e:Exception){
                    e.printStackTrace()
                    callback(null, e)
                }

            }

            override fun onCancelled(error: DatabaseError) {
                Error(error.message, error.toException())
                Log.i("getFavoriteTeam", "onCancelled:  ${error.message}")
                callback(null,error.toException())
            }

        }

        mValueDataListener = valueDataListener
        // Stored as a slash-separated path so removeListeners can reach the team child with a
        // single child() call.
        pathListenerGetFavoriteTeam = "$userId/team"
        databaseReference.child(userId).child("team").addValueEventListener(valueDataListener)

    }

    override fun getFavoriteTeams(
        userId: String,
        callback: (ArrayList<Team>?, Throwable?) -> Unit
    ) {

        val valueDataListener = object : ValueEventListener{
            override fun onDataChange(dataSnapshot: DataSnapshot) {


                try {
                    if (dataSnapshot.exists()){


                        val teams = Decode.favoriteTeams(dataSnapshot)
                        callback(teams,null)
                    }else{
                        callback(null, Exception("error decoding favorite team"))
                    }

                }catch (e:Exception){
                    e.printStackTrace()
                    callback(null, e)
                }

            }

            override fun onCancelled(error: DatabaseError) {
                Error(error.message, error.toException())
                Log.i("getFavoriteTeam", "onCancelled:  ${error.message}")
                callback(null,error.toException())
            }

        }

        // Overwrites the pair stored by getFavoriteTeam, since both attach to the same team child.
        mValueDataListener = valueDataListener
        pathListenerGetFavoriteTeam = "$userId/team"
        databaseReference.child(userId).child("team").addValueEventListener(valueDataListener)

    }

    override fun removeListeners() {
       // Each listener is removed only when its path or user id is also known. Afterwards the
       // listener field is cleared, so a second call does nothing for it.
       mValueDataListener?.let { valueDataListener ->
            pathListenerGetFavoriteTeam?.let { validPathListener ->
                databaseReference.child(validPathListener).removeEventListener(valueDataListener)
                mValueDataListener = null
            }
        }

        listenerUserData?.let { listener ->
            userId?.let { userId ->
                databaseReference.child(userId).removeEventListener(listener)
                listenerUserData = null
                this.userId = null
            }

        }
    }

    override fun saveFavoriteTeams(
        userId: String,
        teams: ArrayList<Team>,
        callback: (Throwable?) -> Unit
    ) {

        // Keyed by each team's id as text, so teams with the same id collapse into the last one.
        // For example, ids 5, 7, 5 give two entries.
        val teamsMap = HashMap<String, Team>()

        for(team in teams){
            teamsMap[team.id.toString()] = team
        }

        // setValue replaces the whole team child, so teams not in the list are removed from the
        // stored favorites.
        databaseReference.child(userId).child("team").setValue(teamsMap)
            .addOnSuccessListener {
                callback(null)
            }
            .addOnFailureListener{
                callback(it)
            }


    }
    override fun saveDeviceToken(token: String, userId: String, callback: (Throwable?) -> Unit) {
        // The token itself becomes the key, with the value true.
        val map = mapOf<String,Boolean>(token to true)
        // updateChildren merges, so tokens saved earlier for this user stay in place. Saving the
        // same token again just rewrites its true value.
        databaseReference.child(userId).child("tokens").updateChildren(map)
            .addOnSuccessListener {
                callback(null)
            }.addOnFailureListener { e ->
                callback(e)
            }
    }

    override fun saveLocation(
        userId: String,
        location: LocationModel,
        callback: (Throwable?) -> Unit
    ) {

        // setValue replaces any earlier location stored for the user.
        databaseReference.child(userId).child("location").setValue(location)
            .addOnSuccessListener {
                callback(null)
            }
            .addOnFailureListener{
                callback(it)
            }
    }

    override fun saveBio(userId: String, bio: String, callback: (Throwable?) -> Unit) {

        // Replaces the bio child with the given text; the callback gets null on success or the
        // failure's exception.
        databaseReference.child(userId).child("bio").setValue(bio)
            .addOnSuccessListener {
                callback(null)
            }
            .addOnFailureListener{
                callback(it)
            }

    }

}
