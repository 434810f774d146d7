/*
 * Pairs the edit-profile screen with its presenter. The view shows progress and receives results,
 * and the presenter runs the saves, the deletion and the logout and reports each through the
 * matching view method.
 */
package eureka.futbolecuadorapp.ui.UserProfileDetail

import android.content.Context
import android.graphics.Bitmap
import eureka.futbolecuadorapp.helpers.BasePresenter
import eureka.futbolecuadorapp.helpers.BaseView
import eureka.futbolecuadorapp.model.LocationModel
import eureka.futbolecuadorapp.model.UserModel

/**
 * Edit-profile screen: name and photo, location, bio, account deletion and logout.
 */
interface UserProfileDetailContract {

    interface View : BaseView<Presenter> {
        fun showProgress()
        fun hideProgress()
        /**
         * Receives the same UserModel that was passed to saveProfile, and only after the update
         * succeeds.
         */
        fun profileSaved(userModel: UserModel)
        /**
         * Either errorMessage or the uploaded picture's url is set.
         */
        fun imageProfileSaved(errorMessage: String?, url: String?)
        fun deletedAccount(success: Boolean, error: Exception?)
        fun logout(success: Boolean, error: Exception?)
    }

    interface Presenter : BasePresenter {
        fun saveImageProfile(bitmap: Bitmap)
        fun saveProfile(user: UserModel)
        fun saveLocationUser(location: LocationModel)
        fun saveBio(bio: String)
        fun deleteAccount()
        /**
         * Takes a Context because the auth manager's logout needs one.
         */
        fun logout(context: Context)
    }
}
