/*
 * One team's lineup, with its coach, starting eleven and substitutes, made Parcelable for Android
 * bundles.
 */
package eureka.futbolecuadorapp.ui.Lineups.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class Lineup(val teamId: Int,
             val coach: String?,
             val startXI: Array<PlayerLineup>,
             val substitutes: Array<PlayerLineup>): Parcelable
