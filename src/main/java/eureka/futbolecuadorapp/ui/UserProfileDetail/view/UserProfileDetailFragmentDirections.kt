/*
 * Builds the single navigation action from the profile detail to the user location screen, which
 * carries no arguments and only the action's resource id.
 */
package eureka.futbolecuadorapp.ui.UserProfileDetail.view

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import eureka.futbolecuadorapp.R

class UserProfileDetailFragmentDirections private constructor() {
    companion object {
        fun actionUserProfileDetailFragmentToUserLocationFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_userProfileDetailFragment_to_userLocationFragment)
    }
}
