/*
 * Wraps a PlayerMatchByUserManager, exposed unchanged as its manager property.
 */
package eureka.futbolecuadorapp.firebase.playerMatchByUser

class PlayerMatchByUserInteractor(val manager: PlayerMatchByUserManager)
