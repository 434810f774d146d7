package eureka.futbolecuadorapp.firebase

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings

object RemoteConfigSingleton {

    private var config: FirebaseRemoteConfig? = null

    init {
        val configSettings = remoteConfigSettings {
            // Cached remote values are refetched at most once per hour.
            minimumFetchIntervalInSeconds = 3600
        }
        config = Firebase.remoteConfig
        Firebase.remoteConfig.setConfigSettingsAsync(configSettings)
        // Fetched values are activated in the background; a failed fetch (no network) leaves the
        // defaults below in place.
        Firebase.remoteConfig.fetchAndActivate()
    }

    fun getRemoteConfig(): FirebaseRemoteConfig? {
        return config
    }

    /**
     * The key's value only once one was fetched and activated; before that (the config would answer
     * 0 or "") each getter returns its hardcoded default.
     */
    private fun remoteValue(key: String) =
        config?.getValue(key)?.takeIf { it.source == FirebaseRemoteConfig.VALUE_SOURCE_REMOTE }

    val newsAdInterval: Int get() {
        return remoteValue("adIntervalMobile")?.asLong()?.toInt() ?: 5
    }

    val URLPositions: String get() {
        return remoteValue("tablePositions")?.asString()
            ?: "https://especiales.benditofutbol.com/2020/01/TPLigaPro2020/movil.html?id=23"
    }

    val aboutUs: String get() {
        return remoteValue("aboutUs")?.asString()
            ?: "https://social.example/sample-app/"
    }

    /**
     * time specified in milliseconds
     */
    fun getPostingDelay(): Int {
        // The value is in milliseconds, so 15000 means 15 seconds between posts.
        return remoteValue("postingDelay")?.asLong()?.toInt() ?: 15000
    }
}
