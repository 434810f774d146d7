/*
 * Callback that receives the adapter position of a tapped favorite-team row.
 */
package eureka.futbolecuadorapp.ui.ProfileInfo.model

interface OnFavoriteTeamListener {
    fun onFavoriteTeamClick(position: Int)
}
