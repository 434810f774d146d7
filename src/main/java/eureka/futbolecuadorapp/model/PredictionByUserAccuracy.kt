package eureka.futbolecuadorapp.model

/**
 * A user's prediction count and accuracy percentage. Defaults give the no-argument constructor
 * that getValue needs.
 */
data class PredictionByUserAccuracy(
        val count: Int = 0,
        val accuracy: Float? = null)
