/*
 * Carries a topic's title, image URL and name, writes the three strings to a Parcel in that order
 * and reads them back through CREATOR; equality ignores the image URL.
 */
package eureka.futbolecuadorapp.model

import android.os.Parcel
import android.os.Parcelable

class Topic(val title: String,
            val imageURL: String,
            val name: String) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(imageURL)
        parcel.writeString(name)
    }

    /**
     * Two topics with the same name and title are equal even if imageURL differs, so sets and map
     * keys treat them as one.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Topic) return false
        return this.name == other.name && this.title == other.title
    }

    override fun hashCode(): Int {
        // From the same fields as equals, so equal topics meet in hash sets and maps.
        return 31 * name.hashCode() + title.hashCode()
    }

    class Creator : Parcelable.Creator<Topic> {
        override fun createFromParcel(parcel: Parcel): Topic {
            // Each string is read with !!, so a parcel holding null in any slot throws instead of
            // building a Topic.
            return Topic(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Topic?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Topic> = Creator()
    }
}
