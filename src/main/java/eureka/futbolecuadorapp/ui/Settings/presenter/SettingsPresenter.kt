/*
 * Loads notification topics for the settings view. getTopics shows progress, asks the topics
 * manager, and in the callback hides progress and passes the topics on. onDestroy drops the view
 * reference, and every view call is null-safe, so a callback that arrives later does nothing.
 */
package eureka.futbolecuadorapp.ui.Settings.presenter

import eureka.futbolecuadorapp.firebase.topics.TopicsFirebase
import eureka.futbolecuadorapp.firebase.topics.TopicsInteractor
import eureka.futbolecuadorapp.firebase.topics.TopicsManager
import eureka.futbolecuadorapp.model.Topic
import eureka.futbolecuadorapp.ui.Settings.SettingsContract

class SettingsPresenter(
    view: SettingsContract.View
): SettingsContract.Presenter {

    private var view: SettingsContract.View? = view

    private var managerTopics: TopicsManager = TopicsInteractor(TopicsFirebase()).manager

    override fun getTopics() {

        view?.showProgress()

        // The callback's second argument is ignored; the view only receives the topics array,
        // which may be null.
        managerTopics.getTopics{topics: Array<Topic>?, _ ->
            view?.hideProgress()
            view?.showTopics(topics)
        }

    }

    override fun onDestroy() {
        view = null
    }
}
