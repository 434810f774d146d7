/*
 * Builds the NavDirections that move from the user activity list to the news detail destination.
 * The companion factory wraps a nullable NewsModel and a nullable news id in a private action
 * object. That object exposes a fixed action id and builds a fresh arguments Bundle each time
 * arguments is read.
 */
package eureka.futbolecuadorapp.ui.UserAllActivity.view

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import eureka.futbolecuadorapp.R
import eureka.futbolecuadorapp.ui.News.model.NewsModel
import java.io.Serializable

/**
 * The private constructor leaves the companion factory as the only way to obtain directions.
 */
class UserAllActivityFragmentDirections private constructor() {
    companion object {
        fun actionUserAllActivityFragmentToNewsDetailFragment2(selectedNews:
                NewsModel?, newsId: String?): NavDirections =
	ActionUserAllActivityFragmentToNewsDetailFragment2(selectedNews,
	newsId)
    }

    private data class ActionUserAllActivityFragmentToNewsDetailFragment2(
            val selectedNews:
    NewsModel?,
                val newsId: String?) : NavDirections {

        /**
         * The navigation graph resolves this resource id to the news detail destination.
         */
        override val actionId: Int = R.id.action_userAllActivityFragment_to_newsDetailFragment2

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // NewsModel's type is checked at runtime, and Parcelable is tested first, so it
                // wins if NewsModel implements both; if it implements neither, reading arguments
                // throws UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(NewsModel::class.java)) {
                    // A null selectedNews is still written, as a null value under the
                    // "selectedNews" key.
                    result.putParcelable("selectedNews", this.selectedNews as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(NewsModel::class.java)) {
                    result.putSerializable("selectedNews", this.selectedNews as Serializable?)
                } else {
                    throw UnsupportedOperationException(
                            NewsModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // newsId may be null and is stored as a null String under "newsId".
                result.putString("newsId", this.newsId)
                return result
            }
    }
}
