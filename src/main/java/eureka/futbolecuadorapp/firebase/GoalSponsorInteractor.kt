/*
 * Holds a replaceable GoalSponsorManager and adds no behaviour of its own.
 */
package eureka.futbolecuadorapp.firebase

class GoalSponsorInteractor(var manager: GoalSponsorManager)
