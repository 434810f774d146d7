/*
 * Declares the analytics contract: one method per tracked user action, taking the model or the
 * plain values to report. AnalyticsFirebase turns each call into one Firebase event. Callers that
 * hold only this interface, such as AnalyticsInteractor, can be given a different implementation
 * without changes.
 */
package eureka.futbolecuadorapp.firebase.analytics

import eureka.futbolecuadorapp.model.Championship
import eureka.futbolecuadorapp.model.GoalSponsor
import eureka.futbolecuadorapp.model.RadioSponsor
import eureka.futbolecuadorapp.ui.News.model.NewsModel

interface AnalyticsManager {

    fun selectNews(news: NewsModel)
    fun selectNewsSource(news: NewsModel)
    fun shareNews(news: NewsModel)
    fun openRadio(parentViewName: String)
    fun playRadio(name: String)
    fun pauseRadio(name: String)
    fun selectRadio(name: String)
    fun selectChampionship(championship: Championship)
    fun selectChampionshipTab()
    fun selectPositionsTab()
    fun selectMatch(matchId: String, isPlaying: Boolean, isComing: Boolean)
    fun selectLineups(matchId: String, isPlaying: Boolean, isComing: Boolean)
    fun selectGoalSponsor(sponsor: GoalSponsor)
    fun selectRadioSponsor(sponsor: RadioSponsor)
    fun selectNewsSponsor(name: String)
    fun didSelectRateApp(appVersion: String)
    fun didSelectAboutUs()
    fun shareApp(url: String)
}
