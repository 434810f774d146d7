/*
 * Defines the authentication contract with two defaults: the FirebaseUI sign-in providers
 * (Facebook, email, Google, Apple) and a fixed request code. Implementations supply user lookup,
 * conversion to UserModel, profile update, deletion and logout.
 */
package eureka.futbolecuadorapp.firebase.auth

import android.content.Context
import com.firebase.ui.auth.AuthUI
import com.google.firebase.auth.FirebaseUser
import eureka.futbolecuadorapp.model.UserModel

interface AuthManager {
    /**
     * The getter builds a new list with new provider configs on every access.
     */
    val providers: ArrayList<AuthUI.IdpConfig> get() {
        return arrayListOf<AuthUI.IdpConfig>(
            AuthUI.IdpConfig.FacebookBuilder().build(),
            AuthUI.IdpConfig.EmailBuilder().build(),
            AuthUI.IdpConfig.GoogleBuilder().build(),
            AuthUI.IdpConfig.AppleBuilder().build()
        )
    }

    fun getRequestCode(): Int {
        return 123
    }

    fun currentUser(): UserModel?
    fun toUserModel(firebaseUser: FirebaseUser): UserModel
    fun updateNameAndPhoto(userModel: UserModel, callback: (Boolean, Exception?)-> Unit)
    fun deleteUser(callback: (Boolean, Exception?)-> Unit)
    fun logout(context: Context, callback: (Boolean, Exception?)-> Unit)
}
