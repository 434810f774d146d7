// Stand-in for Google's native ad templates (not published to any registry): a plain, empty
// FrameLayout that keeps the native ad it is given.
package com.google.android.ads.nativetemplates

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.gms.ads.nativead.NativeAd

class TemplateView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var ad: NativeAd? = null
        private set

    fun setNativeAd(nativeAd: NativeAd) {
        ad = nativeAd
    }
}
