// Stand-in for Google Mobile Ads (play-services-ads is not served): no ad is ever served here.
// Every load answers "no fill" (LoadAdError code 3) through its failure callback, posted on the
// main looper, so the app's no-ad paths run.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions

/** Posts [block] on the main looper with a fresh "no fill" error. */
internal fun postNoFill(block: (LoadAdError) -> Unit) {
    Handler(Looper.getMainLooper()).post { block(LoadAdError(3, "No fill.", "com.google.android.gms.ads")) }
}

object MobileAds {
    private var configuration = RequestConfiguration.Builder().build()

    /** Nothing to start; a given listener is told so on the main looper. */
    @JvmStatic
    @JvmOverloads
    fun initialize(context: Context, listener: OnInitializationCompleteListener? = null) {
        listener?.let { Handler(Looper.getMainLooper()).post { it.onInitializationComplete(InitializationStatus()) } }
    }

    @JvmStatic
    fun setRequestConfiguration(configuration: RequestConfiguration) {
        this.configuration = configuration
    }
}

class RequestConfiguration private constructor(val testDeviceIds: List<String>) {
    class Builder {
        private var testDeviceIds = emptyList<String>()
        fun setTestDeviceIds(ids: List<String>) = apply { testDeviceIds = ids.toList() }
        fun build() = RequestConfiguration(testDeviceIds)
    }
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

open class AdError(val code: Int, val message: String, val domain: String) {
    override fun toString() = "{ Code: $code, Message: $message, Domain: $domain }"
}

class LoadAdError(code: Int, message: String, domain: String) : AdError(code, message, domain)

abstract class AdListener {
    open fun onAdLoaded() {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
}

abstract class FullScreenContentCallback {
    open fun onAdClicked() {}
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(error: AdError) {}
    open fun onAdImpression() {}
    open fun onAdShowedFullScreenContent() {}
}

/** Banner slot: an empty FrameLayout whose every load fails with "no fill". */
class AdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var adListener: AdListener? = null

    /** The listener is read when the answer is delivered, so one set right after this call hears it. */
    fun loadAd(request: AdRequest) = postNoFill { adListener?.onAdFailedToLoad(it) }

    fun destroy() {}
}

/** Native ad loader: loadAds answers "no fill" once to the ad listener; no native ad ever arrives. */
class AdLoader private constructor(private val adListener: AdListener?) {
    var isLoading = false
        private set

    fun loadAds(request: AdRequest, count: Int) {
        isLoading = true
        postNoFill {
            isLoading = false
            adListener?.onAdFailedToLoad(it)
        }
    }

    class Builder(context: Context, adUnitId: String) {
        private var adListener: AdListener? = null
        fun forNativeAd(listener: NativeAd.OnNativeAdLoadedListener) = this
        fun withAdListener(listener: AdListener) = apply { adListener = listener }
        fun withNativeAdOptions(options: NativeAdOptions) = this
        fun build() = AdLoader(adListener)
    }
}
