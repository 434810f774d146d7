/*
 * A radio sponsor as stored in the database: an active flag, a name and two optional URLs.
 */
package eureka.futbolecuadorapp.model

import com.google.firebase.database.PropertyName

data class RadioSponsor(
        @PropertyName("active") val active: Boolean = false,
        @PropertyName("name") val name: String = "",
        @PropertyName("url") val url: String? = null,
        @PropertyName("urlBigBanner") val urlBigBanner: String? = null)
