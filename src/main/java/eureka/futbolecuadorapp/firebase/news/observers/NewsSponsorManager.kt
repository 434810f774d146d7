/*
 * Contract for fetching one sponsor news model through a (result, error) callback.
 */
package eureka.futbolecuadorapp.firebase.news.observers

import eureka.futbolecuadorapp.ui.News.model.NewsModel

interface NewsSponsorManager {

    fun getSponsor(callback: (NewsModel?, Throwable?) -> Unit)

}
