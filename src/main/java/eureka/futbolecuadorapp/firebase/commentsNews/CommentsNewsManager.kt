/*
 * Declares comment operations for a news item: a live feed that stays attached until
 * removeListeners is called, plus save and delete calls that report a nullable error.
 */
package eureka.futbolecuadorapp.firebase.commentsNews

import eureka.futbolecuadorapp.model.CommentModel

interface CommentsNewsManager {

    fun getComments(newsId: String, callback: (ArrayList<CommentModel>?, Throwable?) -> Unit)

    fun removeListeners()

    fun saveComment(newsId: String, comment: CommentModel, callback: (Throwable?) -> Unit)

    fun removeComment(newsId: String, commentId: String, callback: (Throwable?) -> Unit)

}
