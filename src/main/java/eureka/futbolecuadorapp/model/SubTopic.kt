package eureka.futbolecuadorapp.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A notification topic the user can subscribe to; name is the messaging topic, for example
 * "123.goals".
 */
class SubTopic(val title: String,
               val imageURL: String = "",
               val name: String,
               var subscribed: Boolean) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Order must match createFromParcel; subscribed is written as 0 or 1.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(imageURL)
        parcel.writeString(name)
        parcel.writeInt(if (subscribed) 1 else 0)
    }

    class Creator : Parcelable.Creator<SubTopic> {
        override fun createFromParcel(parcel: Parcel): SubTopic {
            return SubTopic(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<SubTopic?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubTopic> = Creator()
    }
}
