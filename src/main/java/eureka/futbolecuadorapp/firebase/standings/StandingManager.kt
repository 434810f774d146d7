/*
 * Declares a single asynchronous request that returns the standings list or an error through a
 * callback.
 */
package eureka.futbolecuadorapp.firebase.standings

import eureka.futbolecuadorapp.ui.Standings.model.StandingModel

interface StandingManager
{
    fun getStandings(callback: ( teams: ArrayList<StandingModel>?, error: Throwable?) -> Unit)
}
