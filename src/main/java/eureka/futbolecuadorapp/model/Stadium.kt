/*
 * Carries a stadium between screens in a Parcel, written and read by hand: writeToParcel puts the
 * fields in a fixed order and Creator reads them back in that order.
 */
package eureka.futbolecuadorapp.model

import android.os.Parcel
import android.os.Parcelable

class Stadium(val id: String,
              val name: String,
              val imageURL: String?,
              val city: City) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Order must match createFromParcel; the City is written inline, without a class name.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(imageURL)
        city.writeToParcel(parcel, flags)
    }

    class Creator : Parcelable.Creator<Stadium> {
        override fun createFromParcel(parcel: Parcel): Stadium {
            // id and name were written non-null, so !! holds, while imageURL may come back null.
            // City then reads its own fields from the same position.
            return Stadium(parcel.readString()!!, parcel.readString()!!, parcel.readString(), City.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<Stadium?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Stadium> = Creator()
    }
}
