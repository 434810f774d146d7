/*
 * Reads and watches the "Match" node of a Firebase Realtime Database and turns its children into
 * MatchModel lists or single matches, which are handed to callbacks. Each get method registers a
 * ValueEventListener and stores it in a field, along with the id or query it was attached to, so
 * the matching remove method can detach it later. getMatches and getMatchesByChampionship detach
 * their own previous listener before attaching a new one. Children that fail to decode are printed
 * and skipped rather than failing the whole list. Team matches come from two one-shot queries,
 * away and then home, merged into one list.
 */
package eureka.futbolecuadorapp.firebase.matches

import android.util.Log
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener
import eureka.futbolecuadorapp.firebase.Decode
import eureka.futbolecuadorapp.firebase.UtilsFirebase
import eureka.futbolecuadorapp.ui.Matches.model.MatchModel

class MatchesFirebase : MatchManager {

    /**
     * Live listener for the latest-matches query; removeAllMatchesListeners detaches it and sets
     * it back to null.
     */
    private var matchesValueDataListener: ValueEventListener? = null
    /**
     * Holds the away-team listener first and is then replaced by the home-team listener once the
     * away results arrive.
     */
    internal var matchesFavoriteTeamListener: ValueEventListener? = null
    private var singleMatchValueDataListener: ValueEventListener? = null

    /**
     * Remembers the child the single-match listener is attached to, because removal must target
     * that same child.
     */
    private var matchId: String? = null
    private var championshipId: String? = null

    private var matchesByChampionshipListener: ValueEventListener? = null

    /**
     * Kept so the championship listener can be removed from the exact query it was added to.
     */
    private var queryMatchesByChampionship: Query? = null
    /**
     * Every read and write in this class is relative to the "Match" child of the database at
     * UtilsFirebase.dataBaseURL.
     */
    internal val databaseReference: DatabaseReference = FirebaseDatabase.getInstance(UtilsFirebase.dataBaseURL).reference.child("Match")


    /**
     * Get the latest visible matches, sorted by date
     */
    override fun getMatches(callback: (ArrayList<MatchModel>?, Throwable?) -> Unit) {
        // A repeated call replaces the earlier listener, so that one is detached first.
        removeAllMatchesListeners()
        val listener = object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                try {
                    // Each child decodes on its own, so one bad record is dropped without losing
                    // the rest.
                    val matches = dataSnapshot.children.mapNotNull { snap ->
                        try {
                            Decode.match(snap) 
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                    }.sortedBy { it.date }.filter { it.visible }
                    callback(ArrayList(matches), null)
                } catch (e: Exception) {
                    // A failure here is only printed and the callback is not called for this
                    // update.
                    e.printStackTrace()
                }
            }

            override fun onCancelled(error: DatabaseError) {
                Error(error.message, error.toException())
                Log.i("MatchesFirebase", "onCancelled:  ${error.message}")
                callback(null, error.toException())
            }
        }

