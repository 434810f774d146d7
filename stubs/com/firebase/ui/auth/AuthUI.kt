// Stand-in for FirebaseUI's AuthUI: the sign-in intent opens SignInStandInActivity (one e-mail form, whatever
// providers are offered); sign-out acts on the local user of the com.google.firebase.auth stand-in.
package com.firebase.ui.auth

import android.content.Context
import android.content.Intent
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth

class AuthUI private constructor() {
    fun createSignInIntentBuilder() = SignInIntentBuilder()

    fun signOut(context: Context): Task<Void> {
        FirebaseAuth.getInstance().signOut()
        return TaskCompletionSource<Void>().apply { setResult(null) }.task
    }

    class SignInIntentBuilder internal constructor() {
        /**
         * Ignored here, unlike FirebaseUI, which offers a sign-in method for each provider; the
         * intent always opens the e-mail form.
         */
        fun setAvailableProviders(providers: List<IdpConfig>) = this
        fun setLogo(logo: Int) = this
        fun build() = Intent(FirebaseApp.getInstance().applicationContext, SignInStandInActivity::class.java)
    }

    class IdpConfig private constructor(val providerId: String) {
        open class Builder internal constructor(private val providerId: String) {
            fun build() = IdpConfig(providerId)
        }
        class EmailBuilder : Builder("password")
        class GoogleBuilder : Builder("google.com")
        class FacebookBuilder : Builder("facebook.com")
        class AppleBuilder : Builder("apple.com")
    }

    companion object {
        @JvmStatic
        fun getInstance() = AuthUI()
    }
}
