/*
 * Holds a user's email, bio and location for Firebase Realtime Database mapping; every property
 * has a default, so a no-argument constructor exists.
 */
package eureka.futbolecuadorapp.model

import com.google.firebase.database.PropertyName

data class UserDataModel(@field:PropertyName("email")
                         val email: String?  = "",
                         @field:PropertyName("bio")
                         val bio: String?  = "",
                         @field:PropertyName("location")
                         val location: LocationUserModel? = LocationUserModel(null, null, null, 0.0f, 0.0f)
)
