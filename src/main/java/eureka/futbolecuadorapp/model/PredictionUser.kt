package eureka.futbolecuadorapp.model

import android.os.Parcelable
import eureka.futbolecuadorapp.helpers.toTimestamp
import kotlinx.parcelize.Parcelize
import java.util.Date

/**
 * One user's prediction for a match; a null teamId is a draw.
 */
@Parcelize
data class PredictionUser(
        val userId: String,
        val teamId: Int?,
        val date: Date,
        val screenshot: String?,
        val userName: String?,
        val imageURL: String?) : Parcelable {

    companion object {
        /**
         * The keys Decode.prediction reads; date is stored as seconds under "timestamp".
         */
        fun toMap(prediction: PredictionUser): Map<String, Any?> = linkedMapOf(
                "userId" to prediction.userId,
                "teamId" to prediction.teamId,
                "timestamp" to prediction.date.toTimestamp(),
                "screenshot" to prediction.screenshot,
                "userName" to prediction.userName,
                "imageURL" to prediction.imageURL)
    }
}
