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
        Firebase.remoteConfig.setConfigSettingsAsync(configSettings)
    }

    fun getRemoteConfig(): FirebaseRemoteConfig? {
        return config
    }

    val newsAdInterval: Int get() {
        // Each getter returns its hardcoded default while config is null.
        return config?.getLong("adIntervalMobile")?.toInt() ?: 5
    }

    val URLPositions: String get() {
        return config?.getString("tablePositions")
            ?: "https://especiales.benditofutbol.com/2020/01/TPLigaPro2020/movil.html?id=23"
    }

    val aboutUs: String get() {
        return config?.getString("aboutUs")
            ?: "https://social.example/sample-app/"
    }

    /**
     * time specified in milliseconds
     */
    fun getPostingDelay(): Int {
        // The value is in milliseconds, so 15000 means 15 seconds between posts.
        return config?.getLong("postingDelay")?.toInt() ?: 15000
    }
}
