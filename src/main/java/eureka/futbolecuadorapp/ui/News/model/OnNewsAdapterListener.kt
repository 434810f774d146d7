/*
 * NewsHolder calls this with the adapter position of each tapped news row.
 */
package eureka.futbolecuadorapp.ui.News.model

interface OnNewsAdapterListener {
    fun onNewsClick(position: Int)
}
