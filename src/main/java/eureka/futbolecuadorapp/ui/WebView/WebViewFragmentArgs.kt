package eureka.futbolecuadorapp.ui.WebView

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The key "url" must match NewsFragmentDirections and the notification deep link.
 */
data class WebViewFragmentArgs(val url: String) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putString("url", url) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WebViewFragmentArgs = WebViewFragmentArgs(
            bundle.getString("url") ?: throw IllegalArgumentException("Required argument \"url\" is missing or null"))
    }
}