        matchesValueDataListener = listener
        // Limitar a los últimos 100 registros y traer en orden por timestamp
        databaseReference.orderByChild("timestamp").limitToLast(100).addValueEventListener(listener)
    }


    /**
     * Get a object MatchModel of the data base by id
     * @param id representing the id of the match you want to consult
     */
    override fun getMatchByIdWithListener(id: String, callback: (MatchModel?, Throwable?) -> Unit) {
        val listener = object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                try {
                    // The whole snapshot is the match itself, not a list of children.
                    val match = Decode.match(dataSnapshot)
                    // A decode failure is printed and reaches the callback as the error.
                    callback(match, null)
                } catch (e: Exception) {
                    e.printStackTrace()
                    callback(null, e)
                }
            }

            override fun onCancelled(error: DatabaseError) {
                Log.i("NewsFirebase", "onCancelled:  ${error.message}")
                callback(null, error.toException())
            }
        }

        singleMatchValueDataListener = listener
        matchId = id
        // The listener stays attached and calls back on every change to this match until
        // removeSingleMatchListener runs.
        databaseReference.child(id).addValueEventListener(listener)
    }


    /**
     * Get data from a MatchModel list by championship
     * @param id representing the id of the championship you want to consult
     * @param callback receives the matches or the error
     *
     */
    override fun getMatchesByChampionship(id: String, callback: (ArrayList<MatchModel>?, Throwable?) -> Unit) {
        // Clearing the previous championship listener first keeps a single live query for this
        // purpose.
        removeMatchesByChampionshipListener()
        championshipId = id

        queryMatchesByChampionship = databaseReference.orderByChild("championship/id").equalTo(id.toDouble())
        matchesByChampionshipListener = queryMatchesByChampionship?.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                try {
                    val matches = dataSnapshot.children.mapNotNull { snap ->
                        try {
                            Decode.match(snap) 
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                    }.sortedBy { it.date }.filter { it.visible }
                    callback(ArrayList(matches), null)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onCancelled(error: DatabaseError) {
                Error(error.message, error.toException())
                Log.i("MatchesFirebase", "onCancelled:  ${error.message}")
                callback(null, error.toException())
            }
        })
    }

    /**
     * Remove listener to getMatches
     */
    override fun removeAllMatchesListeners() {
        if (matchesValueDataListener != null) {
            databaseReference.removeEventListener(matchesValueDataListener!!)
            matchesValueDataListener = null
        }
    }

    /**
     * Remove listener to getMatchByIdWithListener
     */
    override fun removeSingleMatchListener() {
        // Both the listener and its match id must be set; otherwise nothing is removed.
        if (singleMatchValueDataListener != null && matchId != null) {
            val id = matchId!!
            // The id is copied and cleared first, so the fields end up reset once removal
            // finishes.
            matchId = null
            databaseReference.child(id).removeEventListener(singleMatchValueDataListener!!)
            singleMatchValueDataListener = null
        }
    }


    /**
     * Remove listener to getMatchesByChampionship
     */
    override fun removeMatchesByChampionshipListener() {
        if (matchesByChampionshipListener != null && championshipId != null) {
            val id = championshipId!!
            championshipId = null
            databaseReference.child("championship/$id").removeEventListener(matchesByChampionshipListener!!)
            // The listener is detached from the stored query, which is the object it was
            // registered on.
            queryMatchesByChampionship?.removeEventListener(matchesByChampionshipListener!!)
            matchesByChampionshipListener = null
        }
    }

    /**
     * Updates the screenshot URL for a specific match in Firebase.
     */
    override fun updateMatchScreenshot(matchId: String, screenshotURL: String) {
        // updateChildren with a single key changes only the screenshot field and leaves the other
        // match fields as they are.
        val updates = mapOf("screenshot" to screenshotURL)
        databaseReference.child(matchId).updateChildren(updates)
            .addOnSuccessListener {
                Log.i("updateMatchScreenshot", "success")
            }
            .addOnFailureListener {
                // The outcome is only logged; callers get no success or failure signal.
                Log.i("updateMatchScreenshot", it.localizedMessage)
            }
    }

    /**
     * Get matches filtered by favorite team
     */
    override fun getMatchesForTeam(teamId: String, callback: (ArrayList<MatchModel>?, Throwable?) -> Unit) {
        // The first listener handles the away-team query; its results become the start of the
        // merged list.
        val listener = object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                try {
                    // Decode failures are skipped, and the resulting mutable list is later
                    // extended with the home-team results.
                    val matches = dataSnapshot.children.mapNotNull { snap ->
                        try {
                            Decode.match(snap) 
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                    }.toCollection(ArrayList())

                    // matchesFavoriteTeamListener pasa a ser el listener del segundo query (homeTeam)
                    matchesFavoriteTeamListener?.let { oldListener ->
                        databaseReference.removeEventListener(oldListener)
                        // The home-team listener adds its decoded matches to the same list the
                        // away query filled.
                        val newListener = object : ValueEventListener {
                            override fun onDataChange(snap: DataSnapshot) {
                                try {
                                    snap.children.forEach { m ->
                                        try {
                                            // Decode.match can return null here, and such children
                                            // are skipped.
                                            Decode.match(m)?.let { matches.add(it) }
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }
                                    matchesFavoriteTeamListener?.let { databaseReference.removeEventListener(it) }
                                    // The merged list is neither sorted nor filtered by
                                    // visibility; for example, 4 away matches and 5 home matches
                                    // give 9 entries, away ones first.
                                    callback(matches, null)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    callback(null, e)
                                }
                            }
                            override fun onCancelled(error: DatabaseError) {
                                Error(error.message, error.toException())
                                Log.i("getMatchesForTeam", "onCancelled:  ${error.message}")
                                callback(null, error.toException())
                            }
                        }
                        matchesFavoriteTeamListener = newListener
                        // The second query starts only from inside the first result, so the
                        // callback fires once, after both queries have returned, unless an error
                        // ends the sequence earlier.
                        databaseReference.orderByChild("homeTeam/id").equalTo(teamId.toDouble())
                            .addListenerForSingleValueEvent(newListener)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    callback(null, e)
                }
            }

            override fun onCancelled(error: DatabaseError) {
                Error(error.message, error.toException())
                Log.i("getMatchesForTeam", "onCancelled:  ${error.message}")
                callback(null, error.toException())
            }
        }

        // Guardamos el primer listener (query de awayTeam) en el campo
        matchesFavoriteTeamListener = listener
        // This is a one-shot read, so no live updates follow the single result.
        databaseReference
            .orderByChild("awayTeam/id")
            .equalTo(teamId.toDouble())
            .addListenerForSingleValueEvent(listener)
    }
}
