/*
 * Hosts a WebView that loads the url argument as soon as the fragment's view is inflated.
 */
package eureka.futbolecuadorapp.ui.WebView

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import eureka.futbolecuadorapp.R

/**
 * Shows the url argument in a WebView; links open inside it.
 */
class WebViewFragment : Fragment() {

    private val args: WebViewFragmentArgs by navArgs()

    /**
     * Lint warns when JavaScript is enabled, and this annotation silences that warning for this
     * method only.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_web_view, container, false).apply {
            // Because of the ?. call, a layout without R.id.webView is still returned as is, and
            // no page is loaded.
            findViewById<WebView>(R.id.webView)?.apply {
                settings.javaScriptEnabled = true
                webViewClient = WebViewClient()
                loadUrl(args.url)
            }
        }
    }
}
