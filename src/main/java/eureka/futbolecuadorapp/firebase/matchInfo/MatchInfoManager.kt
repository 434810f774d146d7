/*
 * Contract for loading one match's events and detaching its database listener.
 */
package eureka.futbolecuadorapp.firebase.matchInfo

interface MatchInfoManager {
    fun getMatchInfo(matchId: String)
    fun deatachListeners()
}
