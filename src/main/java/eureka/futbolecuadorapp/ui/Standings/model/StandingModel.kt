/*
 * Holds one championship entry read from Firebase; defaults give the no-argument constructor the
 * database mapper needs, and each field is bound to its stored key.
 */
package eureka.futbolecuadorapp.ui.Standings.model

import com.google.firebase.database.PropertyName

data class StandingModel(@field:PropertyName("name") val name: String = "",
                         @field:PropertyName("url") val url: String = "",
                         @field:PropertyName("imageURL") val imageURL: String = "",
                         @field:PropertyName("position") val position: Int = 0)
