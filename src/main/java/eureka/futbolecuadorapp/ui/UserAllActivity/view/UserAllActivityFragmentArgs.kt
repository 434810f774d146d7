/*
 * Carries a required, non-null array of UserActivityModel under the key "user_activity" between
 * navigation and the destination fragment. The writers store the array under that key, and each
 * reader first rejects a missing key and then rejects a null value, both with
 * IllegalArgumentException. For example, a Bundle whose "user_activity" entry maps to null passes
 * the containsKey check, yields null, and then fails the null check.
 */
package eureka.futbolecuadorapp.ui.UserAllActivity.view

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import eureka.futbolecuadorapp.model.UserActivityModel

/**
 * Equality and hashCode treat userActivity by array reference, as with any array property in a
 * data class.
 */
data class UserAllActivityFragmentArgs(
    val userActivity: Array<UserActivityModel>
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putParcelableArray("user_activity", this.userActivity)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("user_activity", this.userActivity)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UserAllActivityFragmentArgs {
            // The class loader must be set before getParcelableArray so UserActivityModel parcels
            // can be recreated.
            bundle.classLoader = UserAllActivityFragmentArgs::class.java.classLoader
            val __userActivity : Array<UserActivityModel>?
            if (bundle.containsKey("user_activity")) {
                // Each Parcelable is cast to UserActivityModel; a foreign element type throws
                // ClassCastException.
                __userActivity =
                    bundle.getParcelableArray("user_activity")?.map { it as UserActivityModel }
                        ?.toTypedArray()
            } else {
                throw IllegalArgumentException("Required argument \"user_activity\" is missing and does not have an android:defaultValue")
            }
            // A present but null value is rejected here, since the constructor only accepts a
            // non-null array.
            if (__userActivity == null) {
                throw IllegalArgumentException("Argument \"user_activity\" is marked as non-null but was passed a null value.")
            }
            return UserAllActivityFragmentArgs(__userActivity)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): UserAllActivityFragmentArgs {
            val __userActivity : Array<UserActivityModel>?
            if (savedStateHandle.contains("user_activity")) {
                // This cast is unchecked, so a wrongly typed stored value surfaces later as a
                // ClassCastException during the element casts.
                @Suppress("UNCHECKED_CAST") val parcelables : Array<Parcelable>? =
                    savedStateHandle["user_activity"]
                __userActivity = parcelables?.map { it as UserActivityModel }?.toTypedArray ()
            } else {
                throw IllegalArgumentException("Required argument \"user_activity\" is missing and does not have an android:defaultValue")
            }
            if (__userActivity == null) {
                throw IllegalArgumentException("Argument \"user_activity\" is marked as non-null but was passed a null value")
            }
            return UserAllActivityFragmentArgs(__userActivity)
        }
    }
}
