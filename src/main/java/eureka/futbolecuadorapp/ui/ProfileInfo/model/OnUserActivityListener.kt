/*
 * Callback that receives the adapter position of a tapped activity card.
 */
package eureka.futbolecuadorapp.ui.ProfileInfo.model

interface OnUserActivityListener {
    fun onActivityClick(position: Int)
}
