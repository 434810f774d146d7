package eureka.futbolecuadorapp.firebase.userData

/**
 * Holds the UserDataManager it is built with and adds no behaviour.
 */
class UserDataInteractor(val manager: UserDataManager)
