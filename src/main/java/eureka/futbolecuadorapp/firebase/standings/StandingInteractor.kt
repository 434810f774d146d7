/*
 * Holds a StandingManager in a reassignable property and adds nothing else.
 */
package eureka.futbolecuadorapp.firebase.standings

class StandingInteractor(var manager: StandingManager)
{

}
