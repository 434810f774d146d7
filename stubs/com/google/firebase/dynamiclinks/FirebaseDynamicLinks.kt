// Stand-in for firebase-dynamic-links' FirebaseDynamicLinks, PendingDynamicLinkData and ShortDynamicLink (the service
// is shut down): a received link is the intent's data URI (its "link" parameter when it has one); links are built
// locally and the short link is the long link.
package com.google.firebase.dynamiclinks

import android.content.Intent
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseDynamicLinks private constructor() {
    fun createDynamicLink() = DynamicLink.Builder()

    fun getDynamicLink(intent: Intent?): Task<PendingDynamicLinkData> = Tasks.forResult(PendingDynamicLinkData(
        intent?.data?.let { data -> data.takeIf { it.isHierarchical }?.getQueryParameter("link")?.let(Uri::parse) ?: data }))

    companion object {
        @JvmStatic
        fun getInstance() = FirebaseDynamicLinks()
    }
}

class PendingDynamicLinkData internal constructor(val link: Uri?)

class ShortDynamicLink internal constructor(val shortLink: Uri?)
