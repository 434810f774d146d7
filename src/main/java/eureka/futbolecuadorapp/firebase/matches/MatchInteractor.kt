/*
 * Holds a MatchManager in a mutable property and adds no behavior.
 */
package eureka.futbolecuadorapp.firebase.matches

class MatchInteractor(var manager: MatchManager)
