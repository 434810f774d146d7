/*
 * Contract for fetching teams asynchronously and detaching the pending fetch listener.
 */
package eureka.futbolecuadorapp.firebase.team

import eureka.futbolecuadorapp.model.Team

interface TeamsManager {
    fun getTeams(callback: (teams: java.util.ArrayList<Team>?, error: Throwable?) -> Unit)
    fun removeGetTeamsListener()
}
