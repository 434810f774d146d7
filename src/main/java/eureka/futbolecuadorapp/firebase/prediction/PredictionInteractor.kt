/*
 * Wraps a PredictionManager, exposed unchanged as its manager property.
 */
package eureka.futbolecuadorapp.firebase.prediction

class PredictionInteractor(val manager: PredictionManager)
