// Stand-in for FirebaseUI's FirebaseAuthUIActivityResultContract, IdpResponse, FirebaseUiException and ErrorCodes:
// a cancelled sign-in gives no response, a finished one a response without error.
package com.firebase.ui.auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.firebase.ui.auth.data.model.FirebaseAuthUIAuthenticationResult

class FirebaseAuthUIActivityResultContract : ActivityResultContract<Intent, FirebaseAuthUIAuthenticationResult>() {
    override fun createIntent(context: Context, input: Intent) = input

    override fun parseResult(resultCode: Int, intent: Intent?) = FirebaseAuthUIAuthenticationResult(
        resultCode, if (resultCode == Activity.RESULT_OK) IdpResponse(null) else null)
}

class IdpResponse internal constructor(val error: FirebaseUiException?)

class FirebaseUiException(val errorCode: Int, message: String) : Exception(message)

object ErrorCodes {
    const val NO_NETWORK = 1
}
