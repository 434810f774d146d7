/*
 * Defines the View and Presenter pair for the news screen. The presenter's four get calls request
 * news, the sponsored item, matches and topics, and the View's matching show methods receive the
 * results. Apart from news, every result parameter accepts null, and the View also exposes
 * showProgress and hideProgress.
 */
package eureka.futbolecuadorapp.ui.News

import eureka.futbolecuadorapp.helpers.BasePresenter
import eureka.futbolecuadorapp.helpers.BaseView
import eureka.futbolecuadorapp.model.Topic
import eureka.futbolecuadorapp.ui.Matches.model.MatchModel
import eureka.futbolecuadorapp.ui.News.model.NewsModel

interface NewsContract {

    interface View : BaseView<Presenter> {

        fun showNews(news: ArrayList<NewsModel>)
        fun showNewsSponsor(news: NewsModel?)
        fun showMatches(matches: ArrayList<MatchModel>?)
        fun showTopics(topics: Array<Topic>?)

        fun showProgress()
        fun hideProgress()
    }

    interface Presenter : BasePresenter {
        fun getNews()
        fun getNewsSponsor()
        fun getMatches()
        fun getTopics()
    }

}
