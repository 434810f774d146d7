// Stand-in for firebase-dynamic-links' DynamicLink and its builders: the long link is the domain prefix with the
// deep link and the parameters (apn, amv, ibi, isi, imv, st, si) in its query.
package com.google.firebase.dynamiclinks

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class DynamicLink private constructor(val uri: Uri) {
    class Builder internal constructor() {
        private var link: Uri? = null
        private var prefix: String? = null
        private var longLink: Uri? = null
        private val params = linkedMapOf<String, String>()

        fun setLink(link: Uri) = apply { this.link = link }
        fun setDomainUriPrefix(prefix: String) = apply { this.prefix = prefix }
        fun setLongLink(longLink: Uri) = apply { this.longLink = longLink }
        fun setAndroidParameters(parameters: AndroidParameters) = apply { params += parameters.params }
        fun setIosParameters(parameters: IosParameters) = apply { params += parameters.params }
        fun setSocialMetaTagParameters(parameters: SocialMetaTagParameters) = apply { params += parameters.params }

        fun buildDynamicLink(): DynamicLink {
            val uri = Uri.parse(requireNotNull(prefix) { "No domain URI prefix" }).buildUpon()
            link?.let { uri.appendQueryParameter("link", it.toString()) }
            params.forEach { (key, value) -> uri.appendQueryParameter(key, value) }
            return DynamicLink(uri.build())
        }

        /**
         * Unlike the library, which asks the Dynamic Links service over the network for a short
         * URL and completes the task later, this returns a task that is already complete when
         * returned.
         */
        fun buildShortDynamicLink(): Task<ShortDynamicLink> = try {
            Tasks.forResult(ShortDynamicLink(longLink ?: buildDynamicLink().uri))
        } catch (e: IllegalArgumentException) {
            Tasks.forException(e)
        }
    }

    class AndroidParameters private constructor(internal val params: Map<String, String>) {
        class Builder(packageName: String) {
            private val params = mutableMapOf("apn" to packageName)
            fun setMinimumVersion(version: Int) = apply { params["amv"] = version.toString() }
            fun build() = AndroidParameters(params.toMap())
        }
    }

    class IosParameters private constructor(internal val params: Map<String, String>) {
        class Builder(bundleId: String) {
            private val params = mutableMapOf("ibi" to bundleId)
            fun setAppStoreId(id: String) = apply { params["isi"] = id }
            fun setMinimumVersion(version: String) = apply { params["imv"] = version }
            fun build() = IosParameters(params.toMap())
        }
    }

    class SocialMetaTagParameters private constructor(internal val params: Map<String, String>) {
        class Builder {
            private val params = mutableMapOf<String, String>()
            fun setTitle(title: String) = apply { params["st"] = title }
            fun setImageUrl(url: Uri) = apply { params["si"] = url.toString() }
            fun build() = SocialMetaTagParameters(params.toMap())
        }
    }
}
