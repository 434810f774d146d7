/*
 * Contract for fetching the current sponsor through a sponsor/error callback.
 */
package eureka.futbolecuadorapp.firebase.radio

import eureka.futbolecuadorapp.model.RadioSponsor

interface RadioSponsorManager {
    fun getSponsor(callback: (sponsor: RadioSponsor?, error: Throwable?) -> Unit)
}
