/*
 * Uploads image bytes to Firebase Storage and returns each file's download URL through a callback.
 * All four methods follow the same steps: build a fixed path from an email, a match id or both,
 * upload the bytes with putBytes, and report a failed upload straight away. After a successful
 * upload, each method requests the download URL. The callback therefore gets either the upload
 * failure, or the exception and URL from that URL request.
 */
package eureka.futbolecuadorapp.firebase.storage

import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.ktx.storage

class StorageFirebase : StorageManager
{
    private val storage: FirebaseStorage = Firebase.storage

    override fun saveProfilePicture(userEmail: String, byteArray: ByteArray, callback: (error: Exception?, resourceURL: String?) -> Unit)
    {
        val storageRef = storage.reference
        // The file name is fixed, so a new profile picture for the same email replaces the earlier
        // one.
        val uploadPath = "Users/$userEmail/profile.jpg"

        val profileRef = storageRef.child(uploadPath)

        val uploadTask = profileRef.putBytes(byteArray)

        uploadTask.addOnFailureListener {

            // If the upload fails, the download URL is never requested and the URL argument is
            // null.
            callback.invoke(it, null)
        }

        uploadTask.addOnSuccessListener {

            // The URL task's exception and result go out together, and the URL is null when that
            // request fails.
            profileRef.downloadUrl.addOnCompleteListener { task ->

                callback.invoke(task.exception , if (task.isSuccessful) task.result.toString() else null  )
            }
        }
    }

    override fun saveMatchPredictionScreenshot(byteArray: ByteArray, userEmail: String, matchId: String,callback: (error: Exception?, resourceURL: String?) -> Unit)
    {
        val storageRef = storage.reference
        // The path is keyed by email and then match id, which leaves room for one prediction image
        // per user per match.
        val uploadPath = "Users/$userEmail/$matchId/prediction.jpg"

        val profileRef = storageRef.child(uploadPath)

        val uploadTask = profileRef.putBytes(byteArray)

        uploadTask.addOnFailureListener {

            callback.invoke(it, null)
        }

        uploadTask.addOnSuccessListener {

            profileRef.downloadUrl.addOnCompleteListener { task ->

                callback.invoke(task.exception , if (task.isSuccessful) task.result.toString() else null  )
            }
        }
    }

    override fun saveMatchScreenshot(byteArray: ByteArray, matchId: String, callback: (error: Exception?, resourceURL: String?) -> Unit)
    {
        val storageRef = storage.reference
        // The path contains no email, so the image belongs to the match alone and a new upload
        // with the same id replaces it.
        val uploadPath = "Match/$matchId/matchInfo.jpg"

        val profileRef = storageRef.child(uploadPath)

        val uploadTask = profileRef.putBytes(byteArray)

        uploadTask.addOnFailureListener {

            callback.invoke(it, null)
        }

        uploadTask.addOnSuccessListener {

            profileRef.downloadUrl.addOnCompleteListener { task ->

                callback.invoke(task.exception , if (task.isSuccessful) task.result.toString() else null  )
            }
        }
    }

    override fun saveBestPlayerScreenshot(
        byteArray: ByteArray,
        matchId: String,
        userEmail: String,
        callback: (error: Exception?, resourceURL: String?) -> Unit
    )
    {
        val storageRef = storage.reference
        // The file sits next to prediction.jpg in the same user and match folder.
        val uploadPath = "Users/$userEmail/$matchId/bestplayer.jpg"

        val profileRef = storageRef.child(uploadPath)

        val uploadTask = profileRef.putBytes(byteArray)

        uploadTask.addOnFailureListener {

            callback.invoke(it, null)
        }

        uploadTask.addOnSuccessListener {

            profileRef.downloadUrl.addOnCompleteListener { task ->

                callback.invoke(task.exception , if (task.isSuccessful) task.result.toString() else null  )
            }
        }
    }
}
