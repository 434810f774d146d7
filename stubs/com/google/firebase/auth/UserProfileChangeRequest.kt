// Stand-in for firebase-auth's UserProfileChangeRequest: only the fields set on the builder are changed.
package com.google.firebase.auth

import android.net.Uri

class UserProfileChangeRequest private constructor(internal val changes: Map<String, String?>) {
    class Builder {
        private val changes = mutableMapOf<String, String?>()
        fun setDisplayName(name: String?) = apply { changes["name"] = name }
        fun setPhotoUri(uri: Uri?) = apply { changes["photo"] = uri?.toString() }
        fun build() = UserProfileChangeRequest(changes.toMap())
    }
}
