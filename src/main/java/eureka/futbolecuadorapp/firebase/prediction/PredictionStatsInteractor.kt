/*
 * Wraps a PredictionStatsManager, exposed unchanged as its manager property.
 */
package eureka.futbolecuadorapp.firebase.prediction

class PredictionStatsInteractor(val manager: PredictionStatsManager)
