package eureka.futbolecuadorapp.firebase.lineups

/**
 * Holds a LineupsManager for its callers and adds no behavior.
 */
class LineupsInteractor(var manager: LineupsManager) {

}
