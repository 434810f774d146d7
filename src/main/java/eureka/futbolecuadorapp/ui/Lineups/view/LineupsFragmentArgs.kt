/*
 * Converts between a typed pair of required navigation arguments and the Bundle or
 * SavedStateHandle that carries them. The arguments are an array of Lineup and a MatchModel,
 * stored under the keys "lineups" and "match". toBundle and toSavedStateHandle write them, and
 * fromBundle and fromSavedStateHandle read them back under the same keys. Either read path throws
 * IllegalArgumentException if a key is absent or holds null. Both paths store MatchModel as
 * Parcelable if its class implements it, else as Serializable, else throw
 * UnsupportedOperationException.
 */
package eureka.futbolecuadorapp.ui.Lineups.view

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import eureka.futbolecuadorapp.ui.Lineups.model.Lineup
import eureka.futbolecuadorapp.ui.Matches.model.MatchModel
import java.io.Serializable

data class LineupsFragmentArgs(
  val lineups: Array<Lineup>,
  val match: MatchModel
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putParcelableArray("lineups", this.lineups)
    // The test is on the MatchModel class, not on this instance, and Parcelable is tried first, so
    // a class implementing both is always written as Parcelable.
    if (Parcelable::class.java.isAssignableFrom(MatchModel::class.java)) {
      result.putParcelable("match", this.match as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(MatchModel::class.java)) {
      result.putSerializable("match", this.match as Serializable)
    } else {
      throw UnsupportedOperationException(MatchModel::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("lineups", this.lineups)
    if (Parcelable::class.java.isAssignableFrom(MatchModel::class.java)) {
      result.set("match", this.match as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(MatchModel::class.java)) {
      result.set("match", this.match as Serializable)
    } else {
      throw UnsupportedOperationException(MatchModel::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): LineupsFragmentArgs {
      // Bundle uses this loader when it unmarshals, so the stored Lineup and MatchModel objects
      // can be recreated with the app's own classes.
      bundle.setClassLoader(LineupsFragmentArgs::class.java.classLoader)
      val __lineups : Array<Lineup>
      if (bundle.containsKey("lineups")) {
        val __lineups_ = bundle.getParcelableArray("lineups")
        if (__lineups_ != null) {
          // getParcelableArray returns Array<Parcelable>, so each element is cast one by one. An
          // element of another type throws ClassCastException, and an empty stored array gives an
          // empty lineups array, which is accepted.
          __lineups = __lineups_.map { it as Lineup }.toTypedArray()
        } else {
          throw IllegalArgumentException("Argument \"lineups\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"lineups\" is missing and does not have an android:defaultValue")
      }
      val __match : MatchModel?
      if (bundle.containsKey("match")) {
        if (Parcelable::class.java.isAssignableFrom(MatchModel::class.java) ||
            Serializable::class.java.isAssignableFrom(MatchModel::class.java)) {
          // bundle.get returns whatever was stored, so the cast throws ClassCastException when the
          // key holds some other type.
          __match = bundle.get("match") as MatchModel?
        } else {
          throw UnsupportedOperationException(MatchModel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // This check runs after the type check, so a key that is present but holds null gives
        // IllegalArgumentException rather than a missing-key error.
        if (__match == null) {
          throw IllegalArgumentException("Argument \"match\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"match\" is missing and does not have an android:defaultValue")
      }
      return LineupsFragmentArgs(__lineups, __match)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): LineupsFragmentArgs {
      val __lineups : Array<Lineup>
      if (savedStateHandle.contains("lineups")) {
        // toSavedStateHandle stores Array<Lineup>, which is read here as Array<Parcelable>, and
        // every element is cast back to Lineup.
        val __lineups_ = savedStateHandle.get<Array<Parcelable>?>("lineups")
        if (__lineups_ != null) {
          __lineups = __lineups_.map { it as Lineup }.toTypedArray()
        } else {
          throw IllegalArgumentException("Argument \"lineups\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"lineups\" is missing and does not have an android:defaultValue")
      }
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
      return LineupsFragmentArgs(__lineups, __match)
    }
  }
}
