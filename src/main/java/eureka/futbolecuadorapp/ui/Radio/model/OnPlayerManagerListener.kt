/*
 * Callback for the two player events that PlayerManager forwards.
 */
package eureka.futbolecuadorapp.ui.Radio.model

interface OnPlayerManagerListener {
    fun onPlayerIsLoading()

    fun onPlayerIsPlaying()
}
