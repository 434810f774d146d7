/*
 * Exposes the notifications screen's navigation actions by delegating to the global actions in
 * MobileNavigationDirections. The private constructor leaves only the companion functions usable.
 */
package eureka.futbolecuadorapp.ui.notifications.view

import androidx.navigation.NavDirections
import eureka.futbolecuadorapp.MobileNavigationDirections

class NotificationsFragmentDirections private constructor() {
    companion object {
        fun actionGlobalFullScreenVideoFragment(
            videoURL: String,
            currentSecond: Int = 0
        ): NavDirections = MobileNavigationDirections.actionGlobalFullScreenVideoFragment(videoURL,
            currentSecond)

        fun actionFragmentToMatchDetail(): NavDirections = MobileNavigationDirections.actionFragmentToMatchDetail()
    }
}
