/*
 * Contract for loading championships, with results delivered through a callback rather than
 * returned.
 */
package eureka.futbolecuadorapp.firebase.championship

import eureka.futbolecuadorapp.model.Championship

interface ChampionshipManager {

    fun getChampionships(callback: (ArrayList<Championship>?, Throwable?) -> Unit)

}
