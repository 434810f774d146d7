/*
 * Fetches the current Firebase Cloud Messaging registration token and hands it to a callback,
 * passing the error instead when the fetch fails.
 */
package eureka.futbolecuadorapp.firebase.messaging

import android.util.Log
import com.google.firebase.messaging.FirebaseMessaging

class TokenNotificationFirebase() {

    companion object {

        /**
         * The callback runs later, when the Firebase task completes. It gets the token and a null
         * error on success, or a null token and the task's exception on failure.
         */
        fun getToken(callback: (token: String?, error: Throwable?) -> Unit) {

            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                if (!task.isSuccessful) {
                    val error: Throwable? = task.exception
                    Log.i("token firebase:", error?.localizedMessage ?: "")
                    callback(null, task.exception)
                } else if (task.isSuccessful) {
                    val token = task.result
                    callback(token, null)
                } else {
                    callback(null, task.exception)
                }
            }
        }

    }

}
