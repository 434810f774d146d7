/*
 * Builds NavDirections for the two navigation actions that leave the news-detail screen. One goes
 * to the all-comments screen with a non-null NewsModel, the other to the full-screen video with a
 * URL and a start second. The private constructor and private data classes leave the companion
 * factories as the only way to create them. Each direction pairs an action id from R with an
 * arguments Bundle that is rebuilt on every read.
 */
package eureka.futbolecuadorapp.ui.NewsDetail.view

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import eureka.futbolecuadorapp.R
import eureka.futbolecuadorapp.ui.News.model.NewsModel

import java.io.Serializable

class NewsDetailFragmentDirections private constructor() {
    private data class ActionNewsDetailFragmentToNewsAllCommentsFragment(
        val selectedNews: NewsModel
    ) : NavDirections {
        override val actionId: Int = R.id.action_newsDetailFragment_to_newsAllCommentsFragment

        /**
         * Unlike the Args file, selectedNews is non-null here, so the casts are to non-null
         * Parcelable or Serializable.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(NewsModel::class.java)) {
                    result.putParcelable("selectedNews", this.selectedNews as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(NewsModel::class.java)) {
                    result.putSerializable("selectedNews", this.selectedNews as Serializable)
                } else {
                    throw UnsupportedOperationException(NewsModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    private data class ActionNewsDetailFragmentToFullScreenVideoFragment(
        val videoURL: String,
        val currentSecond: Int = 0
    ) : NavDirections {
        override val actionId: Int = R.id.action_newsDetailFragment_to_fullScreenVideoFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("videoURL", this.videoURL)
                result.putInt("currentSecond", this.currentSecond)
                return result
            }
    }

    companion object {
        fun actionNewsDetailFragmentToNewsAllCommentsFragment(selectedNews: NewsModel): NavDirections =
            ActionNewsDetailFragmentToNewsAllCommentsFragment(selectedNews)

        /**
         * The return type is NavDirections, so callers never see the private class, only actionId
         * and arguments.
         */
        fun actionNewsDetailFragmentToFullScreenVideoFragment(videoURL: String, currentSecond: Int =
                0): NavDirections = ActionNewsDetailFragmentToFullScreenVideoFragment(videoURL,
                currentSecond)
    }
}
