/*
 * Wraps a PlayerMatchManager in its public manager property and adds no operations.
 */
package eureka.futbolecuadorapp.firebase.playerMatch

class PlayerMatchInteractor(val manager: PlayerMatchManager) {

}
