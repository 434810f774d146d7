/*
 * Carries a nullable array of Team objects, favoriteTeam, into a navigation destination and reads
 * it back out. toBundle and toSavedStateHandle both store it under the key "favoriteTeam", and
 * fromBundle and fromSavedStateHandle read that same key. Both readers throw if the key is absent,
 * and they rebuild a typed array by casting each element to Team. A key that is present but holds
 * null gives a null favoriteTeam rather than an error.
 */
package eureka.futbolecuadorapp.ui.Teams.view

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import eureka.futbolecuadorapp.model.Team

/**
 * As a data class with an array property, equals and hashCode compare favoriteTeam by array
 * reference, not by element contents.
 */
data class TeamsFragmentArgs(
    val favoriteTeam: Array<Team>?
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putParcelableArray("favoriteTeam", this.favoriteTeam)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("favoriteTeam", this.favoriteTeam)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TeamsFragmentArgs {
            // Setting the app's class loader lets the Bundle unparcel Team instances when
            // getParcelableArray is read.
            bundle.classLoader = TeamsFragmentArgs::class.java.classLoader
            val __favoriteTeam : Array<Team>?
            if (bundle.containsKey("favoriteTeam")) {
                // getParcelableArray returns Array<Parcelable>, so each element is cast to Team to
                // get Array<Team>; any other element type throws ClassCastException.
                __favoriteTeam = bundle.getParcelableArray("favoriteTeam")?.map { it as Team }?.toTypedArray()
            } else {
                throw IllegalArgumentException("Required argument \"favoriteTeam\" is missing and does not have an android:defaultValue")
            }
            return TeamsFragmentArgs(__favoriteTeam)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TeamsFragmentArgs {
            val __favoriteTeam : Array<Team>?
            if (savedStateHandle.contains("favoriteTeam")) {
                // The stored value is taken as Array<Parcelable> unchecked, so a value of another
                // array type fails only at the element casts below.
                @Suppress("UNCHECKED_CAST") val parcelables : Array<Parcelable>? = savedStateHandle["favoriteTeam"]
                __favoriteTeam = parcelables?.map { it as Team }?.toTypedArray ()
            } else {
                throw IllegalArgumentException("Required argument \"favoriteTeam\" is missing and does not have an android:defaultValue")
            }
            return TeamsFragmentArgs(__favoriteTeam)
        }
    }
}
