/*
 * Loads the "Topics" node once into Topic objects sorted by title, and subscribes or unsubscribes
 * this device from messaging topics according to each SubTopic's subscribed flag. The read
 * listener detaches itself after a successful pass, and both save methods share the same
 * per-subtopic step.
 */
package eureka.futbolecuadorapp.firebase.topics

import android.util.Log

import com.google.android.gms.tasks.Task
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.firebase.messaging.FirebaseMessaging

import eureka.futbolecuadorapp.firebase.Decode
import eureka.futbolecuadorapp.firebase.UtilsFirebase
import eureka.futbolecuadorapp.model.SubTopic
import eureka.futbolecuadorapp.model.Topic
import eureka.futbolecuadorapp.model.TopicCollection

class TopicsFirebase : TopicsManager {

    /**
     * Only the latest getTopics listener is remembered; onDataChange removes it.
     */
    private var mValueDataListener: ValueEventListener? = null
    private var databaseReference: DatabaseReference = FirebaseDatabase.getInstance(UtilsFirebase.dataBaseURL).reference.child("Topics")

    override fun getTopics(callback: (topics: Array<Topic>?, error: Throwable?) -> Unit) {
        var valueDataListener = object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                try {
                    var list = arrayListOf<Topic>()
                    dataSnapshot.children.forEach {
                        // Each child is decoded in its own try, so a child that throws is logged
                        // and skipped instead of failing the whole read.
                        try {
                            Decode.topic(it)?.let { topic -> list.add(topic) }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // sortedBy is stable, so topics with equal titles keep their snapshot order.
                    val sortedTopics = list.sortedBy { it.title }.toTypedArray()
                    // Removed before the callback runs, so the callback already sees the listener
                    // detached.
                    mValueDataListener?.let { databaseReference.removeEventListener(it) }
                    callback.invoke(sortedTopics, null)

                } catch (error: Exception) {
                    error.printStackTrace()
                    callback.invoke(null, error)
                }
            }

            override fun onCancelled(databaseError: DatabaseError) {
                Error(databaseError.message, databaseError.toException())
                Log.i("getTopics", "onCancelled:  ${databaseError.message}")
                // On cancellation the listener stays stored; topics is null and error carries the
                // database exception.
                callback.invoke(null, databaseError.toException())
            }
        }
        mValueDataListener = valueDataListener
        databaseReference.addListenerForSingleValueEvent(valueDataListener)
    }

    override fun saveSubtopics(subTopics: Array<SubTopic>, callback: () -> Unit) {
        subTopics.forEach { topic ->
            if (topic.subscribed) {
                // topic.name is used as the messaging topic as it stands; each call returns a Task
                // that completes later.
                var subscribeToTopic: Task<Void> = FirebaseMessaging.getInstance().subscribeToTopic(topic.name)
                subscribeToTopic.addOnSuccessListener {
                    Log.i("subscribeToTopic", " successful ${topic.name}")
                }
            } else {
                FirebaseMessaging.getInstance().unsubscribeFromTopic(topic.name).addOnSuccessListener {
                    Log.i("unsubscribeFromTopic", " successful ${topic.name}")
                }
            }
        }
        // Runs as soon as every request is issued, not when they finish, and their failures never
        // reach the callback.
        callback.invoke()
    }

    override fun saveTopicCollection(collection: Array<TopicCollection>, callback: () -> Unit) {
        // Same subscribe or unsubscribe step as saveSubtopics, applied to every subtopic of every
        // collection in order.
        collection.forEach { it ->
            it.subTopics.forEach { topic ->
                if (topic.subscribed) {
                    var subscribeToTopic: Task<Void> = FirebaseMessaging.getInstance().subscribeToTopic(topic.name)
                    subscribeToTopic.addOnSuccessListener {
                        Log.i("subscribeToTopic", " successful ${topic.name}")
                    }
                } else {
                    FirebaseMessaging.getInstance().unsubscribeFromTopic(topic.name).addOnSuccessListener {
                        Log.i("unsubscribeFromTopic", " successful ${topic.name}")
                    }
                }
            }
        }
        // Like saveSubtopics, called without waiting for any Task.
        callback.invoke()
    }
}
