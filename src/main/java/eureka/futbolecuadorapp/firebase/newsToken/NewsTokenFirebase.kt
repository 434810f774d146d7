/*
 * Checks, records and deletes per-news tokens in the Firebase Realtime Database at
 * UtilsFirebase.dataBaseURL, under NewsTokens/<newsId>/tokens. getToken reads that node once,
 * decodes each child and tells its callback whether the given token is marked true. saveToken sets
 * the token's key to true and removeToken deletes it. Every method answers through its callback,
 * with a null Throwable on success.
 */
package eureka.futbolecuadorapp.firebase.newsToken

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import eureka.futbolecuadorapp.firebase.Decode
import eureka.futbolecuadorapp.firebase.UtilsFirebase

class NewsTokenFirebase : NewsTokenManager {

    /**
     * All three operations work under this NewsTokens root and build the <newsId>/tokens path from
     * it on each call.
     */
    private val databaseReference: DatabaseReference =
        FirebaseDatabase.getInstance(UtilsFirebase.dataBaseURL).reference.child("NewsTokens")

    /**
     * Holds the listener from the latest getToken call so its own callbacks can detach it. A new
     * call replaces it.
     */
    private var listener: ValueEventListener? = null

    override fun getToken(token: String, newsId: String, callback: (isTokenUsed: Boolean, ex: Throwable?) -> Unit) {
        listener = object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                try {
                    listener?.let {
                        databaseReference.child(newsId).child("tokens").removeEventListener(it)
                    }
                    // An absent or empty tokens node has no children and is reported as not used,
                    // with no error.
                    if (dataSnapshot.hasChildren()) {
                        dataSnapshot.children.forEach { snapShot ->
                            var data = Decode.newsToken(snapShot)
                            data?.let { tokens ->
                                // The token counts as used as soon as one entry marks it true
                                if (tokens[token] == true) {
                                    callback(true, null)
                                    // forEach is inline, so this return leaves onDataChange and
                                    // the false answer below is not also sent.
                                    return
                                }
                            }
                        }
                        callback(false, null)
                    } else {
                        callback(false, null)
                    }
                } catch (e: Exception) {
                    listener?.let {
                        databaseReference.child(newsId).child("tokens").child(token).removeEventListener(it)
                    }
                    // A decoding failure is reported as not used together with the exception, so
                    // callers must check ex before trusting false.
                    callback(false, e)
                }
            }

            override fun onCancelled(databaseError: DatabaseError) {
                listener?.let {
                    databaseReference.child(newsId).child("tokens").child(token).removeEventListener(it)
                }
                callback(false, databaseError.toException())
            }
        }

        // Registers a one-shot read, so onDataChange or onCancelled fires once with the node's
        // current state.
        listener?.let {
            databaseReference.child(newsId).child("tokens").addListenerForSingleValueEvent(it)
        }
    }

    override fun saveToken(token: String, newsId: String, callback: (ex: Throwable?) -> Unit) {
        // updateChildren writes only this key, so other tokens stay: with {a: true}, saving b
        // gives {a: true, b: true}.
        databaseReference.child(newsId).child("tokens").updateChildren(mapOf(token to true))
            .addOnSuccessListener {
                callback(null)
            }
            .addOnFailureListener {
                callback(it)
            }
    }

    override fun removeToken(token: String, newsId: String, callback: (ex: Throwable?) -> Unit) {
        // Deletes only this token's key and leaves the other tokens under the node untouched.
        databaseReference.child(newsId).child("tokens").child(token).removeValue()
            .addOnSuccessListener {
                callback(null)
            }
            .addOnFailureListener {
                callback(it)
            }
    }
}
