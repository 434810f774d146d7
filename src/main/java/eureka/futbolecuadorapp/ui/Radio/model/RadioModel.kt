/*
 * Holds one radio's fields and implements Parcelable so a radio can be passed between Android
 * components.
 */
package eureka.futbolecuadorapp.ui.Radio.model

import android.os.Parcel
import android.os.Parcelable

class RadioModel(
    val active: Boolean,
    val imageURL: String?,
    val position: Int,
    val streamingURL: String?,
    val title: String
) : Parcelable {

    /**
     * Fields are written in constructor order, and createFromParcel reads them back in the same
     * order, so both must change together; active is stored as 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (active) 1 else 0)
        parcel.writeString(imageURL)
        parcel.writeInt(position)
        parcel.writeString(streamingURL)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<RadioModel> {
        override fun createFromParcel(parcel: Parcel): RadioModel {
            return RadioModel(
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<RadioModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RadioModel> = Creator()
    }
}
