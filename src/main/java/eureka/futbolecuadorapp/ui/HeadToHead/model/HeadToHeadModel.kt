/*
 * Holds a head-to-head result: teams and fixtures, tagged with Firebase keys "teams" and
 * "fixtures".
 */
package eureka.futbolecuadorapp.ui.HeadToHead.model

import com.google.firebase.database.PropertyName

data class HeadToHeadModel(@PropertyName("teams") val teams: ArrayList<TeamH2H> = ArrayList(),
                           @PropertyName("fixtures") val matches: ArrayList<Fixture> = ArrayList())
