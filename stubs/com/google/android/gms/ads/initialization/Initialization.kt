// Stand-in for Google Mobile Ads initialization types (play-services-ads is not served).
package com.google.android.gms.ads.initialization

/** No ad network adapters exist here, so the status carries nothing. */
class InitializationStatus {
    override fun toString() = "InitializationStatus{}"
}

fun interface OnInitializationCompleteListener {
    fun onInitializationComplete(initializationStatus: InitializationStatus)
}
