/*
 * Holds a UserActivityManager given by the caller and exposes it as manager.
 */
package eureka.futbolecuadorapp.firebase.userActivity

 class UserActivityInteractor (val manager: UserActivityManager)
