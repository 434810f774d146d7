/*
 * Carries the one required urlPositions argument for the positions screen. It converts the
 * argument to and from a Bundle or a SavedStateHandle under the same key, so each reader reads
 * back what its writer stored.
 */
package eureka.futbolecuadorapp.ui.Standings.view

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class PositionsFragmentArgs(
  val urlPositions: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("urlPositions", this.urlPositions)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("urlPositions", this.urlPositions)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PositionsFragmentArgs {
      // The class loader is set on the bundle before any value is read from it.
      bundle.setClassLoader(PositionsFragmentArgs::class.java.classLoader)
      val __urlPositions : String?
      if (bundle.containsKey("urlPositions")) {
        __urlPositions = bundle.getString("urlPositions")
        if (__urlPositions == null) {
          throw IllegalArgumentException("Argument \"urlPositions\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"urlPositions\" is missing and does not have an android:defaultValue")
      }
      return PositionsFragmentArgs(__urlPositions)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PositionsFragmentArgs {
      val __urlPositions : String?
      if (savedStateHandle.contains("urlPositions")) {
        __urlPositions = savedStateHandle["urlPositions"]
        if (__urlPositions == null) {
          throw IllegalArgumentException("Argument \"urlPositions\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"urlPositions\" is missing and does not have an android:defaultValue")
      }
      return PositionsFragmentArgs(__urlPositions)
    }
  }
}
