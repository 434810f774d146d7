/*
 * Supplies a two-page pager: position 0 builds a new ProfileInfoFragment, every other position a
 * SettingsFragment, and getCount keeps the pages to these two.
 */
package eureka.futbolecuadorapp.ui.Profile.model

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import eureka.futbolecuadorapp.ui.ProfileInfo.view.ProfileInfoFragment
import eureka.futbolecuadorapp.ui.Settings.view.SettingsFragment

class ProfileViewAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
    override fun getItem(position: Int): Fragment = if(position == 0) ProfileInfoFragment() else SettingsFragment()

    override fun getCount(): Int = 2
}
