/*
 * Contract for loading matches (all, by team or by championship) through callbacks that take a
 * nullable result and a nullable Throwable, plus listener removal and screenshot URL updates.
 */
package eureka.futbolecuadorapp.firebase.matches

import eureka.futbolecuadorapp.ui.Matches.model.MatchModel

interface MatchManager {
    fun getMatches(callback: (matches: ArrayList<MatchModel>?, error: Throwable?) -> Unit)
    fun getMatchesForTeam(teamId: String, callback: (matches: ArrayList<MatchModel>?, error: Throwable?) -> Unit)
    fun getMatchesByChampionship(id: String, callback: (matches: ArrayList<MatchModel>?, error: Throwable?) -> Unit)
    /**
     * Unlike the other loaders, this callback takes a single MatchModel rather than a list.
     */
    fun getMatchByIdWithListener(id: String, callback: (match: MatchModel?, error: Throwable?) -> Unit)
    fun removeSingleMatchListener()
    fun removeMatchesByChampionshipListener()
    fun removeAllMatchesListeners()
    fun updateMatchScreenshot(matchId: String, screenshotURL: String)
}
