/*
 * Loads topics, news, matches and sponsor content through Firebase-backed managers and passes each
 * result to the view. Every get call shows progress, then asks its manager with a callback that
 * hides progress, logs any error and hands the result to the view. The news, matches and sponsor
 * managers are built at construction, but the topics manager is built only when getTopics runs.
 * onDestroy nulls the view, so callbacks that arrive later do nothing. It also nulls the managers,
 * so later calls to getNews, getMatches or getNewsSponsor do nothing.
 */
package eureka.futbolecuadorapp.ui.News.presenter

import android.util.Log

import eureka.futbolecuadorapp.firebase.matches.MatchInteractor
import eureka.futbolecuadorapp.firebase.matches.MatchManager
import eureka.futbolecuadorapp.firebase.matches.MatchesFirebase
import eureka.futbolecuadorapp.firebase.news.observers.NewsFirebase
import eureka.futbolecuadorapp.firebase.news.observers.NewsInteractor
import eureka.futbolecuadorapp.firebase.news.observers.NewsManager
import eureka.futbolecuadorapp.firebase.news.observers.NewsSponsorFirebase
import eureka.futbolecuadorapp.firebase.news.observers.NewsSponsorInteractor
import eureka.futbolecuadorapp.firebase.news.observers.NewsSponsorManager
import eureka.futbolecuadorapp.firebase.topics.TopicsFirebase
import eureka.futbolecuadorapp.firebase.topics.TopicsInteractor
import eureka.futbolecuadorapp.firebase.topics.TopicsManager
import eureka.futbolecuadorapp.ui.News.NewsContract

class NewsPresenter (view: NewsContract.View):
    NewsContract.Presenter {
    private var view: NewsContract.View? = view
    private var managerNews: NewsManager? =  NewsInteractor(NewsFirebase()).manager
    private var managerMatches: MatchManager? =  MatchInteractor(MatchesFirebase()).manager
    private var managerTopic: TopicsManager? = null
    private var managerNewsSponsor: NewsSponsorManager? =  NewsSponsorInteractor(NewsSponsorFirebase()).manager


    override fun getTopics() {
         // A new manager is built on every call, so getTopics still reaches Firebase after
         // onDestroy has cleared managerTopic.
         managerTopic = TopicsInteractor(TopicsFirebase()).manager
        view?.showProgress()
        managerTopic?.getTopics {
            topics, error ->
            view?.hideProgress()
            if (error!=null){
                Log.i("error getTopics", error.localizedMessage ?: "error")
            }
            // Topics are passed on even when an error was reported, so the view must handle
            // whatever the manager supplies in that case.
            view?.showTopics(topics)
        }
    }

    override fun getNews() {
        view?.showProgress()
        managerNews?.getNews { news, error ->
            view?.hideProgress()
            // Unlike the other loaders, news is only handed to the view when non-null.
            if (news!=null){
                view?.showNews(news)
            }
            if (error!=null){
                Log.i("error", error.localizedMessage ?: "error")
            }
        }
    }

    override fun getMatches() {
        view?.showProgress()
        managerMatches?.getMatches { matches, error ->
            view?.hideProgress()
            if (error!=null){
                Log.i("error getMatches", error.localizedMessage)
            }
            // Matches go to the view whether or not an error occurred.
            view?.showMatches(matches)
        }

    }

    override fun getNewsSponsor() {
        view?.showProgress()
        managerNewsSponsor?.getSponsor { model, error ->
            view?.hideProgress()
            if (error!=null){
                Log.i("error getNewsSponsor", error.localizedMessage)
            }
            view?.showNewsSponsor(model)
        }
    }


    override fun onDestroy() {
        managerTopic = null
        managerNews = null
        // The matches manager is the only one asked to remove its listeners before being dropped,
        // so match updates stop reaching this presenter.
        managerMatches?.removeAllMatchesListeners()
        managerMatches = null
        managerNewsSponsor = null
        view = null
    }
}
