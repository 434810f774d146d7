// Stand-in for FirebaseUI's FirebaseAuthUIAuthenticationResult: the activity result code and the sign-in response.
package com.firebase.ui.auth.data.model

import com.firebase.ui.auth.IdpResponse

class FirebaseAuthUIAuthenticationResult(val resultCode: Int, val idpResponse: IdpResponse?)
