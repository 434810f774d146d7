/*
 * Contract for reading a user's prediction accuracy record, once or continuously, and for
 * detaching the continuous listener via removeListeners.
 */
package eureka.futbolecuadorapp.firebase.prediction

import eureka.futbolecuadorapp.model.PredictionByUserAccuracy

interface PredictionsByUserManager {

    fun getPredictionAccuracyByUser(id: String, callback: ((prediction: PredictionByUserAccuracy?, error: Throwable?) -> Unit))

    fun getPredictionAccuracyByUserWithListener(id: String, callback: ((prediction: PredictionByUserAccuracy?, error: Throwable?) -> Unit))

    fun removeListeners()

}
