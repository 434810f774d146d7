/*
 * Contract for checking, saving and removing a token per news item. Callbacks get a Throwable on
 * failure, else null.
 */
package eureka.futbolecuadorapp.firebase.newsToken

interface NewsTokenManager {

    fun getToken(token: String, newsId: String, callback: (isTokenUsed: Boolean, ex: Throwable?) -> Unit)

    fun saveToken(token: String, newsId: String, callback: (ex: Throwable?) -> Unit)

    fun removeToken(token: String, newsId: String, callback: (ex: Throwable?) -> Unit)

}
