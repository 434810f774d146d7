/*
 * Contract for loading news by id or as a list through (result, error) callbacks, plus listener
 * removal.
 */
package eureka.futbolecuadorapp.firebase.news.observers

import eureka.futbolecuadorapp.ui.News.model.NewsModel

interface NewsManager {

    fun getNewsWithId(newsId: String, callback: (NewsModel?, Throwable?) -> Unit)

    fun getNews(callback: (ArrayList<NewsModel>?, Throwable?) -> Unit)

    fun removeNewsWithListener()
}
