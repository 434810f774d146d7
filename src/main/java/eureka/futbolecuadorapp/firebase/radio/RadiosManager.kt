/*
 * Contract for a one-time radio fetch and for detaching its listener.
 */
package eureka.futbolecuadorapp.firebase.radio

interface RadiosManager {

    fun getRadios()

    fun deatachListeners()
}
