/*
 * Contract for fetching one match's head-to-head data asynchronously as a model or an error.
 */
package eureka.futbolecuadorapp.firebase.headTohead

import eureka.futbolecuadorapp.ui.HeadToHead.model.HeadToHeadModel

interface HeadToHeadManager {
    fun getHeadToHead(matchId: String , callback: (h2h: HeadToHeadModel?, error: Throwable?) -> Unit)
}
