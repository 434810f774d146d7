/*
 * Defines the contract for the screen that lists all comments on one news item. Through the
 * presenter, the view loads, posts and deletes comments keyed by news id and manages a
 * subscription token. The presenter answers through the view's display callbacks.
 */
package eureka.futbolecuadorapp.ui.NewsAllComments

import eureka.futbolecuadorapp.helpers.BasePresenter
import eureka.futbolecuadorapp.helpers.BaseView
import eureka.futbolecuadorapp.model.CommentModel

interface NewsAllCommentsContract {
    interface Presenter : BasePresenter {
        fun getAllComments(newsId: String)
        fun saveComment(newsId: String, comment: CommentModel)
        fun deleteComment(newsId: String, commentId: String)
        fun checkNewsToken(newsId: String)
        fun saveToken(newsId: String)
        fun removeToken(newsId: String)
        fun onViewCreated()

    }

    interface View : BaseView<Presenter> {
        fun commentPosted()
        fun showComments(comments: ArrayList<CommentModel>)

        fun showMessage(message: String)

        fun showProgress()
        fun hideProgress()

        fun subscribedToNews(subscribed: Boolean)
        fun login()

    }
}
