/*
 * Contract for watching one match's prediction statistics and later stopping that watch.
 */
package eureka.futbolecuadorapp.firebase.prediction

import eureka.futbolecuadorapp.model.PredictionStats

interface PredictionStatsManager {
    fun getStats(matchId: Int, callback: (PredictionStats?, Throwable?) -> Unit)

    fun removeListener()

}
