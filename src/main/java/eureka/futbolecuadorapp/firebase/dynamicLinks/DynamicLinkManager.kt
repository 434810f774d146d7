/*
 * Contract for creating a share link, reported asynchronously as a URI or an error.
 */
package eureka.futbolecuadorapp.firebase.dynamicLinks

import android.net.Uri

interface DynamicLinkManager {
    fun getDynamicLink(url: String, title: String, screenshotURL: String?, callback: (Uri?, Throwable?) -> Unit)
}
