/*
 * Holds home, away and total counts read from same-named database fields, each null when absent.
 */
package eureka.futbolecuadorapp.ui.HeadToHead.model

import com.google.firebase.database.PropertyName

data class Games(
    @field:PropertyName("home")
    val home: Int? = null,
    @field:PropertyName("away")
    val away: Int? = null,
    @field:PropertyName("total")
    val total: Int? = null
)
