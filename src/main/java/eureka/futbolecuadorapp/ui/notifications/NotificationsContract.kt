/*
 * Defines the view and presenter pair for the notification topic screen: the presenter saves
 * single subtopics or whole topic collections, and the view shows progress and learns when topics
 * were saved.
 */
package eureka.futbolecuadorapp.ui.notifications

import eureka.futbolecuadorapp.helpers.BasePresenter
import eureka.futbolecuadorapp.helpers.BaseView
import eureka.futbolecuadorapp.model.SubTopic
import eureka.futbolecuadorapp.model.TopicCollection

/**
 * Specifies the contract between the view and the presenter.
 */
interface NotificationsContract {
    interface View : BaseView<Presenter> {
        fun hideProgress()

        fun showProgress()

        fun topicsSaved()
    }

    interface Presenter : BasePresenter {
        fun saveSubTopics(subTopics: Array<SubTopic>)
        fun saveTopicCollection(collection: Array<TopicCollection>)

    }
}
