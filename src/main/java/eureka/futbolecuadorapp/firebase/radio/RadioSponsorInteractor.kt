/*
 * Holds a RadioSponsorManager for callers; adds no behavior itself.
 */
package eureka.futbolecuadorapp.firebase.radio

class RadioSponsorInteractor(val manager: RadioSponsorManager)
