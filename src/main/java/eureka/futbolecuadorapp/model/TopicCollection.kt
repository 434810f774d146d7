/*
 * Pairs one Topic with its SubTopic array and parcels them as the topic's fields, then a count,
 * then each subtopic in turn.
 */
package eureka.futbolecuadorapp.model

import android.os.Parcel
import android.os.Parcelable

class TopicCollection(val topic: Topic,
                      var subTopics: Array<SubTopic>) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        topic.writeToParcel(parcel, flags)
        // The size goes first so the reader knows how many SubTopic records follow; an empty array
        // writes just 0.
        parcel.writeInt(subTopics.size)
        subTopics.forEach { s -> s.writeToParcel(parcel, flags) }

    }

    class Creator : Parcelable.Creator<TopicCollection> {
        override fun createFromParcel(parcel: Parcel): TopicCollection {
            // The topic must be read before the count because its fields come first in the parcel.
            val topic = Topic.CREATOR.createFromParcel(parcel)
            // Array(n) runs its initializer for each index from first to last, so subtopics come
            // back in the order they were written.
            return TopicCollection(
                topic,
                Array(parcel.readInt()) { SubTopic.CREATOR.createFromParcel(parcel) })
        }

        override fun newArray(size: Int): Array<TopicCollection?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TopicCollection> = Creator()
    }
}
