/*
 * Carries the profile detail screen's navigation arguments into and out of a Bundle. toBundle
 * stores the user as a Parcelable and the two optional strings as text. fromBundle reads them back
 * and throws only when the user is absent.
 */
package eureka.futbolecuadorapp.ui.UserProfileDetail.view

import android.os.Bundle
import androidx.navigation.NavArgs
import eureka.futbolecuadorapp.model.UserModel

/**
 * Keys as ProfileFragmentDirections writes them: "user" (required), "location" and "bio".
 */
data class UserProfileDetailFragmentArgs(
    val user: UserModel,
    val location: String?,
    val bio: String?
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putParcelable("user", user)
        putString("location", location)
        putString("bio", bio)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UserProfileDetailFragmentArgs {
            // The class loader is set before reading so that the Parcelable user can be rebuilt as
            // the app's UserModel class.
            bundle.classLoader = UserProfileDetailFragmentArgs::class.java.classLoader
            val user = bundle.get("user") as UserModel?
                ?: throw IllegalArgumentException("Required argument \"user\" is missing or null")
            return UserProfileDetailFragmentArgs(user, bundle.getString("location"), bundle.getString("bio"))
        }
    }
}
