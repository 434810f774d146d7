/*
 * Groups a team's played, win, draw and loss tallies, each a Games value tagged with its Firebase
 * key.
 */
package eureka.futbolecuadorapp.ui.HeadToHead.model

import com.google.firebase.database.PropertyName

data class Statistics(@PropertyName("played") val played: Games = Games(),
                      @PropertyName("wins") val wins: Games = Games(),
                      @PropertyName("draws") val draws: Games = Games(),
                      @PropertyName("loses") val loses: Games = Games())
