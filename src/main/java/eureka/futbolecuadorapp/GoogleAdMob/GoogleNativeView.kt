/*
 * Loads native ads for one unit and hands the collected list to a listener once the loader stops
 * loading. Construction starts the request at once. Each arriving ad is appended to a shared list
 * before the loading check runs. A failure is only logged and does not call the listener.
 */
package eureka.futbolecuadorapp.GoogleAdMob

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions

class GoogleNativeView(
    activity: Activity,
    context: Context,
    unitID: AdUnitID,
    numberOfAds: Int? = null,
    onGoogleNativeViewListener: GoogleNativeViewListener
) {
    /**
     * The same list instance is passed to the listener and keeps growing as ads arrive.
     */
    private var arrayAds: ArrayList<NativeAd>
    private val listener: GoogleNativeViewListener

    private lateinit var adLoader: AdLoader

    init {
        arrayAds = ArrayList<NativeAd>()
        listener = onGoogleNativeViewListener
        // adLoader is read inside the forNativeAd callback. That callback runs only after this
        // assignment, once ads arrive.
        adLoader = AdLoader.Builder(context, unitID.value)
            .forNativeAd { ad: NativeAd ->
                arrayAds.add(ad)
                // isLoading stays true while requested ads are pending. So with numberOfAds 3, the
                // listener gets the list once the third ad has arrived.
                if (!adLoader.isLoading) {
                    listener.adLoaderDidFinishLoading(arrayAds)
                }

                // The ad is destroyed only after it was added to the list, when the host activity
                // is already gone.
                if (activity.isDestroyed) {
                    ad.destroy()
                }
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    Log.i("GoogleNativeView.error", error.toString())
                }
            })
            .withNativeAdOptions(
                NativeAdOptions.Builder().build()
            )
            .build()
        // A null numberOfAds requests a single ad.
        adLoader.loadAds(AdRequest.Builder().build(), numberOfAds ?: 1)
    }
}
