/*
 * Describes one user activity entry (optional comment, detail and image, then parent id, source
 * name and URL, publish date, title and type) and parcels its nine fields in constructor order.
 */
package eureka.futbolecuadorapp.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

class UserActivityModel(val comment: String?,
                        val detail: String?,
                        val imageURL: String?,
                        val parentId: String,
                        val sourceName: String,
                        val sourceURL: String,
                        val published: Date,
                        val title: String,
                        val type: String) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The three leading nullable strings use writeString, which accepts null, so they need no
     * presence flag of the kind Team uses.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
       dest.writeString(comment)
        dest.writeString(detail)
        dest.writeString(imageURL)
        dest.writeString(parentId)
        dest.writeString(sourceName)
        dest.writeString(sourceURL)
        // The Date is written through Java serialization rather than as a number, and
        // createFromParcel casts it back with as Date at the same position.
        dest.writeSerializable(published)
        dest.writeString(title)
        dest.writeString(type)
    }

    class Creator : Parcelable.Creator<UserActivityModel> {
        override fun createFromParcel(parcel: Parcel): UserActivityModel {
            // Only the first three reads may give null; the other five strings use !! and the Date
            // is cast to a non-null type, so a null in any of those slots throws.
            return UserActivityModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readSerializable() as Date,
                parcel.readString()!!,
                parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<UserActivityModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserActivityModel> = Creator()
    }
}
