/*
 * Contract for reading a user's activity list through a callback and for detaching the listener
 * that this read registers.
 */
package eureka.futbolecuadorapp.firebase.userActivity

import eureka.futbolecuadorapp.model.UserActivityModel

 interface UserActivityManager {
    fun getUserActivity(userId: String, callback:(ArrayList<UserActivityModel>?, Throwable?)->Unit)
    fun removeListener()
}
