/*
 * Builds navigation actions from the profile screen to five destinations, each a NavDirections
 * pairing a graph action id with a Bundle of arguments. Callers go through the companion factory
 * methods, since the outer constructor and all action classes are private. Each arguments getter
 * builds a new Bundle on every read, under fixed keys that the destination screens must read with
 * the same names. Arrays are stored as Parcelable arrays, while single model objects are stored as
 * Parcelable or Serializable depending on how their class is declared, checked at run time.
 */
package eureka.futbolecuadorapp.ui.Profile.view

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import eureka.futbolecuadorapp.R
import eureka.futbolecuadorapp.model.Team
import eureka.futbolecuadorapp.model.Topic
import eureka.futbolecuadorapp.model.UserActivityModel
import eureka.futbolecuadorapp.model.UserModel
import eureka.futbolecuadorapp.ui.News.model.NewsModel

import java.io.Serializable

class ProfileFragmentDirections private constructor() {

    companion object {
        fun actionProfileFragment2ToNotificationsFragment3(topics:Array<Topic>?): NavDirections = ActionProfileFragment2ToNotificationsFragment3(topics)
        fun actionProfileFragment2ToUserProfileDetailFragment(user:UserModel, location:String?, bio:String?):NavDirections = ActionProfileFragment2ToUserProfileDetailFragment(user, location, bio)
        fun actionProfileFragment2ToNewsDetailFragment2(selectedNews: NewsModel?, newsId: String?):NavDirections = ActionProfileFragment2ToNewsDetailFragment2(selectedNews, newsId)
        fun actionProfileFragment2ToUserAllActivityFragment(userActivity: Array<UserActivityModel>):NavDirections = ActionProfileFragment2ToUserAllActivityFragment(userActivity)
        fun actionProfileFragment2ToTeamsFragment(favoriteTeam: Array<Team>?):NavDirections = ActionProfileFragment2ToTeamsFragment(favoriteTeam)
    }

    private data class ActionProfileFragment2ToNotificationsFragment3(val topics:Array<Topic>?) : NavDirections {
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // putParcelableArray accepts null, so a missing topics array reaches the
                // destination as a null value under the topics key.
                result.putParcelableArray("topics", this.topics)
                return result
            }

        /**
         * The id names an action in the navigation graph; the graph, not this class, decides the
         * destination.
         */
        override val actionId = R.id.action_profileFragment2_to_notificationsFragment3

    }

    private data class ActionProfileFragment2ToUserProfileDetailFragment(val user:UserModel, val location:String?, val bio:String?) : NavDirections {
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The check looks at the UserModel class rather than the instance, so which branch
                // runs is fixed by UserModel's declaration, with Parcelable tried first.
                if (Parcelable::class.java.isAssignableFrom(UserModel::class.java)) {
                    result.putParcelable("user", this.user as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(UserModel::class.java)) {
                    result.putSerializable("user", this.user as Serializable)
                } else {
                    // The exception is raised when arguments is read, during navigation, not when
                    // the factory method builds the action.
                    throw UnsupportedOperationException(UserModel::class.java.name+" must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putString("location", this.location)
                result.putString("bio", this.bio)
                return result
            }

        override val actionId = R.id.action_profileFragment2_to_userProfileDetailFragment

    }

    private data class ActionProfileFragment2ToNewsDetailFragment2(val selectedNews: NewsModel?, val newsId: String?) : NavDirections {
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(NewsModel::class.java)) {
                    // The nullable cast keeps a null selectedNews legal, storing null under the
                    // selectedNews key instead of failing.
                    result.putParcelable("selectedNews", this.selectedNews as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(NewsModel::class.java)) {
                    result.putSerializable("selectedNews", this.selectedNews as Serializable?)
                } else {
                    throw UnsupportedOperationException(NewsModel::class.java.name+" must implement Parcelable or Serializable or must be an Enum.")
                }
                // newsId is stored as is, so a null id is passed on to the destination too.
                result.putString("newsId", this.newsId)
                return result
            }

        override val actionId = R.id.action_profileFragment2_to_newsDetailFragment2

    }

    private data class ActionProfileFragment2ToUserAllActivityFragment(val userActivity: Array<UserActivityModel>) : NavDirections {
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // This key uses an underscore, unlike the other keys here, and the destination
                // must read it exactly as user_activity; the array itself is never null.
                result.putParcelableArray("user_activity", this.userActivity)
                return result
            }

        override val actionId = R.id.action_profileFragment2_to_userAllActivityFragment

    }

    private data class ActionProfileFragment2ToTeamsFragment(val favoriteTeam: Array<Team>?) : NavDirections {
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // A null favoriteTeam is stored as a null value, so the teams screen must handle a
                // missing array.
                result.putParcelableArray("favoriteTeam", this.favoriteTeam)
                return result
            }

        override val actionId = R.id.action_profileFragment2_to_teamsFragment

    }
}
