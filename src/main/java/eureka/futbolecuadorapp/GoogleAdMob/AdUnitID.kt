/*
 * Maps each ad placement to the unit ID string handed to the ad loader. Callers pass an entry, and
 * GoogleNativeView reads its value.
 */
package eureka.futbolecuadorapp.GoogleAdMob

/**
 * value is the only field. Entry names give the format (native, banner or interstitial) and the
 * screen it is for.
 */
enum class AdUnitID(val value: String) {
    NativeNews("ca-app-pub-0000000000000000/0000000001"),
    NativeNewsDetail("ca-app-pub-0000000000000000/0000000002"),
    BannerNewsDetail("ca-app-pub-0000000000000000/0000000003"),
    BannerMatchDetail("ca-app-pub-0000000000000000/0000000004"),
    NativeMatchDetail("ca-app-pub-0000000000000000/0000000005"),
    DemoNativeAd("ca-app-pub-3940256099942544/2247696110"),
    DemoBanner("ca-app-pub-3940256099942544/6300978111"),

    //Interstitials
    IntersticialNews("ca-app-pub-0000000000000000/0000000006"),
    IntersticialDetailNews("ca-app-pub-0000000000000000/0000000007"),
    IntersticialProfile("ca-app-pub-0000000000000000/0000000008"),
    IntersticialMatches("ca-app-pub-0000000000000000/0000000009"),

    /**
     * Anything that relies on ordinal or values() order follows this declaration order, so
     * inserting entries shifts the later ones.
     */
    BannerProfile("ca-app-pub-0000000000000000/0000000010"),
    NativeProfile("ca-app-pub-0000000000000000/0000000011");
}
