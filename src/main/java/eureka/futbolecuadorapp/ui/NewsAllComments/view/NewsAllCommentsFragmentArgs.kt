/*
 * Carries the one required news item for the all-comments screen and converts it to and from a
 * Bundle or a SavedStateHandle under the key "selectedNews". Writing chooses the Parcelable or
 * Serializable path by checking which interface the NewsModel class implements. Reading first
 * requires the key to be present, then rejects a stored null, and throws IllegalArgumentException
 * with a different message in each case. The write and read methods must use the same key string,
 * or a round trip fails.
 */
package eureka.futbolecuadorapp.ui.NewsAllComments.view

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import eureka.futbolecuadorapp.ui.News.model.NewsModel
import java.io.Serializable

/**
 * Holds a single non-null NewsModel, and the data class compares two args objects by that value.
 */
data class NewsAllCommentsFragmentArgs(
  val selectedNews: NewsModel
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toBundle(): Bundle {
    val result = Bundle()
    // The check runs on the NewsModel class, not on the instance, so the same branch is taken for
    // every call, and Parcelable wins if both interfaces are implemented.
    if (Parcelable::class.java.isAssignableFrom(NewsModel::class.java)) {
      result.putParcelable("selectedNews", this.selectedNews as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(NewsModel::class.java)) {
      result.putSerializable("selectedNews", this.selectedNews as Serializable)
    } else {
      // Reached only when NewsModel implements neither interface, in which case no Bundle is ever
      // produced.
      throw UnsupportedOperationException(NewsModel::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    // Follows the same branch rule as toBundle, but stores the value in the handle instead of a
    // Bundle.
    if (Parcelable::class.java.isAssignableFrom(NewsModel::class.java)) {
      result.set("selectedNews", this.selectedNews as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(NewsModel::class.java)) {
      result.set("selectedNews", this.selectedNews as Serializable)
    } else {
      throw UnsupportedOperationException(NewsModel::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): NewsAllCommentsFragmentArgs {
      // The class loader is set before reading so the app's NewsModel class can be resolved when
      // the stored value is restored.
      bundle.setClassLoader(NewsAllCommentsFragmentArgs::class.java.classLoader)
      val __selectedNews : NewsModel?
      if (bundle.containsKey("selectedNews")) {
        if (Parcelable::class.java.isAssignableFrom(NewsModel::class.java) ||
            Serializable::class.java.isAssignableFrom(NewsModel::class.java)) {
          // Casting to nullable NewsModel lets a stored null reach the explicit check below
          // instead of failing at the cast.
          __selectedNews = bundle.get("selectedNews") as NewsModel?
        } else {
          throw UnsupportedOperationException(NewsModel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is reported apart from a missing key, so the two
        // faults give distinct messages.
        if (__selectedNews == null) {
          throw IllegalArgumentException("Argument \"selectedNews\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"selectedNews\" is missing and does not have an android:defaultValue")
      }
      return NewsAllCommentsFragmentArgs(__selectedNews)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): NewsAllCommentsFragmentArgs {
      val __selectedNews : NewsModel?
      if (savedStateHandle.contains("selectedNews")) {
        if (Parcelable::class.java.isAssignableFrom(NewsModel::class.java) ||
            Serializable::class.java.isAssignableFrom(NewsModel::class.java)) {
          // The typed get returns null for a stored null, which the next check turns into an
          // exception.
          __selectedNews = savedStateHandle.get<NewsModel?>("selectedNews")
        } else {
          throw UnsupportedOperationException(NewsModel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__selectedNews == null) {
          throw IllegalArgumentException("Argument \"selectedNews\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"selectedNews\" is missing and does not have an android:defaultValue")
      }
      return NewsAllCommentsFragmentArgs(__selectedNews)
    }
  }
}
