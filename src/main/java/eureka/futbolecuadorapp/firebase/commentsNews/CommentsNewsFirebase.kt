/*
 * Reads, writes and deletes comments stored under CommentsNews/<newsId> in the Firebase Realtime
 * Database. getComments attaches a continuous listener, so the callback runs again after every
 * change under that news item, each time with the full decoded list. The listener and news id are
 * kept in fields so removeListeners can detach that listener later. A new getComments call
 * overwrites both fields. saveComment and removeComment write directly to the child keyed by
 * comment id and report success as a null error.
 */
package eureka.futbolecuadorapp.firebase.commentsNews

import android.util.Log
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import eureka.futbolecuadorapp.firebase.Decode
import eureka.futbolecuadorapp.firebase.UtilsFirebase
import eureka.futbolecuadorapp.model.CommentModel

class CommentsNewsFirebase: CommentsNewsManager {
    private var databaseReference: DatabaseReference = FirebaseDatabase.getInstance(UtilsFirebase.dataBaseURL).reference.child("CommentsNews")
    private var commentsListener: ValueEventListener? = null
    private var newsId: String? = null

    override fun getComments(newsId: String, callback: (ArrayList<CommentModel>?, Throwable?) -> Unit)  {

        commentsListener = object: ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                try {
                    val commentsList = ArrayList<CommentModel>()
                    for (snapshot in dataSnapshot.children) {
                        Decode.commentNews(snapshot)?.let { commentsList.add(it) }
                    }
                    // Newest first by published; lists of zero or one comment are passed on
                    // unsorted.
                    if (commentsList.size > 1) commentsList.sortByDescending { it.published }

                    callback(commentsList, null)
                } catch (error: Exception) {
                    error.printStackTrace()
                    callback(null, error)
                }
            }

            override fun onCancelled(error: DatabaseError) {
                Log.i("CommentsNewsFirebase", "onCancelled:  " + error.message)
                callback(null, error.toException())
            }
        }

        this.newsId = newsId
        // Unlike a single-event listener, this stays attached and keeps firing until
        // removeListeners detaches it.
        databaseReference.child(newsId).addValueEventListener(commentsListener!!)
    }

    override fun removeListeners() {
        if (commentsListener != null && newsId != null) {
            newsId?.let { id ->
                commentsListener?.let { listener ->
                    databaseReference.child(id).removeEventListener(listener)
                    // Clearing the id makes a second removeListeners call do nothing.
                    newsId = null
                }

            }
        }
    }

    override fun saveComment(newsId: String, comment: CommentModel, callback: (Throwable?) -> Unit) {
        val commentsData = CommentModel.toMap(comment)
        // The comment's own id is the key, so saving an existing id replaces that comment.
        val task = databaseReference.child(newsId).child(comment.id).setValue(commentsData)


        task.addOnSuccessListener {  callback(null) }.addOnFailureListener {callback(it)}

    }

    override fun removeComment(newsId: String, commentId: String, callback: (Throwable?) -> Unit) {

        val task = databaseReference.child(newsId).child(commentId).removeValue()
        task.addOnSuccessListener {  callback(null)}.addOnFailureListener {callback(it)}

    }


}
