/*
 * Holds a HeadToHeadManager for its callers and adds no behavior.
 */
package eureka.futbolecuadorapp.firebase.headTohead

class HeadToHeadInteractor(var manager: HeadToHeadManager) {
}
