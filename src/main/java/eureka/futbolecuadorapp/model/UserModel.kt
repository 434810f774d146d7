/*
 * Holds a user's id, optional name parts, email, optional image URL and creation date, and parcels
 * them in constructor order for CREATOR to rebuild.
 */
package eureka.futbolecuadorapp.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

class UserModel(val id: String,
                val name: String?,
                val lastName: String?,
                val email: String,
                val imageURL: String?,
                val creationDate: Date) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {

        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(lastName)
        dest.writeString(email)
        dest.writeString(imageURL)
        // The creation date is written as a serializable object, so the reader must call
        // readSerializable at this same position.
        dest.writeSerializable(creationDate)
    }

    class Creator : Parcelable.Creator<UserModel> {
        override fun createFromParcel(parcel: Parcel): UserModel {
            // id and email are forced with !! and the date is cast, so nulls in those slots throw;
            // name, lastName and imageURL may come back null.
            return UserModel(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readSerializable() as Date)
        }

        override fun newArray(size: Int): Array<UserModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserModel> = Creator()
    }
}
