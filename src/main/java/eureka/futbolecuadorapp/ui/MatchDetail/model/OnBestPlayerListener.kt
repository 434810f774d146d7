/*
 * Callback that receives an adapter position when a best player is clicked.
 */
package eureka.futbolecuadorapp.ui.MatchDetail.model

interface OnBestPlayerListener {

    fun onBestPlayerClick(position: Int)

}
