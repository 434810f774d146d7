package eureka.futbolecuadorapp.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A best-player candidate. Saved with setValue, so its property names are the keys Decode.player
 * reads.
 */
@Parcelize
data class Player(
        val id: Int,
        val name: String,
        val imageURL: String,
        val lastName: String?,
        val teamId: Int,
        val teamImageURL: String?,
        var votes: Int,
        val screenshot: String?) : Parcelable
