/*
 * Defines the presenter and view pair for the news detail screen. The presenter takes requests
 * such as loading a news item, its sponsor, user data and prediction accuracy. The view gets
 * results back through matching show methods, plus progress and message calls.
 */
package eureka.futbolecuadorapp.ui.NewsDetail

import android.net.Uri
import eureka.futbolecuadorapp.helpers.BasePresenter
import eureka.futbolecuadorapp.helpers.BaseView
import eureka.futbolecuadorapp.model.PredictionByUserAccuracy
import eureka.futbolecuadorapp.model.Team
import eureka.futbolecuadorapp.model.UserDataModel
import eureka.futbolecuadorapp.ui.News.model.NewsModel

interface NewsDetailContract {
  interface Presenter : BasePresenter {
    fun onViewCreated()
    fun getNews(newsId: String)
    fun getNewsSponsor()
    fun didSelectShareNews(news: NewsModel)
    fun getUserData(id: String)
    fun getPredictionByUserAccuracy(userId: String)
  }

  interface View : BaseView<Presenter> {
    fun showProgress()
    fun hideProgress()
    fun showMessage(message: String)
    /**
     * The argument is nullable, so a view implementation must handle a null news item.
     */
    fun showNews(news: NewsModel?)
    fun shareNews(shortLink: Uri)
    fun showUserData(userData: UserDataModel, team: Team?)
    fun showPredictionAccuracyByUser(prediction: PredictionByUserAccuracy?)
  }
}
