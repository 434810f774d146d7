/*
 * Callback for match events; MatchInfoFirebase passes null when the read is cancelled.
 */
package eureka.futbolecuadorapp.firebase.matchInfo

import eureka.futbolecuadorapp.ui.MatchDetail.model.MatchInfo

interface MatchInfoFirebaseListener {
    fun returnMatchInfo(info: Array<MatchInfo>?)
}
