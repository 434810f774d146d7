/*
 * Builds a short share link for a URL with Firebase Dynamic Links in two steps. First a long link
 * is assembled locally with Android, iOS and social preview settings. A second request then asks
 * Firebase to shorten it, and the result reaches the caller asynchronously through the callback.
 */
package eureka.futbolecuadorapp.firebase.dynamicLinks

import android.net.Uri
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks

class DynamicLinkFirebase: DynamicLinkManager {
    override fun getDynamicLink(
        url: String,
        title: String,
        screenshotURL: String?,
        callback: (Uri?, Throwable?) -> Unit
    ) {
        // buildDynamicLink assembles the long link locally, so only the shortening request below
        // contacts the service.
        val dynamicLink = FirebaseDynamicLinks.getInstance().createDynamicLink()
            .setLink(Uri.parse(url))
            .setDomainUriPrefix("https://share.example")
            // Open links with this app on Android
            .setAndroidParameters(
                DynamicLink.AndroidParameters.Builder("eureka.futbolecuadorapp")
                    .setMinimumVersion(16)
                    .build())
            // Open links with the iOS app
            .setIosParameters(DynamicLink.IosParameters.Builder("com.example.sportsapp")
                .setAppStoreId("APP_STORE_ID")
                .setMinimumVersion("3.0.0")
                .build())
            .setSocialMetaTagParameters(
                DynamicLink.SocialMetaTagParameters.Builder()
                    .setTitle(title)
                    .setImageUrl(Uri.parse(screenshotURL ?: ""))
                    .build())
            .buildDynamicLink()

        // On success the callback gets the short link and a null error. On failure it gets a null
        // link and the exception, so callers tell the outcomes apart by which argument is null.
        FirebaseDynamicLinks.getInstance().createDynamicLink()
            .setLongLink(dynamicLink.uri)  // set long link from `buildDynamicLink` method.
            .buildShortDynamicLink()
            .addOnSuccessListener{ shortDynamicLink ->
                callback(shortDynamicLink.shortLink, null)
            }
            .addOnFailureListener { e ->
                callback(null, e)

            }

    }
}
