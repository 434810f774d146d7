/*
 * Contract for predictions keyed by integer match id: reading one user's prediction, reading all
 * of a match, saving, and dropping the listener.
 */
package eureka.futbolecuadorapp.firebase.prediction

import eureka.futbolecuadorapp.model.PredictionUser

interface PredictionManager {
    fun getPredictionForUser(
        userId: String,
        matchId: Int,
        callback: (PredictionUser?, Throwable?) -> Unit
    )

    fun savePrediction(
        predictionUser: PredictionUser,
        matchId: Int,
        callback: (Throwable?) -> Unit
    )

    fun removeListener()

    fun getPredictionsForMatch(
        matchId: Int,
        callback: (ArrayList<PredictionUser>?, Throwable?) -> Unit
    )

}
