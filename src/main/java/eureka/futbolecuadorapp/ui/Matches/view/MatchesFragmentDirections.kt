/*
 * Builds the NavDirections for the two navigations out of the matches screen. The match-detail
 * action carries no arguments. The positions action wraps its URL in a private data class whose
 * arguments Bundle goes to navigation. The private constructor leaves only the companion factories
 * usable.
 */
package eureka.futbolecuadorapp.ui.Matches.view

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import eureka.futbolecuadorapp.R

class MatchesFragmentDirections private constructor() {
    private data class ActionMatchesFragmentToPositionsFragment(val urlPositions: String) : NavDirections {
        override val actionId = R.id.action_matchesFragment_to_positionsFragment

        /**
         * A new Bundle is built on every read, holding urlPositions under a key of the same name.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("urlPositions", this.urlPositions)
                return result
            }
    }

    companion object {
        fun actionFragmentToMatchDetail(): NavDirections =
            ActionOnlyNavDirections(R.id.action_fragment_to_match_detail)

        fun actionMatchesFragmentToPositionsFragment(urlPositions: String):
                NavDirections = ActionMatchesFragmentToPositionsFragment(urlPositions)
    }
}
