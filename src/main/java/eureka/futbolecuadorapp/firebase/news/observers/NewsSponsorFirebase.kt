/*
 * Fetches the "NewsSponsor" node once, decodes every child and reports the first model whose
 * active flag is true, or an error, through the same callback.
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

class NewsSponsorFirebase : NewsSponsorManager{

    private var databaseReference: DatabaseReference = FirebaseDatabase.getInstance(UtilsFirebase.dataBaseURL).reference.child("NewsSponsor")

    private var singleValueDataListener: ValueEventListener? = null

    override fun getSponsor(callback: (NewsModel?, Throwable?) -> Unit) {
        singleValueDataListener = object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                try {
                    val news: ArrayList<NewsModel> = ArrayList()
                    dataSnapshot.children.forEach {
                        try {
                            // Children that throw or decode to null are left out before the search
                            // for an active entry.
                            Decode.news(it)?.let { news.add(it) }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    singleValueDataListener?.let { databaseReference.removeEventListener(it) }
                    // Children arrive in key order, so the active entry with the lowest key wins;
                    // if none is active, first throws NoSuchElementException, which the catch
                    // below reports as (null, exception).
                    callback(news.first { it.active == true }, null)
                } catch (exception: Exception) {
                    exception.printStackTrace()
                    callback(null, exception)
                }
            }

            override fun onCancelled(databaseError: DatabaseError) {
                Log.i("getNews", "onCancelled:  ${databaseError.message}")
                // A cancelled read, such as one the database denies, reaches the caller as (null,
                // exception).
                callback(null, databaseError.toException())

            }
        }
        databaseReference.addListenerForSingleValueEvent(singleValueDataListener!!)
    }
}
