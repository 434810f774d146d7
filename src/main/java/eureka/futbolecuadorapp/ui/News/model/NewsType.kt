/*
 * Maps the two post kinds to the type strings "news" and "video".
 */
package eureka.futbolecuadorapp.ui.News.model

enum class NewsType(val value:String) {
    News("news"),
    Video("video")
}
