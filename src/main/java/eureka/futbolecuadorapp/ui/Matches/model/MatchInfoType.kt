/*
 * Lists match event kinds, each carrying an identical string value.
 */
package eureka.futbolecuadorapp.ui.Matches.model

enum class MatchInfoType(val value: String){
    goal("goal"),
    redCard("redCard"),
    yellowCard("yellowCard"),
    change("change")
}
