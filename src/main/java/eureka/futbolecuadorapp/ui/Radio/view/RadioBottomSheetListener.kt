/*
 * Callback told, when the radio sheet is cancelled, whether playback continues.
 */
package eureka.futbolecuadorapp.ui.Radio.view

interface RadioBottomSheetListener {
    fun dismiss(isPlaying: Boolean)
}
