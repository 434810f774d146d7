/*
 * Presenter that links a news-comments view to two Firebase-backed managers: one for the comments
 * of a news item and one for device notification tokens stored under that news id. onViewCreated
 * must run first, since both managers start null and every call goes through safe calls, so
 * earlier calls reach no manager. Each action shows progress, starts an asynchronous request and,
 * in its callback, hides progress and passes results or errors to the view. Token actions first
 * fetch the device's messaging token, then check, save or remove it for the news id.
 */
package eureka.futbolecuadorapp.ui.NewsAllComments.presenter

import android.util.Log
import eureka.futbolecuadorapp.firebase.commentsNews.CommentsNewsFirebase
import eureka.futbolecuadorapp.firebase.commentsNews.CommentsNewsInteractor
import eureka.futbolecuadorapp.firebase.commentsNews.CommentsNewsManager
import eureka.futbolecuadorapp.firebase.messaging.TokenNotificationFirebase
import eureka.futbolecuadorapp.firebase.newsToken.NewsTokenFirebase
import eureka.futbolecuadorapp.firebase.newsToken.NewsTokenInteractor
import eureka.futbolecuadorapp.firebase.newsToken.NewsTokenManager
import eureka.futbolecuadorapp.model.CommentModel
import eureka.futbolecuadorapp.ui.NewsAllComments.NewsAllCommentsContract

class NewsAllCommentsPresenter(view: NewsAllCommentsContract.View):NewsAllCommentsContract.Presenter {

    /**
     * Nullable so onDestroy can clear it; every callback uses view?., so replies that arrive after
     * destruction update nothing.
     */
    internal var view: NewsAllCommentsContract.View? = view
    private var managerCommentsNews: CommentsNewsManager?=null
    internal var managerNewsTokens: NewsTokenManager? = null

    override fun onViewCreated() {
        managerCommentsNews = CommentsNewsInteractor(CommentsNewsFirebase()).manager
        managerNewsTokens = NewsTokenInteractor(NewsTokenFirebase()).manager
    }

    override fun getAllComments(newsId: String) {
        view?.showProgress()
        // Results and error are checked separately, so a reply carrying both would show comments
        // and a message.
        managerCommentsNews?.getComments(newsId){ results,error->
            view?.hideProgress()
            results?.let { view?.showComments(it) }
            // Falls back to the text "error" when the exception has no localized message.
            error?.let { view?.showMessage(it.localizedMessage?:"error") }
        }

    }

    override fun saveComment(newsId: String, comment: CommentModel) {
        view?.showProgress()
        managerCommentsNews?.saveComment(newsId,comment){
            // A non-null value is the save failure; null means the comment was stored.
            if(it!=null){
                view?.hideProgress()
                view?.showMessage(it.localizedMessage?:"error")
            }else{
                // After commenting, subscribe this device to the news if it is not subscribed yet
                TokenNotificationFirebase.getToken { token,err->
                    token?.let {token->
                        managerNewsTokens?.getToken(token,newsId){
                            // A lookup error is only logged, not shown; hasToken is still checked
                            // afterwards, so the save below runs whenever the lookup reports the
                            // token absent.
                            hasToken,error ->
                            view?.hideProgress()
                            error?.let {
                                Log.i("NewsTokenFirebase","getToken ${error.localizedMessage}")
                            }
                            // Saving only when absent keeps one token entry per device and news
                            // item after repeated comments.
                            if(!hasToken){
                                managerNewsTokens?.saveToken(token,newsId){
                                    it?.let{
                                        Log.i("NewsTokenFirebase","saveToken ${it.localizedMessage}")
                                    }
                                }
                            }

                        }
                    }
                    // A token fetch failure is only logged, because the comment itself has already
                    // been saved.
                    err?.let {
                        view?.hideProgress()
                        Log.i("TokenNotificationFireba","${it.localizedMessage}")
                    }
                }
                // Runs as soon as the token fetch starts, without waiting for the subscription
                // steps; progress is hidden later by their callbacks.
                view?.commentPosted()
            }
        }
    }

    override fun checkNewsToken(newsId: String) {
        view?.showProgress()
        TokenNotificationFirebase.getToken { token,err->
            token?.let {
                managerNewsTokens?.getToken(token,newsId){
                    exist,error->
                    view?.hideProgress()
                    // Reported even when the lookup failed, using whatever value exist holds.
                    view?.subscribedToNews(exist)
                    error?.let { view?.showMessage(it.localizedMessage) }
                }
            }
            err?.let{
                view?.hideProgress()
                view?.showMessage(it.localizedMessage)
            }
        }
    }

    override fun saveToken(newsId: String) {
        view?.showProgress()
        TokenNotificationFirebase.getToken { token,err->
            token?.let {
                managerNewsTokens?.saveToken(token,newsId){
                    error->
                    view?.hideProgress()
                    // The elvis branch runs when error is null, so a check mark confirms the save.
                    error?.let { view?.showMessage(it.localizedMessage) }?:let{
                        view?.showMessage("✅")
                    }
                }
            }
            err?.let{
                view?.hideProgress()
                view?.showMessage(it.localizedMessage)
            }
        }
    }

    override fun removeToken(newsId: String) {
        view?.showProgress()
        TokenNotificationFirebase.getToken { token,err->
            token?.let {
                managerNewsTokens?.removeToken(token,newsId){
                    error->
                    view?.hideProgress()
                    // Same pattern as saveToken: error text on failure, check mark on success.
                    error?.let { view?.showMessage(it.localizedMessage) }?:let{
                        view?.showMessage("✅")
                    }
                }
            }
            err?.let{
                view?.hideProgress()
                view?.showMessage(it.localizedMessage)
            }
        }
    }

    override fun deleteComment(newsId: String, commentId: String) {
        view?.showProgress()
        managerCommentsNews?.removeComment(newsId,commentId){
            view?.hideProgress()
            it?.let { view?.showMessage(it.localizedMessage) }
        }
    }

    override fun onDestroy() {
        // Listeners are removed before the reference is dropped so the comments manager stops
        // delivering updates; the token manager reference is kept.
        managerCommentsNews?.removeListeners()
        managerCommentsNews = null
        view = null
    }

}
