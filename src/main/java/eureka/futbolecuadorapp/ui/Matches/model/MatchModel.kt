/*
 * Holds one match with its teams, scores, championship, stadium and live-status fields. From
 * statusShort and the half-start Dates it derives whether the match is live, a progress
 * percentage, a clock label and a half label. As a Parcelable, writeToParcel and the private
 * Parcel constructor must handle fields in exactly the same order. toMatchWidget copies everything
 * except the live-status fields into the smaller MatchWidget.
 */
package eureka.futbolecuadorapp.ui.Matches.model

import android.os.Parcel
import android.os.Parcelable

import eureka.futbolecuadorapp.helpers.HHMM
import eureka.futbolecuadorapp.helpers.minutesBetween
import eureka.futbolecuadorapp.model.Championship
import eureka.futbolecuadorapp.model.Stadium
import eureka.futbolecuadorapp.model.Team

import java.util.Date

class MatchModel(
    val id: String,
    val homeTeam: Team,
    val date: Date,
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
    val firstHalfStart: Date?,
    val secondHalfStart: Date?,
    val statusShort: String?,
    val scorePenalty: String?,
    val scoreExtraTime: String?
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MatchModel> = object : Parcelable.Creator<MatchModel> {
            override fun createFromParcel(`in`: Parcel): MatchModel {
                return MatchModel(`in`)
            }

            override fun newArray(size: Int): Array<MatchModel?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Drops firstHalfStart, secondHalfStart and statusShort, so the widget copy cannot
         * recompute live status. It also converts date to epoch milliseconds through Date.time.
         */
        fun toMatchWidget(match: MatchModel): MatchWidget{
            return MatchWidget(
                id = match.id,
                homeTeam = match.homeTeam,
                dateTimestamp = match.date.time,
                awayTeam = match.awayTeam,
                homeScore = match.homeScore,
                awayScore = match.awayScore,
                championship = match.championship,
                stadium = match.stadium,
                stage = match.stage,
                matchNumber = match.matchNumber,
                videoURL = match.videoURL,
                betURL = match.betURL,
                screenshot = match.screenshot,
                postponed = match.postponed,
                visible = match.visible,
                scorePenalty = match.scorePenalty,
                scoreExtraTime = match.scoreExtraTime
            )
        }
    }
    /**
     * Reads fields in the exact order writeToParcel writes them, since one mismatch shifts every
     * later read. id uses !!, so a parcel holding a null string at that position throws
     * NullPointerException.
     */
    private constructor(parcel: Parcel) :this(
        id = parcel.readString()!!,
        homeTeam = Team.CREATOR.createFromParcel(parcel),
        date = parcel.readSerializable() as Date,
        awayTeam = Team.CREATOR.createFromParcel(parcel),
        homeScore = parcel.readInt(),
        awayScore = parcel.readInt(),
        championship = Championship.CREATOR.createFromParcel(parcel),
        stadium = Stadium.CREATOR.createFromParcel(parcel),
        stage = if (parcel.readInt() == 0) {
            // The leading int is a presence flag, not the value, so a real stage of 0 round-trips
            // as 1 followed by 0.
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
        firstHalfStart = parcel.readSerializable() as Date?,
        secondHalfStart = parcel.readSerializable() as Date?,
        statusShort = parcel.readString(),
        scorePenalty = parcel.readString(),
        scoreExtraTime = parcel.readString()
    )

    /**
     * True for 1H, HT, 2H, ET, P and BT. NS, the three finished codes, null and any unknown code
     * give false.
     */
    val isPlaying: Boolean get() {
        return statusShort == MatchStatus.firstHalf.value
                || statusShort == MatchStatus.halfTime.value
                || statusShort == MatchStatus.secondHalf.value
                || statusShort == MatchStatus.extraTime.value
                || statusShort == MatchStatus.penalty.value
                ||  statusShort == MatchStatus.breakTime.value
    }

    /**
     * Each half spans 50 points, with elapsed minutes scaled over 90. For example, secondHalf with
     * 30 minutes from minutesBetween gives 30*100/90 = 33, plus 50 = 83. Statuses outside
     * isPlaying reach the outer else and return 100.
     */
    fun getProgress(): Int{
        return when {
            isPlaying -> {
                when {
                    statusShort == MatchStatus.halfTime.value -> 50
                    statusShort == MatchStatus.secondHalf.value -> {
                        // A null secondHalfStart yields 0 instead of failing, and the first-half
                        // branch below behaves the same way.
                        secondHalfStart?.let {
                                var minutesPlayed = it.minutesBetween()
                            (minutesPlayed * 100 /90).toInt() + 50
                        } ?: 0
                    }
                    statusShort == MatchStatus.firstHalf.value -> {
                        firstHalfStart?.let {
                                val minutesPlayed = it.minutesBetween()
                                ((minutesPlayed * 100) /90).toInt()
                            }?: 0
                    }
                    //pendiente extra tiempo que considerar?
                    statusShort == MatchStatus.extraTime.value || statusShort == MatchStatus.breakTime.value
                            || statusShort == MatchStatus.penalty.value -> 100
                    else -> 0
                }
            }
            else -> 100
        }
    }

    /**
     * Builds the clock label. halfTime returns the literal key "halfTime", the three finished
     * codes return "Final", and other non-playing statuses show kickoff via date.HHMM().
     */
    val time: String get() {
        return when {
            isPlaying -> {
                when {
                    statusShort == MatchStatus.halfTime.value -> "halfTime"
                    else -> {
                        var playTime = date.HHMM()
                        // secondHalfStart wins whenever it is set, whatever the status.
                        // firstHalfStart is used only when it is null, and if both are null the
                        // kickoff HHMM stays. For example, 20 minutes into the second half gives
                        // 20+45 = "65'".
                        secondHalfStart?.let {
                            val minutesPlayed = it.minutesBetween()
                            // During breakTime 5 minutes are subtracted before adding 45, so 50
                            // minutes after secondHalfStart shows "90'".
                            val publicPlayedTime = if (statusShort == MatchStatus.breakTime.value) minutesPlayed - 5 else minutesPlayed
                            playTime = (publicPlayedTime + 45).toString() +"'"
                        }?: run {
                            firstHalfStart?.let {
                                val minutesPlayed = it.minutesBetween()
                                playTime = minutesPlayed.toString()+"'"
                            }
                        }
                        playTime
                    }
                }
            }
            statusShort == MatchStatus.matchFinished.value
                    || statusShort == MatchStatus.matchFinishedExtraTime.value
                    || statusShort == MatchStatus.matchFinishedPenalty.value -> {
                "Final"
            }
            else -> date.HHMM()
        }

    }

    /**
     * Returns "1T" or "2T" only for the two running halves. Halftime, extra time, finished and
     * unknown statuses give null.
     */
    fun stageMatch(): String? {
        return when {
            statusShort == MatchStatus.secondHalf.value -> {
                "2T"
            }
            statusShort == MatchStatus.firstHalf.value -> {
                "1T"
            }
            else -> null
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This write order is the contract with the private Parcel constructor, so adding, removing or
     * reordering a field must be mirrored there. Team, Championship and Stadium write inline,
     * which is why the constructor reads them through their CREATORs directly.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            homeTeam.writeToParcel(dest, flags)
            writeSerializable(date)
            awayTeam.writeToParcel(dest, flags)
            writeInt(homeScore)
            writeInt(awayScore)
            championship.writeToParcel(dest, flags)
            stadium.writeToParcel(dest, flags)
            if (stage == null) {
                dest.writeInt(0)
                // Asumimos que null = 0
            } else {
                // Writes flag 1 and then the value. The reader consumes the second int only when
                // the flag is non-zero.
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
            writeInt(if (postponed) 1 else 0)
            writeInt(if (visible) 1 else 0)
            // The nullable Dates go through writeSerializable, which accepts null, so they need no
            // presence flag.
            writeSerializable(firstHalfStart)
            writeSerializable(secondHalfStart)
            writeString(statusShort)
            writeString(scorePenalty)
            writeString(scoreExtraTime)
        }
    }
}
