/*
 * Holds a trimmed copy of a match, built by MatchModel.toMatchWidget. It stores kickoff as a Long
 * epoch-millisecond timestamp and has no half-start times or status code, so it carries no data
 * for live progress. It parcels itself with the same flag-and-value layout for nullable ints as
 * MatchModel.
 */
package eureka.futbolecuadorapp.ui.Matches.model

import android.os.Parcel
import android.os.Parcelable

import eureka.futbolecuadorapp.model.Championship
import eureka.futbolecuadorapp.model.Stadium
import eureka.futbolecuadorapp.model.Team

class MatchWidget(
    val id: String,
    val homeTeam: Team,
    val dateTimestamp: Long,
    val awayTeam: Team,
    val homeScore: Int,
    val awayScore: Int,
    val championship: Championship,
    val stadium: Stadium,
    val stage: Int?,
    val matchNumber: Int?,
    val videoURL: String?,
    val betURL: String?,
    val screenshot: String?,
    val postponed: Boolean,
    val visible: Boolean,
    val scorePenalty: String?,
    val scoreExtraTime: String?
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MatchWidget> = object : Parcelable.Creator<MatchWidget> {
            override fun createFromParcel(`in`: Parcel): MatchWidget {
                return MatchWidget(`in`)
            }

            override fun newArray(size: Int): Array<MatchWidget?> {
                return arrayOfNulls(size)
            }
        }
    }
    /**
     * Reads in the same order writeToParcel writes. The Long timestamp sits third, between
     * homeTeam and awayTeam, and each nullable int reads a flag before any value.
     */
    private constructor(parcel: Parcel) :this(
        id = parcel.readString()!!,
        homeTeam = Team.CREATOR.createFromParcel(parcel),
        dateTimestamp = parcel.readLong(),
        awayTeam = Team.CREATOR.createFromParcel(parcel),
        homeScore = parcel.readInt(),
        awayScore = parcel.readInt(),
        championship = Championship.CREATOR.createFromParcel(parcel),
        stadium = Stadium.CREATOR.createFromParcel(parcel),
        stage = if (parcel.readInt() == 0) {
            null // Si el valor es 0, asumimos que el valor era null
        } else parcel.readInt(),
        matchNumber = if (parcel.readInt() == 0) {
            null // Si el valor es 0, asumimos que el valor era null
        } else parcel.readInt(),
        videoURL = parcel.readString(),
        betURL = parcel.readString(),
        screenshot = parcel.readString(),
        postponed = parcel.readInt() != 0,
        visible = parcel.readInt() != 0,
        scorePenalty = parcel.readString(),
        scoreExtraTime = parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order must match the private constructor. Unlike MatchModel, the layout ends after
     * scorePenalty and scoreExtraTime, so the two parcel formats are not interchangeable.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            homeTeam.writeToParcel(dest, flags)
            writeLong(dateTimestamp)
            awayTeam.writeToParcel(dest, flags)
            writeInt(homeScore)
            writeInt(awayScore)
            championship.writeToParcel(dest, flags)
            stadium.writeToParcel(dest, flags)
            if (stage == null) {
                dest.writeInt(0)
                // Asumimos que null = 0
            } else {
                // Presence flag 1 comes before the stage value, so a stage of 0 stays distinct
                // from null.
                dest.writeInt(1)
                dest.writeInt(stage)
            }
            if (matchNumber == null) {
                dest.writeInt(0)
                // Asumimos que null = 0
            } else {
                dest.writeInt(1)
                dest.writeInt(matchNumber)
            }
            writeString(videoURL)
            writeString(betURL)
            writeString(screenshot)
            // Booleans are written as 1 or 0 and read back with != 0.
            writeInt(if (postponed) 1 else 0)
            writeInt(if (visible) 1 else 0)
            writeString(scorePenalty)
            writeString(scoreExtraTime)
        }
    }
}
