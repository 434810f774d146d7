package eureka.futbolecuadorapp.ui.BestPlayers.model

/**
 * esta interface se la coloca en el constructor del adaptador para que detecte el click en una vista
 * del recyclerview; recibe la posicion del item pulsado
 */
interface OnPlayerListener {
    /**
     * position indexes the adapter's list and may be -1 when no position is available.
     */
    fun onPlayerClick(position: Int)
}
