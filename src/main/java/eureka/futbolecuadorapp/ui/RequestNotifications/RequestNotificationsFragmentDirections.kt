/*
 * Provides the navigation actions for the notification request screen by passing both calls to the
 * app-wide MobileNavigationDirections; the video action starts at second 0 unless a start second
 * is given.
 */
package eureka.futbolecuadorapp.ui.RequestNotifications

import androidx.navigation.NavDirections

import eureka.futbolecuadorapp.MobileNavigationDirections

class RequestNotificationsFragmentDirections private constructor() {
    companion object {
        fun actionFragmentToMatchDetail(): NavDirections = MobileNavigationDirections.actionFragmentToMatchDetail()

        fun actionGlobalFullScreenVideoFragment(videoURL: String, currentSecond: Int = 0): NavDirections =
                MobileNavigationDirections.actionGlobalFullScreenVideoFragment(videoURL, currentSecond)
    }
}
