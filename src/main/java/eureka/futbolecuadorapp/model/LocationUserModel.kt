package eureka.futbolecuadorapp.model

/**
 * The stored form of LocationModel, read through UserDataModel.location. Defaults give the
 * no-argument constructor that getValue needs.
 */
data class LocationUserModel(
        val city: String? = null,
        val country: String? = null,
        val state: String? = null,
        val latitude: Float = 0.0f,
        val longitude: Float = 0.0f)
