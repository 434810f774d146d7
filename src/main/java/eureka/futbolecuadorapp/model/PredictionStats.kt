package eureka.futbolecuadorapp.model

/**
 * Prediction counts for one match: each side, draws and the total.
 */
data class PredictionStats(
        val matchId: String,
        val awayTeam: Int,
        val draw: Int,
        val homeTeam: Int,
        val total: Int)
