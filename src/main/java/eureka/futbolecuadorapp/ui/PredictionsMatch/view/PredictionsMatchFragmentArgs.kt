/*
 * Holds the two navigation arguments, a match and an array of user predictions. It converts them
 * to and from a Bundle or a SavedStateHandle under the keys "match" and "predictions". On writing,
 * the code checks whether MatchModel is Parcelable or Serializable and stores the match
 * accordingly. On reading, both keys are required, and a missing key or a null value raises
 * IllegalArgumentException. Predictions are stored as a Parcelable array and read back by casting
 * each element to PredictionUser.
 */
package eureka.futbolecuadorapp.ui.PredictionsMatch.view

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import eureka.futbolecuadorapp.model.PredictionUser
import eureka.futbolecuadorapp.ui.Matches.model.MatchModel

import java.io.Serializable

import kotlin.jvm.JvmStatic

/**
 * Data-class equality compares the predictions array by reference, so two instances holding equal
 * but distinct arrays are not equal.
 */
data class PredictionsMatchFragmentArgs(
  val match: MatchModel,
  val predictions: Array<PredictionUser>
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // The test is on the class, not the instance, so the same branch is taken every time. The else
    // branch throws only when MatchModel implements neither interface.
    if (Parcelable::class.java.isAssignableFrom(MatchModel::class.java)) {
      result.putParcelable("match", this.match as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(MatchModel::class.java)) {
      result.putSerializable("match", this.match as Serializable)
    } else {
      throw UnsupportedOperationException(MatchModel::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // Read back in fromBundle with getParcelableArray, with each element cast to PredictionUser.
    result.putParcelableArray("predictions", this.predictions)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(MatchModel::class.java)) {
      result.set("match", this.match as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(MatchModel::class.java)) {
      result.set("match", this.match as Serializable)
    } else {
      throw UnsupportedOperationException(MatchModel::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // The array object itself is stored; fromSavedStateHandle reads it as Array<Parcelable>.
    result.set("predictions", this.predictions)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PredictionsMatchFragmentArgs {
      // Setting the class loader lets the Bundle unmarshal the app's own Parcelable classes.
      bundle.classLoader = PredictionsMatchFragmentArgs::class.java.classLoader
      val __match : MatchModel?
      if (bundle.containsKey("match")) {
        if (Parcelable::class.java.isAssignableFrom(MatchModel::class.java) ||
            Serializable::class.java.isAssignableFrom(MatchModel::class.java)) {
          // Whatever object is stored under the key is cast, so a value of another type fails with
          // ClassCastException.
          __match = bundle.get("match") as MatchModel?
        } else {
          throw UnsupportedOperationException(MatchModel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present with a null value is rejected separately from a missing key.
        if (__match == null) {
          throw IllegalArgumentException("Argument \"match\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"match\" is missing and does not have an android:defaultValue")
      }
      val __predictions : Array<PredictionUser>?
      if (bundle.containsKey("predictions")) {
        // Each element is cast, and a non-PredictionUser element throws ClassCastException. A null
        // array becomes null and is rejected below, while an empty array passes as an empty array.
        __predictions = bundle.getParcelableArray("predictions")?.map {
            it as PredictionUser
            }?.toTypedArray()
        if (__predictions == null) {
          throw IllegalArgumentException("Argument \"predictions\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"predictions\" is missing and does not have an android:defaultValue")
      }
      return PredictionsMatchFragmentArgs(__match, __predictions)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PredictionsMatchFragmentArgs {
      val __match : MatchModel?
      if (savedStateHandle.contains("match")) {
        if (Parcelable::class.java.isAssignableFrom(MatchModel::class.java) ||
            Serializable::class.java.isAssignableFrom(MatchModel::class.java)) {
          __match = savedStateHandle.get<MatchModel?>("match")
        } else {
          throw UnsupportedOperationException(MatchModel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__match == null) {
          throw IllegalArgumentException("Argument \"match\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"match\" is missing and does not have an android:defaultValue")
      }
      val __predictions : Array<PredictionUser>?
      if (savedStateHandle.contains("predictions")) {
        // The stored array is copied into a new typed array. For example, three stored elements
        // give a new Array<PredictionUser> of three.
        __predictions = savedStateHandle.get<Array<Parcelable>?>("predictions")?.map {
            it as PredictionUser
            }?.toTypedArray()
        if (__predictions == null) {
          throw IllegalArgumentException("Argument \"predictions\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"predictions\" is missing and does not have an android:defaultValue")
      }
      return PredictionsMatchFragmentArgs(__match, __predictions)
    }
  }
}
