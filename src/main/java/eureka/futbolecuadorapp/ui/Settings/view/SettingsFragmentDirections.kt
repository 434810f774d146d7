/*
 * Builds the navigation action from settings to the notifications screen. A private data class
 * pairs the action id with a Bundle that holds the topics as a parcelable array under the key
 * "topics". The Bundle is built again on each read of arguments. The companion function is the
 * only way to create this action.
 */
package eureka.futbolecuadorapp.ui.Settings.view

import android.os.Bundle

import androidx.navigation.NavDirections

import eureka.futbolecuadorapp.R
import eureka.futbolecuadorapp.model.Topic

class SettingsFragmentDirections private constructor() {
    private data class ActionSettingsFragmentToNotificationsFragment(
            val topics: Array<Topic>?
    ) : NavDirections {
        override val actionId: Int get() = R.id.action_settingsFragment_to_notificationsFragment

        @Suppress("UNCHECKED_CAST")
        override val arguments: Bundle get() {
            val result = Bundle()
            // A null topics array is stored as null under the same key.
            result.putParcelableArray("topics", this.topics)
            return result
        }
    }

    companion object {
        fun actionSettingsFragmentToNotificationsFragment(topics: Array<Topic>?): NavDirections
                = ActionSettingsFragmentToNotificationsFragment(topics)
    }
}
