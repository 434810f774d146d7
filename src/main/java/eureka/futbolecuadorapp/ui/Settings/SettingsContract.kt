/*
 * Defines the contract between the settings screen and its presenter: the presenter loads topics,
 * while the view shows and hides progress and receives the resulting array, which may be null.
 */
package eureka.futbolecuadorapp.ui.Settings

import eureka.futbolecuadorapp.helpers.BasePresenter
import eureka.futbolecuadorapp.helpers.BaseView
import eureka.futbolecuadorapp.model.Topic

interface SettingsContract {
    interface Presenter: BasePresenter {
        fun getTopics()
    }
    interface View: BaseView<Presenter> {
        fun showProgress()
        fun hideProgress()
        fun showTopics(topics: Array<Topic>?)
    }
}
