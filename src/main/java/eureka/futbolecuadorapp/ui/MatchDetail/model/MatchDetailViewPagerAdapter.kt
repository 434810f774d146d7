/*
 * Supplies the three tabs of the match detail pager, each a fragment built from the same match id.
 * Under BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible tab is resumed.
 */
package eureka.futbolecuadorapp.ui.MatchDetail.model

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import eureka.futbolecuadorapp.helpers.Constants
import eureka.futbolecuadorapp.ui.HeadToHead.view.H2HFragment
import eureka.futbolecuadorapp.ui.Lineups.view.LineupsFragment
import eureka.futbolecuadorapp.ui.MatchDetailInfo.view.MatchDetailInfoFragment

class MatchDetailViewPagerAdapter(fm: FragmentManager, private val matchId: String) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment {
       // Any position that matches neither the Info nor the Lineups index falls through to H2H.
       // The fixed count of 3 must therefore stay in step with the Constants tab indexes.
       return when (position) {
            Constants.MatchDetailTabs.Info.index -> MatchDetailInfoFragment.newInstance(matchId)
            Constants.MatchDetailTabs.Lineups.index -> LineupsFragment.newInstance(matchId)
            else -> H2HFragment.newInstance(matchId)
        }
    }

    override fun getCount(): Int {
        return 3
    }
}
