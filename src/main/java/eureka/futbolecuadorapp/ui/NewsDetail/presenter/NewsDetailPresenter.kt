/*
 * Links a news-detail view to Firebase-backed managers for news, a sponsor item, user data,
 * prediction accuracy and share links. Each request shows progress on the view and calls a manager
 * with a callback. When that callback fires, it hides progress and passes the result or an error
 * message to the view. The news and sponsor managers exist only after onViewCreated, so getNews
 * and getNewsSponsor must follow it. onDestroy clears the view, so callbacks that arrive later do
 * nothing.
 */
package eureka.futbolecuadorapp.ui.NewsDetail.presenter

import android.net.Uri
import android.util.Log

import eureka.futbolecuadorapp.firebase.dynamicLinks.DynamicLinkFirebase
import eureka.futbolecuadorapp.firebase.news.observers.NewsFirebase
import eureka.futbolecuadorapp.firebase.news.observers.NewsInteractor
import eureka.futbolecuadorapp.firebase.news.observers.NewsManager
import eureka.futbolecuadorapp.firebase.news.observers.NewsSponsorFirebase
import eureka.futbolecuadorapp.firebase.news.observers.NewsSponsorInteractor
import eureka.futbolecuadorapp.firebase.news.observers.NewsSponsorManager
import eureka.futbolecuadorapp.firebase.prediction.PredictionsByUserFirebase
import eureka.futbolecuadorapp.firebase.prediction.PredictionsByUserInteractor
import eureka.futbolecuadorapp.firebase.prediction.PredictionsByUserManager
import eureka.futbolecuadorapp.firebase.userData.UserDataFirebase
import eureka.futbolecuadorapp.firebase.userData.UserDataInteractor
import eureka.futbolecuadorapp.firebase.userData.UserDataManager
import eureka.futbolecuadorapp.model.PredictionByUserAccuracy
import eureka.futbolecuadorapp.model.Team
import eureka.futbolecuadorapp.model.UserDataModel
import eureka.futbolecuadorapp.ui.News.model.NewsModel
import eureka.futbolecuadorapp.ui.NewsDetail.NewsDetailContract

class NewsDetailPresenter(view: NewsDetailContract.View): NewsDetailContract.Presenter {

    /**
     * Nullable so onDestroy can drop it; every callback reaches the view through a null-safe call,
     * so results arriving after onDestroy are ignored.
     */
    private var view: NewsDetailContract.View? = view
    private var firebaseDynamicLink: DynamicLinkFirebase = DynamicLinkFirebase()
    private val managerUserData:UserDataManager =  UserDataInteractor(UserDataFirebase()).manager
    private val managerPredictionsByUser:PredictionsByUserManager = PredictionsByUserInteractor(PredictionsByUserFirebase()).manager
    /**
     * Stays null until onViewCreated; until then the manager calls in getNews and getNewsSponsor
     * are skipped by the null-safe call.
     */
    private var managerNews: NewsManager? = null
    private var managerNewsSponsor: NewsSponsorManager? = null

    override fun onViewCreated() {
        managerNews = NewsInteractor(NewsFirebase()).manager
        managerNewsSponsor = NewsSponsorInteractor(NewsSponsorFirebase()).manager
    }

    override fun didSelectShareNews(news: NewsModel) {
        this.view?.showProgress()
        // The news id goes into the id query parameter; the title and image URL go to the link
        // builder with it.
        val url = "https://news-app.example/news?id=${news.id}"
        firebaseDynamicLink.getDynamicLink(url, news.title, news.imageURL) { uri, e ->
            this.view?.hideProgress()
            // The uri check and the error check are independent, so a callback carrying both would
            // share the link and also show the message.
            if (uri != null) {
                this.view?.shareNews(uri)
            }
            if (e != null) {
                this.view?.showMessage(e.localizedMessage)
            }
        }
    }

    override fun getNews(newsId: String){
        this.view?.showProgress()
        managerNews?.getNewsWithId(newsId){ new, e ->
            this.view?.hideProgress()
            // A missing news arrives as (null, null); the view shows the link message for it.
            if (e == null) this.view?.showNews(new)
            if (e != null) this.view?.showMessage(e.localizedMessage)
        }
    }

    override fun getNewsSponsor() {
        this.view?.showProgress()
        // The sponsor is passed to showNews whether or not an error came back; an error is only
        // logged and never shown to the user.
        managerNewsSponsor?.getSponsor { sponsor, e ->
            this.view?.hideProgress()
            this.view?.showNews(sponsor)
            if (e != null) Log.i("error getNewsSponsor detail news", e.localizedMessage)
        }
    }

    override fun getUserData(id: String) {
        this.view?.showProgress()
        this.managerUserData.getUserData(id) { userDataModel, team, error ->
            this.view?.hideProgress()
            if (error != null) {
                this.view?.showMessage(error.localizedMessage)
            }
            // The team reaches the view only together with a non-null user model; an error and a
            // model in the same callback produce both a message and the data.
            if (userDataModel != null) {
                this.view?.showUserData(userDataModel, team)
            }
        }
    }

    override fun getPredictionByUserAccuracy(userId: String) {
        this.view?.showProgress()
        managerPredictionsByUser.getPredictionAccuracyByUser(userId) { accuracy, e ->
            this.view?.hideProgress()
            if (e != null) {
                // localizedMessage can be null, so the log gets this fallback text instead.
                val error = e.localizedMessage ?: "firebase rule permission"
                Log.i("error", error)
            }
            // The accuracy is forwarded even when an error was logged just above.
            this.view?.showPredictionAccuracyByUser(accuracy)
        }
    }

    override fun onDestroy() {
        // The news manager removes its listener; the sponsor manager is only dropped.
        managerNews?.removeNewsWithListener()
        managerNewsSponsor = null
        this.view = null
    }
}
