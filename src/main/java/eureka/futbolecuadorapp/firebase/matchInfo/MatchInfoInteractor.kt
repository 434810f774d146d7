/*
 * Holds a MatchInfoManager in a mutable property and adds no behavior.
 */
package eureka.futbolecuadorapp.firebase.matchInfo

class MatchInfoInteractor(var manager: MatchInfoManager)
