/*
 * Converts the news-detail screen's two navigation arguments, selectedNews and newsId, to and from
 * a Bundle or a SavedStateHandle under those same key names. NewsModel is stored as Parcelable if
 * its class implements Parcelable, otherwise as Serializable, and otherwise an
 * UnsupportedOperationException is thrown. That choice depends on the class, not on the value, so
 * a null selectedNews is stored as null. Reading needs both keys present even when their values
 * are null; a missing key throws IllegalArgumentException.
 */
package eureka.futbolecuadorapp.ui.NewsDetail.view

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import eureka.futbolecuadorapp.ui.News.model.NewsModel

import java.io.Serializable

data class NewsDetailFragmentArgs(
    val selectedNews: NewsModel?,
    val newsId: String?
) : NavArgs {
    /**
     * Example: NewsDetailFragmentArgs(null, "abc") gives a Bundle whose selectedNews key holds
     * null and whose newsId key holds "abc". Because both keys exist, fromBundle rebuilds an equal
     * instance.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a class implementing both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(NewsModel::class.java)) {
            result.putParcelable("selectedNews", this.selectedNews as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(NewsModel::class.java)) {
            result.putSerializable("selectedNews", this.selectedNews as Serializable?)
        } else {
            throw UnsupportedOperationException(NewsModel::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("newsId", this.newsId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(NewsModel::class.java)) {
            result.set("selectedNews", this.selectedNews as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(NewsModel::class.java)) {
            result.set("selectedNews", this.selectedNews as Serializable?)
        } else {
            throw UnsupportedOperationException(NewsModel::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.set("newsId", this.newsId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NewsDetailFragmentArgs {
            // The bundle needs this class's loader so that get can recreate an app-defined
            // Parcelable NewsModel.
            bundle.classLoader = NewsDetailFragmentArgs::class.java.classLoader
            val __selectedNews: NewsModel?
            if (bundle.containsKey("selectedNews")) {
                if (Parcelable::class.java.isAssignableFrom(NewsModel::class.java) ||
                        Serializable::class.java.isAssignableFrom(NewsModel::class.java)) {
                    // The nullable cast lets a stored null through, while a value of another type
                    // throws ClassCastException.
                    __selectedNews = bundle.get("selectedNews") as NewsModel?
                } else {
                    throw UnsupportedOperationException(NewsModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // Only the key's presence is required; a present key whose value is null is
                // accepted.
                throw IllegalArgumentException(
                        "Required argument \"selectedNews\" is missing and does not have an android:defaultValue")
            }
            val __newsId: String?
            if (bundle.containsKey("newsId")) {
                // getString returns the stored null as null, matching the nullable field.
                __newsId = bundle.getString("newsId")
            } else {
                throw IllegalArgumentException(
                        "Required argument \"newsId\" is missing and does not have an android:defaultValue")
            }
            return NewsDetailFragmentArgs(__selectedNews, __newsId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): NewsDetailFragmentArgs {
            val __selectedNews: NewsModel?
            if (savedStateHandle.contains("selectedNews")) {
                if (Parcelable::class.java.isAssignableFrom(NewsModel::class.java) ||
                        Serializable::class.java.isAssignableFrom(NewsModel::class.java)) {
                    // Same rule as fromBundle, except the SavedStateHandle returns the object
                    // directly, so no class loader step is needed.
                    __selectedNews = savedStateHandle.get<NewsModel?>("selectedNews")
                } else {
                    throw UnsupportedOperationException(NewsModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException(
                        "Required argument \"selectedNews\" is missing and does not have an android:defaultValue")
            }
            val __newsId: String?
            if (savedStateHandle.contains("newsId")) {
                // Any value under newsId is read as String?; only a missing key is rejected.
                __newsId = savedStateHandle["newsId"]
            } else {
                throw IllegalArgumentException(
                        "Required argument \"newsId\" is missing and does not have an android:defaultValue")
            }
            return NewsDetailFragmentArgs(__selectedNews, __newsId)
        }
    }
}
