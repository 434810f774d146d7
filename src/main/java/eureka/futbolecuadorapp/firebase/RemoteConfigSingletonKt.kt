/*
 * Allows a new post once the seconds since the stored last comment timestamp reach the posting
 * delay from remote config.
 */
@file:JvmName("RemoteConfigSingletonKt")

package eureka.futbolecuadorapp.firebase

import android.content.Context
import com.google.gson.Gson
import eureka.futbolecuadorapp.helpers.SharedPrefApi
import java.util.Date
import java.util.concurrent.TimeUnit

fun validTimeToPost(context: Context): Boolean {
    val sharedPrefApi = SharedPrefApi(context, Gson())
    val value = sharedPrefApi.getLongValue("lastCommentTimestamp")
    // A missing timestamp, zero or less, always allows posting.
    if (value <= 0) return true

    val diff = Date().time - value
    // Both sides are truncated to whole seconds. With the 15000 ms default, 14900 ms elapsed gives
    // 14 >= 15, so false.
    return TimeUnit.MILLISECONDS.toSeconds(diff) >= RemoteConfigSingleton.getPostingDelay() / 1000
}
