package eureka.futbolecuadorapp.helpers

private val youtubeId = Regex("(?:youtu\\.be/|youtube(?:-nocookie)?\\.com/(?:watch\\?(?:.*&)?v=|embed/|v/|shorts/|live/))([\\w-]{11})")

/**
 * The 11-character video id of a YouTube link (watch, youtu.be, embed, shorts, live), or null.
 */
fun getVideoIdYoutube(url: String): String? = youtubeId.find(url)?.groupValues?.get(1)

/**
 * The words separated by whitespace: "Deportivo Cuenca" gives [Deportivo, Cuenca].
 */
fun String.getWordsFromString(): List<String> = trim().split(Regex("\\s+")).filter { it.isNotEmpty() }
