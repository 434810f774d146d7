/*
 * Holds a team's id, name and optional alias, image, fan count and league, and flattens them into
 * a Parcel that CREATOR reads back in the same order.
 */
package eureka.futbolecuadorapp.model

import android.os.Parcel
import android.os.Parcelable

class Team(val id: Int,
           val name: String,
           val alias: String?,
           val imageURL: String?,
           val fansCount: Int?,
           val league: League?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order is the parcel layout: createFromParcel reads these values in this
        // sequence, so any change must be made on both sides.
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(alias)
        parcel.writeString(imageURL)

        // a 0/1 flag marks whether the nullable value follows
        if (fansCount == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(fansCount)
        }

        // With no league only a 0 is written; otherwise a 1 comes before League's own fields,
        // which League.CREATOR then reads.
        if (league == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            league.writeToParcel(parcel, flags)
        }

    }

    class Creator : Parcelable.Creator<Team> {
        override fun createFromParcel(parcel: Parcel): Team {
            // Arguments are evaluated left to right, which keeps the reads in step with the
            // writes; the !! on name throws if a null is read there.
            return Team(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() != 0) League.CREATOR.createFromParcel(parcel) else null)
        }

        override fun newArray(size: Int): Array<Team?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Team> = Creator()
    }
}
