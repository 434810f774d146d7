/*
 * Exposes the navigation actions available from the video screen; both delegate to
 * MobileNavigationDirections' global actions.
 */
package eureka.futbolecuadorapp

import androidx.navigation.NavDirections

public class FullScreenVideoFragmentDirections private constructor() {
  public companion object {
    public fun actionFragmentToMatchDetail(): NavDirections =
        MobileNavigationDirections.actionFragmentToMatchDetail()

    /**
     * The same defaults apply here, so a call with only a URL starts at second 0.
     */
    public fun actionGlobalFullScreenVideoFragment(videoURL: String, currentSecond: Int = 0):
        NavDirections = MobileNavigationDirections.actionGlobalFullScreenVideoFragment(videoURL,
        currentSecond)
  }
}
