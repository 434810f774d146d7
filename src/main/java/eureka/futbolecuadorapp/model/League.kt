/*
 * Parcelable league with an id and English and Spanish names, written and read in one fixed order.
 */
package eureka.futbolecuadorapp.model

import android.os.Parcel
import android.os.Parcelable

class League : Parcelable {
    val id: Int
    val name_en: String
    val name_es: String

    constructor(id: Int, name_en: String, name_es: String) {
        this.id = id
        this.name_en = name_en
        this.name_es = name_es
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The int id goes first, then name_en before name_es; swapping either side would exchange the
     * two names without any error.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name_en)
        dest.writeString(name_es)
    }

    class Creator : Parcelable.Creator<League> {
        override fun createFromParcel(parcel: Parcel): League {
            // Both names are asserted non-null when the league is rebuilt.
            return League(parcel.readInt(), parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<League?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<League> = Creator()
    }
}
