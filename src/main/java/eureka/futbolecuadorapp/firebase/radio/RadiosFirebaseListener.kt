/*
 * Receives the radio list, or null with an Error, from RadiosFirebase.
 */
package eureka.futbolecuadorapp.firebase.radio

import eureka.futbolecuadorapp.ui.Radio.model.RadioModel

interface RadiosFirebaseListener {

    fun returnRadios(radios: List<RadioModel>?, error: Error?)
}
