/*
 * User comment model that moves between Android components as a Parcelable and is flattened into a
 * key-value map for storage. The parcel carries all six fields, with the date written as a
 * Serializable. toMap leaves out the id and stores the publish time in seconds through
 * toTimestamp.
 */
package eureka.futbolecuadorapp.model

import android.os.Parcel
import android.os.Parcelable

import eureka.futbolecuadorapp.helpers.toTimestamp

import java.util.Date

class CommentModel : Parcelable {
    val id: String
    val comment: String
    val published: Date
    val userName: String
    val imageURL: String?
    val userId: String

    constructor(id: String, comment: String, published: Date, userName: String, imageURL: String?, userId: String) {
        this.id = id
        this.comment = comment
        this.published = published
        this.userName = userName
        this.imageURL = imageURL
        this.userId = userId
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(comment)
        // The Date goes in as a Serializable and comes back through readSerializable and a cast in
        // createFromParcel.
        dest.writeSerializable(published)
        dest.writeString(userName)
        dest.writeString(imageURL)
        dest.writeString(userId)
    }

    class Creator : Parcelable.Creator<CommentModel> {
        override fun createFromParcel(parcel: Parcel): CommentModel {
            // Reads follow writeToParcel's order; only imageURL may be null.
            return CommentModel(parcel.readString()!!, parcel.readString()!!, parcel.readSerializable() as Date,
                    parcel.readString()!!, parcel.readString(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CommentModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CommentModel> = Creator()

        /**
         * The id is not included, and the date becomes whole seconds; for example, 1500 ms past
         * the epoch is stored as timestamp 1. LinkedHashMap keeps the keys in insertion order.
         */
        fun toMap(comment: CommentModel): Map<String, Any?> {
            val result = LinkedHashMap<String, Any?>()
            result.put("comment", comment.comment)
            result.put("timestamp", comment.published.toTimestamp())
            result.put("userName", comment.userName)
            result.put("imageURL", comment.imageURL)
            result.put("userId", comment.userId)
            return result
        }
    }
}
