/*
 * Carries the full-screen video screen's navigation arguments: a required video URL and a start
 * second that defaults to 0. They convert to and from a Bundle or a SavedStateHandle under the
 * keys "videoURL" and "currentSecond". The to methods write both keys. The from methods read them
 * back, throw IllegalArgumentException when the URL is absent or null, and use 0 when the second
 * is absent. Both sides of a round trip must use the same key strings.
 */
package eureka.futbolecuadorapp

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

public data class FullScreenVideoFragmentArgs(
  public val videoURL: String,
  public val currentSecond: Int = 0
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("videoURL", this.videoURL)
    result.putInt("currentSecond", this.currentSecond)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("videoURL", this.videoURL)
    result.set("currentSecond", this.currentSecond)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): FullScreenVideoFragmentArgs {
      // The loader is set before any read so that the bundle's contents are unparceled with this
      // class's loader.
      bundle.setClassLoader(FullScreenVideoFragmentArgs::class.java.classLoader)
      val __videoURL : String?
      if (bundle.containsKey("videoURL")) {
        __videoURL = bundle.getString("videoURL")
        // A key that is present but holds null is rejected just like a missing one.
        if (__videoURL == null) {
          throw IllegalArgumentException("Argument \"videoURL\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"videoURL\" is missing and does not have an android:defaultValue")
      }
      val __currentSecond : Int
      if (bundle.containsKey("currentSecond")) {
        __currentSecond = bundle.getInt("currentSecond")
      } else {
        // A missing key gives 0, which matches the constructor default.
        __currentSecond = 0
      }
      return FullScreenVideoFragmentArgs(__videoURL, __currentSecond)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        FullScreenVideoFragmentArgs {
      val __videoURL : String?
      if (savedStateHandle.contains("videoURL")) {
        __videoURL = savedStateHandle["videoURL"]
        if (__videoURL == null) {
          throw IllegalArgumentException("Argument \"videoURL\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"videoURL\" is missing and does not have an android:defaultValue")
      }
      val __currentSecond : Int?
      if (savedStateHandle.contains("currentSecond")) {
        __currentSecond = savedStateHandle["currentSecond"]
        // Unlike the Bundle path, where getInt yields a primitive, the handle can hold a null
        // here, so null throws instead of falling back to 0.
        if (__currentSecond == null) {
          throw IllegalArgumentException("Argument \"currentSecond\" of type integer does not support null values")
        }
      } else {
        __currentSecond = 0
      }
      return FullScreenVideoFragmentArgs(__videoURL, __currentSecond)
    }
  }
}
