/*
 * Holds a RadiosManager that callers can read or replace.
 */
package eureka.futbolecuadorapp.firebase.radio

class RadiosInteractor(var manager: RadiosManager)
