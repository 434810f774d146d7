// Stand-in for Google Mobile Ads native ad types (play-services-ads is not served). No native ad
// is ever made here: every AdLoader load answers "no fill".
package com.google.android.gms.ads.nativead

abstract class NativeAd {
    abstract fun destroy()

    fun interface OnNativeAdLoadedListener {
        fun onNativeAdLoaded(ad: NativeAd)
    }
}

class NativeAdOptions private constructor() {
    class Builder {
        fun build() = NativeAdOptions()
    }
}
