/*
 * Parcelable holder for a championship's id, name and optional image URL, written to a parcel and
 * read back field by field in the same order.
 */
package eureka.futbolecuadorapp.model

import android.os.Parcel
import android.os.Parcelable

class Championship : Parcelable{
    val id : Int
    val name : String
    val imageURL: String?

    constructor(id: Int, name: String, imageURL: String?) {
        this.id = id
        this.name = name
        this.imageURL = imageURL
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order must match createFromParcel: the int id, then the name, then the nullable URL.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(imageURL)
    }

    class Creator : Parcelable.Creator<Championship> {
        override fun createFromParcel(parcel: Parcel): Championship {
            // The name is asserted non-null; imageURL may come back null.
            return Championship(parcel.readInt(), parcel.readString()!!, parcel.readString())
        }

        override fun newArray(size: Int): Array<Championship?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Championship> = Creator()
    }
}
