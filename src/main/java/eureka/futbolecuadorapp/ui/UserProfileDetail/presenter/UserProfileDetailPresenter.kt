/*
 * Each method makes one call to the auth, storage or user-data manager and passes the callback
 * result on to the view. The picture upload, the profile update and the account deletion show
 * progress around their call. The location and bio saves only log their errors. Logout reports
 * straight to the view. After onDestroy the view is null, so late callbacks reach nothing.
 */
package eureka.futbolecuadorapp.ui.UserProfileDetail.presenter

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import eureka.futbolecuadorapp.firebase.auth.AuthFirebaseInteractor
import eureka.futbolecuadorapp.firebase.auth.AuthFirebaseUI
import eureka.futbolecuadorapp.firebase.auth.AuthManager
import eureka.futbolecuadorapp.firebase.storage.StorageFirebase
import eureka.futbolecuadorapp.firebase.storage.StorageInteractor
import eureka.futbolecuadorapp.firebase.storage.StorageManager
import eureka.futbolecuadorapp.firebase.userData.UserDataFirebase
import eureka.futbolecuadorapp.firebase.userData.UserDataInteractor
import eureka.futbolecuadorapp.firebase.userData.UserDataManager
import eureka.futbolecuadorapp.helpers.toByteArray
import eureka.futbolecuadorapp.model.LocationModel
import eureka.futbolecuadorapp.model.UserModel
import eureka.futbolecuadorapp.ui.UserProfileDetail.UserProfileDetailContract

/**
 * Every change applies to the signed-in user; without one, nothing is sent.
 */
class UserProfileDetailPresenter(view: UserProfileDetailContract.View) : UserProfileDetailContract.Presenter {

    /**
     * Cleared in onDestroy; every use goes through ?. for that reason.
     */
    private var view: UserProfileDetailContract.View? = view
    /**
     * Each presenter builds its own managers; none are shared.
     */
    private val managerAuth: AuthManager = AuthFirebaseInteractor(AuthFirebaseUI()).manager
    private val managerUserData: UserDataManager = UserDataInteractor(UserDataFirebase()).manager
    private val managerStorage: StorageManager = StorageInteractor(StorageFirebase()).manager

    override fun saveImageProfile(bitmap: Bitmap) {
        val user = managerAuth.currentUser() ?: return
        view?.showProgress()
        // Uploads JPEG bytes under the user's email; the callback carries either an error or the
        // url.
        managerStorage.saveProfilePicture(user.email, bitmap.toByteArray()) { error, url ->
            view?.hideProgress()
            // The text is the error's localized message, or toString when that is null; a success
            // gives (null, url).
            view?.imageProfileSaved(error?.let { it.localizedMessage ?: it.toString() }, url)
        }
    }

    override fun saveProfile(user: UserModel) {
        view?.showProgress()
        managerAuth.updateNameAndPhoto(user) { success, error ->
            view?.hideProgress()
            // On failure progress is hidden, but the view gets no result, only a log line.
            if (success) view?.profileSaved(user)
            else Log.i("saveProfile", error?.localizedMessage ?: "error")
        }
    }

    override fun saveLocationUser(location: LocationModel) {
        val user = managerAuth.currentUser() ?: return
        // The outcome is only logged; the view is not told either way.
        managerUserData.saveLocation(user.id, location) { error ->
            error?.let { Log.i("saveLocationUser", it.localizedMessage ?: "error") }
        }
    }

    override fun saveBio(bio: String) {
        val user = managerAuth.currentUser() ?: return
        managerUserData.saveBio(user.id, bio) { error ->
            error?.let { Log.i("saveBio", it.localizedMessage ?: "error") }
        }
    }

    override fun deleteAccount() {
        view?.showProgress()
        managerAuth.deleteUser { success, error ->
            view?.hideProgress()
            // Progress is hidden first, then the view gets the success flag and the error
            // together.
            view?.deletedAccount(success, error)
        }
    }

    override fun logout(context: Context) {
        managerAuth.logout(context) { success, error -> view?.logout(success, error) }
    }

    override fun onDestroy() {
        view = null
    }
}
