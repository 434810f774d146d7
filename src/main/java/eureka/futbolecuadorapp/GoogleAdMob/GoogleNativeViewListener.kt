/*
 * Callback that receives the native ads gathered by GoogleNativeView.
 */
package eureka.futbolecuadorapp.GoogleAdMob

import com.google.android.gms.ads.nativead.NativeAd

interface GoogleNativeViewListener {
    fun adLoaderDidFinishLoading(ads: ArrayList<NativeAd>)
}
