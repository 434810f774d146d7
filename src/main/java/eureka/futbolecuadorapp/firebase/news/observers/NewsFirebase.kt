/*
 * Loads news once from the "News" node of the database at UtilsFirebase.dataBaseURL, either one
 * item by id or up to the last 100 items as a sorted list, and reports each result to the caller's
 * callback as (value, null) or (null, error). Both loaders write their listener into the shared
 * newsListener field, so removeNewsWithListener detaches whichever listener the latest call set,
 * using the id kept by getNewsWithId.
 */
package eureka.futbolecuadorapp.firebase.news.observers

import android.util.Log
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import eureka.futbolecuadorapp.firebase.Decode
import eureka.futbolecuadorapp.firebase.UtilsFirebase
import eureka.futbolecuadorapp.ui.News.model.NewsModel

class NewsFirebase : NewsManager {

    private var databaseReference: DatabaseReference = FirebaseDatabase.getInstance(UtilsFirebase.dataBaseURL).reference.child("News")

    private var newsListener: ValueEventListener? = null

    /**
     * Set by getNewsWithId and cleared by removeNewsWithListener; while it is null,
     * removeNewsWithListener does nothing.
     */
    private var newsId: String? = null

    override fun getNewsWithId(newsId: String, callback: (NewsModel?, Throwable?) -> Unit) {
        newsListener = object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                try {
                    Log.i("NewsFirebase", "onDataChange")
                    val news = Decode.news(dataSnapshot)
                    // Decode.news can return null, so the callback may receive (null, null) when
                    // decoding yields no model.
                    callback(news, null)
                } catch (exception: Exception) {
                    exception.printStackTrace()
                    callback(null, exception)
                }
            }

            override fun onCancelled(databaseError: DatabaseError) {
                Log.i("NewsFirebase", "onCancelled:  ${databaseError.message}")
                callback(null, databaseError.toException())
            }
        }
        this.newsId = newsId
        databaseReference.child(newsId).addListenerForSingleValueEvent(newsListener!!)
    }

    override fun getNews(callback: (ArrayList<NewsModel>?, Throwable?) -> Unit) {
        newsListener = object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                try {
                    val news: ArrayList<NewsModel> = ArrayList()
                    dataSnapshot.children.forEach {
                        try {
                            // A child that throws or decodes to null is skipped, so one bad entry
                            // does not drop the whole list.
                            Decode.news(it)?.let { news.add(it) }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    newsListener?.let { databaseReference.removeEventListener(it) }
                    // Copies into a new ArrayList because sortedByDescending returns a List;
                    // published values 3, 1, 2 come out as 3, 2, 1.
                    callback(ArrayList(news.sortedByDescending { it.published } ), null)

                } catch (exception: Exception) {
                    exception.printStackTrace()
                    callback(null, exception)
                }
            }

            override fun onCancelled(databaseError: DatabaseError) {
                Log.i("getNews", "onCancelled:  ${databaseError.message}")
                callback(null, databaseError.toException())

            }
        }
        // limitToLast(100) keeps the last 100 children in key order; the sort above then reorders
        // them.
        databaseReference.limitToLast(100).addListenerForSingleValueEvent(newsListener!!)
    }

    override fun removeNewsWithListener() {
        newsListener?.let { listener ->
            newsId?.let { newsId ->
                databaseReference.child(newsId).removeEventListener(listener)
                this.newsId = null
            }
        }
    }
}
