/*
 * Builds NavDirections for the actions that leave the news screen. Each private data class pairs
 * an action id with a Bundle of arguments. The private constructor leaves the companion functions
 * as the only way to create them. Bundle keys must match the argument names that each destination
 * reads. The last two functions delegate to the global actions in MobileNavigationDirections.
 */
package eureka.futbolecuadorapp.ui.News.view

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import eureka.futbolecuadorapp.MobileNavigationDirections
import eureka.futbolecuadorapp.R
import eureka.futbolecuadorapp.model.Topic
import eureka.futbolecuadorapp.ui.News.model.NewsModel

import java.io.Serializable

class NewsFragmentDirections private constructor() {
  /**
   * Being a data class, two instances with equal selectedNews and newsId compare equal.
   */
  private data class ActionNewsFragmentToNewsDetailFragment(
    val selectedNews: NewsModel?,
    val newsId: String?
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_newsFragment_to_newsDetailFragment

    /**
     * A fresh Bundle is built on every read of arguments.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      // The put method is chosen by the NewsModel class, not by the value, so a null selectedNews
      // still takes the matching branch. If NewsModel is neither Parcelable nor Serializable,
      // reading arguments throws.
      if (Parcelable::class.java.isAssignableFrom(NewsModel::class.java)) {
        result.putParcelable("selectedNews", this.selectedNews as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(NewsModel::class.java)) {
        result.putSerializable("selectedNews", this.selectedNews as Serializable?)
      } else {
        throw UnsupportedOperationException(NewsModel::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // A null newsId is stored as a null string under the key.
      result.putString("newsId", this.newsId)
      return result
    }
  }

  private data class ActionNewsFragmentToWebViewFragment2(
    val url: String
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_newsFragment_to_webViewFragment2

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("url", this.url)
      return result
    }
  }

  private data class ActionNewsFragmentToNotificationsFragment2(
    val topics: Array<Topic>?
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_newsFragment_to_notificationsFragment2

    override val arguments: Bundle get() {
      val result = Bundle()
      // A null topics array is stored as null rather than omitted.
      result.putParcelableArray("topics", this.topics)
      return result
    }
  }

  companion object {
    fun actionNewsFragmentToNewsDetailFragment(
      selectedNews: NewsModel?,
      newsId: String?
    ): NavDirections =
        ActionNewsFragmentToNewsDetailFragment(selectedNews, newsId)

    fun actionNewsFragmentToWebViewFragment2(url: String): NavDirections =
        ActionNewsFragmentToWebViewFragment2(url)

    fun actionNewsFragmentToNotificationsFragment2(topics: Array<Topic>?): NavDirections =
        ActionNewsFragmentToNotificationsFragment2(topics)

    /**
     * This action carries no arguments, so only its id is needed.
     */
    fun actionNewsFragmentToRequestNotificationsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_newsFragment_to_requestNotificationsFragment)

    fun actionFragmentToMatchDetail(): NavDirections =
        MobileNavigationDirections.actionFragmentToMatchDetail()

    /**
     * currentSecond defaults to 0, so callers that pass only videoURL start playback from the
     * beginning.
     */
    fun actionGlobalFullScreenVideoFragment(videoURL: String, currentSecond: Int = 0): NavDirections
        = MobileNavigationDirections.actionGlobalFullScreenVideoFragment(videoURL, currentSecond)
  }
}
