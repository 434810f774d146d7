package eureka.futbolecuadorapp.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A place found by LocationHelper. Saved with setValue under UserData/<userId>/location and read
 * back as LocationUserModel, so both keep the same property names.
 */
@Parcelize
data class LocationModel(
        val city: String?,
        val country: String?,
        val state: String?,
        val latitude: Float,
        val longitude: Float) : Parcelable
