/*
 * Asynchronous source of the goal sponsor: the callback gets either a sponsor or an error.
 */
package eureka.futbolecuadorapp.firebase

import eureka.futbolecuadorapp.model.GoalSponsor

interface GoalSponsorManager {
    fun getSponsor(callback: (GoalSponsor?, Throwable?) -> Unit)
}
