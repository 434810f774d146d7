/*
 * Callback through which the comments list reports a long-pressed row's position.
 */
package eureka.futbolecuadorapp.ui.NewsAllComments.model

interface OnCommentsAdapterListener {
    fun onCommentLongClick(position: Int)
}
