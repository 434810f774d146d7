/*
 * Holds a PredictionsByUserManager for callers; it declares no behavior of its own.
 */
package eureka.futbolecuadorapp.firebase.prediction

class PredictionsByUserInteractor(val manager: PredictionsByUserManager) {

}
