/*
 * Callback through which the match list reports a tapped card's position.
 */
package eureka.futbolecuadorapp.ui.Matches.model

interface OnMatchAdapterListener {
    fun onMatchClick(position: Int)
}
