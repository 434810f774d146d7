/*
 * Exposes the navigation actions available from the all-comments screen, each delegating to the
 * app-wide MobileNavigationDirections.
 */
package eureka.futbolecuadorapp.ui.NewsAllComments.view

import androidx.navigation.NavDirections
import eureka.futbolecuadorapp.MobileNavigationDirections

public class NewsAllCommentsFragmentDirections private constructor() {
  public companion object {
    /**
     * currentSecond defaults to 0, so callers may pass only the URL.
     */
    public fun actionGlobalFullScreenVideoFragment(videoURL: String, currentSecond: Int = 0):
        NavDirections = MobileNavigationDirections.actionGlobalFullScreenVideoFragment(videoURL,
        currentSecond)

    public fun actionFragmentToMatchDetail(): NavDirections =
        MobileNavigationDirections.actionFragmentToMatchDetail()
  }
}
