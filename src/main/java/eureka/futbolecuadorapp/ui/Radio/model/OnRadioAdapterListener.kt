/*
 * Callback that receives the list position of a clicked radio card.
 */
package eureka.futbolecuadorapp.ui.Radio.model

interface OnRadioAdapterListener {
    fun onRadioClick(position: Int)
}
