/*
 * String codes that the adapter compares with a MatchInfo row's type and out fields.
 */
package eureka.futbolecuadorapp.ui.MatchDetail.model

enum class MatchInfoType(val value: String) {

    Change("change"),
    Goal("goal"),
    YellowCard("yellowCard"),
    RedCard("redCard"),
    VAR("Var"),
    MissedPenalty("Missed Penalty")

}
