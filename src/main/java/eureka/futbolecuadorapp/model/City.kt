/*
 * Parcelable record of a city's id, name, weather code and country, all non-null strings passed
 * through the parcel in one fixed order.
 */
package eureka.futbolecuadorapp.model

import android.os.Parcel
import android.os.Parcelable

class City : Parcelable {
    val id: String
    val name: String
    val codeWeather: String
    val country: String

    constructor(id: String, name: String, codeWeather: String, country: String) {
        this.id = id
        this.name = name
        this.codeWeather = codeWeather
        this.country = country
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Four strings in this exact order; createFromParcel reads them back by position, so
     * reordering either side swaps fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(codeWeather)
        dest.writeString(country)
    }

    class Creator : Parcelable.Creator<City> {
        override fun createFromParcel(parcel: Parcel): City {
            // Each read asserts non-null, so a parcel holding a null string throws here.
            return City(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<City?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<City> = Creator()
    }
}
