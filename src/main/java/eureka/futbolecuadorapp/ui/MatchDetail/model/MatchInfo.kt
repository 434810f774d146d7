/*
 * Holds one match event's description, minute, type and team id, plus an optional subtitle and out
 * value.
 */
package eureka.futbolecuadorapp.ui.MatchDetail.model

class MatchInfo(
    val description: String,
    val minute: Int,
    val type: String,
    val subtitle: String?,
    val teamId: Int,
    val out: String?
)
