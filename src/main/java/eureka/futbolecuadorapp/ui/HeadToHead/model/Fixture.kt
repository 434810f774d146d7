/*
 * Holds one fixture record, with database keys mapped to differently named properties, and
 * converts it into a MatchModel that the matches screens use. Nullable fields fall back to
 * defaults during conversion. The date has no default and passes through unchanged.
 */
package eureka.futbolecuadorapp.ui.HeadToHead.model

import com.google.firebase.database.PropertyName
import eureka.futbolecuadorapp.model.Championship
import eureka.futbolecuadorapp.model.City
import eureka.futbolecuadorapp.model.Stadium
import eureka.futbolecuadorapp.model.Team
import eureka.futbolecuadorapp.ui.Matches.model.MatchModel
import java.sql.Date

data class Fixture(
    @field:PropertyName("fixture_id")
    val matchId: Int? = null,
    @field:PropertyName("league_id")
    val championshipId: Int? = null,
    @field:PropertyName("event_timestamp")
    val date: Date,
    @field:PropertyName("venue")
    val stadium: String? = null,
    @field:PropertyName("homeTeam")
    val homeTeam: TeamInMatch? = null,
    @field:PropertyName("awayTeam")
    val awayTeam: TeamInMatch? = null,
    @field:PropertyName("goalsHomeTeam")
    val homeScore: Int? = null,
    @field:PropertyName("goalsAwayTeam")
    val awayScore: Int? = null,
    @field:PropertyName("statusShort")
    val status: String? = null
) {
    /**
     * Called on the companion without an instance. For example, a fixture with matchId 7,
     * homeScore 2 and no awayTeam yields match id "7", score 2 to 0 and an away team with id 0.
     */
    companion object {
        /**
         * Missing source values become defaults: ids 0, names "", scores 0. The championship gets
         * the league id and no name, which a fixture lacks. matchId and imageURL use toString() on
         * a nullable, so null becomes the text "null".
         */
        fun toMatchModel(fixture: Fixture) =
            MatchModel(
                fixture.matchId.toString(),
                Team(
                    fixture.homeTeam?.id ?: 0,
                    fixture.homeTeam?.name ?: "",
                    null,
                    fixture.homeTeam?.imageURL.toString(),
                    null,
                    null
                ),
                fixture.date,
                Team(
                    fixture.awayTeam?.id ?: 0,
                    fixture.awayTeam?.name ?: "",
                    null,
                    fixture.awayTeam?.imageURL.toString(),
                    null,
                    null
                ),
                fixture.homeScore ?: 0,
                fixture.awayScore ?: 0,
                Championship(fixture.championshipId ?: 0, "", null),
                Stadium("", fixture.stadium ?: "", null, City("", "", "", "")),
                null,
                null,
                null,
                null,
                null,
                false,
                true,
                null,
                null,
                null,
                null,
                null
            )
    }
}
