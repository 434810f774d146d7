/*
 * Implements AuthManager on Firebase Authentication and FirebaseUI. It maps the signed-in user to
 * a UserModel, pushes profile changes back, deletes the account and signs out. Every UserModel
 * gets the uid, the display name, a null third field, the email or else the phone number or else
 * an empty string, the photo URL text, and the creation date from metadata or else the current
 * time. Asynchronous operations report through a (success, exception) callback from the Firebase
 * task's completion listener.
 */
package eureka.futbolecuadorapp.firebase.auth

import android.net.Uri
import android.util.Log
import com.firebase.ui.auth.AuthUI
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.UserProfileChangeRequest
import com.google.gson.Gson
import eureka.futbolecuadorapp.helpers.SharedPrefApi
import eureka.futbolecuadorapp.helpers.timestampToDate
import eureka.futbolecuadorapp.model.UserModel
import java.util.Date
import android.content.Context

class AuthFirebaseUI: AuthManager {
    override fun currentUser(): UserModel? {
        // Returns null when nobody is signed in. With no photo, toString() on the null Uri gives
        // the text "null".
        val currentUser = FirebaseAuth.getInstance().currentUser ?: return null
        return UserModel(currentUser.uid, currentUser.displayName,
            null, (currentUser.email ?: currentUser.phoneNumber ?: ""),
            currentUser.photoUrl.toString(), currentUser.metadata?.creationTimestamp?.timestampToDate() ?: Date())
    }

    override fun toUserModel(firebaseUser: FirebaseUser): UserModel {
        // Each conversion of an unverified user starts a verification email without waiting for
        // its result.
        if (!firebaseUser.isEmailVerified) firebaseUser.sendEmailVerification()
        // A null photo URL skips this block and falls through to the final return.
        firebaseUser.photoUrl?.let { it ->
            if (it.toString().contains("?type=large")) {
                return UserModel(firebaseUser.uid, firebaseUser.displayName,
                    null, (firebaseUser.email ?: firebaseUser.phoneNumber ?: ""),
                    firebaseUser.photoUrl.toString(), firebaseUser.metadata?.creationTimestamp?.timestampToDate() ?: Date())
            } else if (it.toString().contains("lookaside.facebook.com") || it.toString().contains("fbcdn.net") || it.toString().contains("graph.facebook.com")) {
                // A Facebook-hosted photo URL gets "?type=large" appended. Writing it back to the
                // profile makes the next conversion match the previous branch, so this update runs
                // only once per account.
                val newImage = "$it?type=large"
                Log.i("newImage facebook", newImage)
                // The model is returned before the profile update finishes, and a failure is only
                // logged, so it never changes the result.
                return UserModel(firebaseUser.uid, firebaseUser.displayName,
                    null, (firebaseUser.email ?: firebaseUser.phoneNumber ?: ""),
                    newImage, firebaseUser.metadata?.creationTimestamp?.timestampToDate() ?: Date())
                    .also { user -> updateNameAndPhoto(user) { _, exception->
                        if (exception != null) Log.i("updateNameAndPhoto", "${exception.localizedMessage}")
                    } }
            } else {
                return UserModel(firebaseUser.uid, firebaseUser.displayName,
                    null, (firebaseUser.email ?: firebaseUser.phoneNumber ?: ""),
                    firebaseUser.photoUrl.toString(), firebaseUser.metadata?.creationTimestamp?.timestampToDate() ?: Date())
            }
        }
        return UserModel(firebaseUser.uid, firebaseUser.displayName,
            null, (firebaseUser.email ?: firebaseUser.phoneNumber ?: ""),
            firebaseUser.photoUrl.toString(), firebaseUser.metadata?.creationTimestamp?.timestampToDate() ?: Date())

    }

    override fun updateNameAndPhoto(userModel: UserModel, callback: (Boolean, Exception?)-> Unit) {
        val user = FirebaseAuth.getInstance().currentUser
        val profileUpdates = UserProfileChangeRequest.Builder()
            .setDisplayName(userModel.name)
            .setPhotoUri(Uri.parse(userModel.imageURL))
            .build()

        // Requires a signed-in user: with none, the !! throws before any update is sent and the
        // callback is never called.
        user!!.updateProfile(profileUpdates)
            .addOnCompleteListener { task ->
                callback(task.isSuccessful, task.exception)
            }
    }

    override fun deleteUser(callback: (Boolean, Exception?)-> Unit) {
        val user = FirebaseAuth.getInstance().currentUser
        // With no signed-in user, the callback is never called. On failure the exception is passed
        // on.
        user?.delete()?.addOnCompleteListener {
            if (it.isSuccessful) callback(true, null)
            else callback(false, it.exception)
        }
    }

    override fun logout(context: Context, callback: (Boolean, Exception?)-> Unit) {
        AuthUI.getInstance().signOut(context)
            .addOnCompleteListener {
                val sharedPrefApi = SharedPrefApi(context, Gson())
                // The saved favorite team is removed whenever sign-out completes, even when it
                // fails, before the callback reports the outcome.
                sharedPrefApi.removeObject("favoriteTeam")
                callback(it.isSuccessful, it.exception)
            }
    }
}
