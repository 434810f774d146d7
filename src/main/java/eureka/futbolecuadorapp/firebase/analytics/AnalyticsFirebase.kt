/*
 * Reports user actions in the app to Firebase Analytics as named events with parameters. Each
 * AnalyticsManager override maps one action to one event: news selection and sharing use
 * Firebase's standard SELECT_CONTENT and SHARE events, and the rest use custom names from the
 * private AnalyticsEvents object. Parameter keys come from Firebase's standard set or from
 * AnalyticsParams. The only state is the analytics handle, so calls are independent and need no
 * particular order.
 */
package eureka.futbolecuadorapp.firebase.analytics

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import eureka.futbolecuadorapp.model.Championship
import eureka.futbolecuadorapp.model.GoalSponsor
import eureka.futbolecuadorapp.model.RadioSponsor
import eureka.futbolecuadorapp.ui.News.model.NewsModel

class AnalyticsFirebase: AnalyticsManager {

    /**
     * Taken from the default Firebase app when the object is built, so Firebase must be
     * initialized before an instance is created.
     */
    private var firebaseAnalytics: FirebaseAnalytics = Firebase.analytics

    override fun selectNews(news: NewsModel){
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT) {
            param(FirebaseAnalytics.Param.ITEM_ID, news.id)
            // The builder's String param needs a non-null value, so a news item with no type is
            // logged with an empty content type.
            param(FirebaseAnalytics.Param.CONTENT_TYPE, news.type ?: "")
            param(FirebaseAnalytics.Param.ITEM_NAME, news.title)
        }
    }
    /**
     * Sends the same three parameters as selectNews, so only the custom event name tells a source
     * tap apart from an article selection.
     */
    override fun selectNewsSource(news: NewsModel){
        firebaseAnalytics.logEvent(AnalyticsEvents.select_news_source) {
            param(FirebaseAnalytics.Param.ITEM_ID, news.id)
            param(FirebaseAnalytics.Param.CONTENT_TYPE, news.type ?: "")
            param(FirebaseAnalytics.Param.ITEM_NAME, news.title)
        }
    }
    override fun shareNews(news: NewsModel) {
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SHARE) {
            param(FirebaseAnalytics.Param.ITEM_ID, news.id)
            param(FirebaseAnalytics.Param.CONTENT_TYPE, news.type ?: "")
            param(FirebaseAnalytics.Param.ITEM_NAME, news.title)
        }
    }
    override fun openRadio(parentViewName: String) {
        firebaseAnalytics.logEvent(AnalyticsEvents.open_radio) {
            // The class_name key carries whatever screen name the caller passes; nothing is looked
            // up here.
            param(AnalyticsParams.class_name, parentViewName)
        }
    }

    override fun playRadio(name: String) {
        firebaseAnalytics.logEvent(AnalyticsEvents.play_radio) {
            // Play, pause and select all use the currentRadio key, so the three radio events share
            // one key for the station name.
            param(AnalyticsParams.currentRadio, name)
        }
    }

    override fun pauseRadio(name: String) {
        firebaseAnalytics.logEvent(AnalyticsEvents.pause_radio) {
            param(AnalyticsParams.currentRadio, name)
        }
    }

    override fun selectRadio(name: String) {
        firebaseAnalytics.logEvent(AnalyticsEvents.select_radio) {
            param(AnalyticsParams.currentRadio, name)
        }
    }

    override fun selectChampionship(championship: Championship) {
        firebaseAnalytics.logEvent(AnalyticsEvents.select_championship) {
            param(FirebaseAnalytics.Param.ITEM_NAME, championship.name)
            // The id goes through toLong() so it is logged as a number, unlike the String ids in
            // the news and match events.
            param(FirebaseAnalytics.Param.ITEM_ID, championship.id.toLong())
        }
    }

    override fun selectChampionshipTab() {
        // A null bundle logs the event with no parameters; the positions tab and about-us events
        // work the same way.
        firebaseAnalytics.logEvent(AnalyticsEvents.select_championship_tab, null)
    }

    override fun selectPositionsTab() {
        firebaseAnalytics.logEvent(AnalyticsEvents.select_positions_tab, null)
    }

    override fun selectMatch(matchId: String, isPlaying: Boolean, isComing: Boolean) {
        firebaseAnalytics.logEvent(AnalyticsEvents.select_match) {
            param(FirebaseAnalytics.Param.ITEM_ID, matchId)
            // The parameter builder has no Boolean overload, so the flags are sent as the strings
            // "true" or "false".
            param(AnalyticsParams.isPlaying, isPlaying.toString())
            param(AnalyticsParams.isComing, isComing.toString())
        }
    }

    /**
     * Uses the same parameters as selectMatch, so match taps and lineup taps for one match share
     * an ITEM_ID.
     */
    override fun selectLineups(matchId: String, isPlaying: Boolean, isComing: Boolean) {
        firebaseAnalytics.logEvent(AnalyticsEvents.select_lineups) {
            param(FirebaseAnalytics.Param.ITEM_ID, matchId)
            param(AnalyticsParams.isPlaying, isPlaying.toString())
            param(AnalyticsParams.isComing, isComing.toString())
        }
    }

    override fun selectGoalSponsor(sponsor: GoalSponsor) {
        firebaseAnalytics.logEvent(AnalyticsEvents.select_goalsponsor) {
            param(FirebaseAnalytics.Param.ITEM_NAME, sponsor.name)
        }
    }

    override fun selectRadioSponsor(sponsor: RadioSponsor) {
        firebaseAnalytics.logEvent(AnalyticsEvents.select_radioSponsor) {
            param(FirebaseAnalytics.Param.ITEM_NAME, sponsor.name)
        }
    }

    override fun selectNewsSponsor(name: String) {
        firebaseAnalytics.logEvent(AnalyticsEvents.select_newsSponsor) {
            param(FirebaseAnalytics.Param.ITEM_NAME, name)
        }
    }

    override fun didSelectRateApp(appVersion: String) {
        firebaseAnalytics.logEvent(AnalyticsEvents.rate_app) {
            // The app version is reported under the standard ITEM_ID key.
            param(FirebaseAnalytics.Param.ITEM_ID, appVersion)
        }
    }

    override fun didSelectAboutUs() {
        firebaseAnalytics.logEvent(AnalyticsEvents.about_us, null)
    }

    override fun shareApp(url: String) {
        firebaseAnalytics.logEvent(AnalyticsEvents.share_app) {
            // The shared link is sent under the standard CONTENT_TYPE key.
            param(FirebaseAnalytics.Param.CONTENT_TYPE, url)
        }
    }

    /**
     * Custom event names. Firebase accepts up to 40 letters, digits or underscores, starting with
     * a letter. Names are case-sensitive, so renaming one starts a new event series in reports.
     */
    private object AnalyticsEvents {
        const val select_championship = "select_championship"
        const val select_positions_tab = "select_positions_tab"
        const val select_match = "select_match"
        const val select_lineups = "select_lineups"
        const val select_championship_tab = "select_championship_tab"
        const val open_radio = "open_radio"
        const val select_radio = "select_radio"
        const val play_radio = "play_radio"
        const val pause_radio = "pause_radio"
        const val select_goalsponsor = "select_goalsponsor"
        const val select_radioSponsor = "select_radioSponsor"
        const val select_newsSponsor = "select_newsSponsor"
        const val rate_app = "rate_app"
        const val about_us = "about_us"
        const val share_app = "share_app"
        const val select_news_source = "select_news_source"
    }

    /**
     * Custom parameter keys, which fall under the same Firebase length and character limits as
     * event names.
     */
    private object AnalyticsParams {
        const val class_name = "class_name"
        const val currentRadio = "currentRadio"
        const val isPlaying = "isPlaying"
        const val isComing = "isComing"
    }

}
