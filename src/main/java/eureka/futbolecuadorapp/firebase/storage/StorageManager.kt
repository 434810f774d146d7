/*
 * Declares uploads that report an exception or a resource URL through a callback.
 */
package eureka.futbolecuadorapp.firebase.storage

interface StorageManager
{
    fun saveProfilePicture(userEmail: String, byteArray: ByteArray, callback: (error: Exception?, resourceURL: String? ) -> Unit)

    fun saveMatchPredictionScreenshot(byteArray: ByteArray, userEmail: String, matchId: String, callback: (error: Exception?, resourceURL: String?) -> Unit)

    fun saveMatchScreenshot(byteArray: ByteArray, matchId: String, callback: (error: Exception?, resourceURL: String? ) -> Unit)

    // The parameter order differs from saveMatchPredictionScreenshot, where the email comes before
    // the match id, and because both are Strings a swapped call still compiles.
    fun saveBestPlayerScreenshot(byteArray: ByteArray, matchId: String, userEmail: String, callback: (error: Exception?, resourceURL: String?) -> Unit)
}
