/*
 * Wraps a NewsTokenManager in its public manager property and adds no operations.
 */
package eureka.futbolecuadorapp.firebase.newsToken

class NewsTokenInteractor(val manager: NewsTokenManager) {

}
