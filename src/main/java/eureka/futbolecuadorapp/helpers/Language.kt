package eureka.futbolecuadorapp.helpers

import java.util.Locale

object Language {
    /**
     * The device language as an ISO 639 code, for example "es" or "en".
     */
    fun get(): String = Locale.getDefault().language
}

/**
 * Language code for the weather request's lang parameter.
 */
fun getLanguageCode(): String = Language.get()
