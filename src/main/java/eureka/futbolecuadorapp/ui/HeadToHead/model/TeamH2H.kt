/*
 * Describes one team in a head-to-head record by id, name, logo and statistics.
 */
package eureka.futbolecuadorapp.ui.HeadToHead.model

import android.net.Uri

import com.google.firebase.database.PropertyName

/**
 * Every field has a default, which gives the no-argument constructor Firebase needs.
 */
data class TeamH2H(@PropertyName("team_id") val id: Int? = null,
                   @PropertyName("team_name") val name: String? = null,
                   @PropertyName("team_logo") val imageURL: Uri? = null,
                   @PropertyName("statistics") val statistics: Statistics = Statistics())
