/*
 * Forwards save requests from the notifications view to a topics manager. It shows progress before
 * each call, then hides it and reports success inside the callback given to the manager. The view
 * reference is cleared in onDestroy, so callbacks that arrive after that do nothing.
 */
package eureka.futbolecuadorapp.ui.notifications.presenter

import eureka.futbolecuadorapp.firebase.topics.TopicsFirebase
import eureka.futbolecuadorapp.firebase.topics.TopicsInteractor
import eureka.futbolecuadorapp.firebase.topics.TopicsManager
import eureka.futbolecuadorapp.model.SubTopic
import eureka.futbolecuadorapp.model.TopicCollection
import eureka.futbolecuadorapp.ui.notifications.NotificationsContract

class NotificationsPresenter(view: NotificationsContract.View) :
    NotificationsContract.Presenter {
    private var view: NotificationsContract.View? = view

    /**
     * Built once per presenter and shared by both save methods.
     */
    private var managerTopics: TopicsManager = TopicsInteractor(TopicsFirebase()).manager

    override fun saveSubTopics(subTopics: Array<SubTopic>) {
        view?.showProgress()
        managerTopics.saveSubtopics(subTopics){
            view?.hideProgress()
            view?.topicsSaved()
        }
    }

    override fun saveTopicCollection(collection: Array<TopicCollection>) {
        view?.showProgress()
        managerTopics.saveTopicCollection(collection){
            view?.hideProgress()
            view?.topicsSaved()
        }
    }

    override fun onDestroy() {
        this.view = null
    }
}
