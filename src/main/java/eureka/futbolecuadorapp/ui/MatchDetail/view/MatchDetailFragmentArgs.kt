/*
 * Carries the three navigation arguments of the match detail screen and converts them to and from
 * a Bundle or a SavedStateHandle under the keys "match", "matchId" and "openLineups". Both readers
 * require the "match" and "matchId" keys to be present but accept a null value under either. A
 * missing "openLineups" key falls back to false, so a caller that passes only the two required
 * keys still gets a usable instance.
 */
package eureka.futbolecuadorapp.ui.MatchDetail.view

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import eureka.futbolecuadorapp.ui.Matches.model.MatchModel
import java.io.Serializable

/**
 * match and matchId are nullable, so a present key mapped to null is accepted; openLineups
 * defaults to false when the class is built directly.
 */
data class MatchDetailFragmentArgs(
  val match: MatchModel?,
  val matchId: String?,
  val openLineups: Boolean = false
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // The check is on the MatchModel class, not on the value, so every call takes the same branch,
    // and a null match is written as a null entry under "match".
    if (Parcelable::class.java.isAssignableFrom(MatchModel::class.java)) {
      result.putParcelable("match", this.match as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(MatchModel::class.java)) {
      result.putSerializable("match", this.match as Serializable?)
    } else {
      throw UnsupportedOperationException(MatchModel::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // matchId is written even when null, so fromBundle still finds the key and reads back null.
    result.putString("matchId", this.matchId)
    result.putBoolean("openLineups", this.openLineups)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(MatchModel::class.java)) {
      result.set("match", this.match as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(MatchModel::class.java)) {
      result.set("match", this.match as Serializable?)
    } else {
      throw UnsupportedOperationException(MatchModel::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.set("matchId", this.matchId)
    result.set("openLineups", this.openLineups)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MatchDetailFragmentArgs {
      // Setting the class loader before any read lets the Bundle unmarshal the app's own
      // MatchModel class.
      bundle.classLoader = MatchDetailFragmentArgs::class.java.classLoader
      val __match : MatchModel?
      if (bundle.containsKey("match")) {
        if (Parcelable::class.java.isAssignableFrom(MatchModel::class.java) ||
            Serializable::class.java.isAssignableFrom(MatchModel::class.java)) {
          __match = bundle.get("match") as MatchModel?
        } else {
          throw UnsupportedOperationException(MatchModel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"match\" is missing and does not have an android:defaultValue")
      }
      val __matchId : String?
      if (bundle.containsKey("matchId")) {
        __matchId = bundle.getString("matchId")
      } else {
        throw IllegalArgumentException("Required argument \"matchId\" is missing and does not have an android:defaultValue")
      }
      val __openLineups : Boolean
      // For example, a Bundle holding only "match" and "matchId" gives openLineups = false.
      if (bundle.containsKey("openLineups")) {
        __openLineups = bundle.getBoolean("openLineups")
      } else {
        __openLineups = false
      }
      return MatchDetailFragmentArgs(__match, __matchId, __openLineups)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MatchDetailFragmentArgs {
      val __match : MatchModel?
      if (savedStateHandle.contains("match")) {
        if (Parcelable::class.java.isAssignableFrom(MatchModel::class.java) ||
            Serializable::class.java.isAssignableFrom(MatchModel::class.java)) {
          __match = savedStateHandle.get<MatchModel?>("match")
        } else {
          throw UnsupportedOperationException(MatchModel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"match\" is missing and does not have an android:defaultValue")
      }
      val __matchId : String?
      if (savedStateHandle.contains("matchId")) {
        __matchId = savedStateHandle.get<String?>("matchId")
      } else {
        throw IllegalArgumentException("Required argument \"matchId\" is missing and does not have an android:defaultValue")
      }
      val __openLineups : Boolean?
      if (savedStateHandle.contains("openLineups")) {
        // A stored null is rejected here rather than read as false, because a SavedStateHandle can
        // hand back null for a Boolean key.
        __openLineups = savedStateHandle.get<Boolean>("openLineups")
        if (__openLineups == null) {
          throw IllegalArgumentException("Argument \"openLineups\" of type boolean does not support null values")
        }
      } else {
        __openLineups = false
      }
      return MatchDetailFragmentArgs(__match, __matchId, __openLineups)
    }
  }
}
