/*
 * Carries one news or video entry and moves it through a Parcel. writeToParcel and the Parcel
 * constructor handle the fields in the same fixed order. Nullable numbers, the comment list and
 * the flag travel as a presence marker followed by the value. CREATOR rebuilds instances through
 * that constructor.
 */
package eureka.futbolecuadorapp.ui.News.model

import android.os.Parcel
import android.os.Parcelable
import eureka.futbolecuadorapp.model.CommentModel
import java.util.Date

class NewsModel(
    val id: String, val title: String, val published: Date, val imageURL: String?,
    val sourceName: String?, val sourceURL: String?, val detail: String?, val totalComments: Int?,
    val lastComments: ArrayList<CommentModel>?, val type: String?, val likes: Int?, val active: Boolean?
) : Parcelable {
    /**
     * The read order must match writeToParcel exactly. Each nullable value first consumes a marker
     * int, and a 0 marker means null with no further reads. id and title use !!, so a null string
     * read for either one throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readSerializable() as Date,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        kotlin.run {
            if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<CommentModel>(size)
                for (i in 0 until size) {
                    list.add(CommentModel.CREATOR.createFromParcel(parcel))
                }
                list
            }
        },
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeSerializable(published)
        parcel.writeString(imageURL)
        parcel.writeString(sourceName)
        parcel.writeString(sourceURL)
        parcel.writeString(detail)
        // Nullable ints are written as a marker followed by the value. For example, totalComments
        // 12 writes 1 then 12, and null writes only 0.
        if (totalComments == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(totalComments)
        }
        // The list is written as a marker, then its size, then each comment through
        // CommentModel.writeToParcel. The constructor reads it back in that same order through
        // CommentModel.CREATOR.
        if (lastComments == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(lastComments.size)
            for (comment in lastComments) {
                comment.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(type)
        if (likes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(likes)
        }
        // After a 1 marker, active is stored as 1 for true and 0 for false. The constructor turns
        // any nonzero value back into true.
        if (active == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (active) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NewsModel> {
        override fun createFromParcel(parcel: Parcel): NewsModel {
            return NewsModel(parcel)
        }

        override fun newArray(size: Int): Array<NewsModel?> {
            return arrayOfNulls(size)
        }
    }

}
