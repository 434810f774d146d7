/*
 * Identifies a team inside a fixture; its logo key is "logo", unlike "team_logo" in TeamH2H.
 */
package eureka.futbolecuadorapp.ui.HeadToHead.model

import android.net.Uri

import com.google.firebase.database.PropertyName

data class TeamInMatch(@PropertyName("team_id") val id: Int? = null,
                       @PropertyName("team_name") val name: String? = null,
                       @PropertyName("logo") val imageURL: Uri? = null)
