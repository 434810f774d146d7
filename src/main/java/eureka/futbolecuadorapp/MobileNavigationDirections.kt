/*
 * Builds the navigation actions of the mobile graph. One is a global jump to the full-screen video
 * screen that carries a URL and a start second; the other is an argument-free action to match
 * detail.
 */
package eureka.futbolecuadorapp

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class MobileNavigationDirections private constructor() {
  public companion object {
    public fun actionGlobalFullScreenVideoFragment(videoURL: String, currentSecond: Int = 0):
        NavDirections = ActionGlobalFullScreenVideoFragment(videoURL, currentSecond)

    public fun actionFragmentToMatchDetail(): NavDirections =
        ActionOnlyNavDirections(R.id.action_fragment_to_match_detail)
  }

  private data class ActionGlobalFullScreenVideoFragment(
    public val videoURL: String,
    public val currentSecond: Int = 0
  ) : NavDirections {
    public override val actionId: Int = R.id.action_global_fullScreenVideoFragment

    /**
     * Each read builds a new Bundle under the keys "videoURL" and "currentSecond"; for example,
     * ("u", 42) yields exactly those two entries.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("videoURL", this.videoURL)
        result.putInt("currentSecond", this.currentSecond)
        return result
      }
  }
}
