/*
 * Pairs a view and a presenter for the match detail screen. The View shows messages, progress, a
 * match and a share link, and confirms that topics were saved. The Presenter takes share,
 * screenshot, topic-saving and view-created events and loads a match by its id.
 */
package eureka.futbolecuadorapp.ui.MatchDetail

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import eureka.futbolecuadorapp.helpers.BasePresenter
import eureka.futbolecuadorapp.helpers.BaseView
import eureka.futbolecuadorapp.model.SubTopic
import eureka.futbolecuadorapp.ui.Matches.model.MatchModel

interface MatchDetailContract {

    interface View : BaseView<Presenter> {

        fun showMessage(message: String)
        fun showProgress()
        fun hideProgress()
        /**
         * shortLink is nullable, so implementations must handle a share with no link.
         */
        fun shareMatch(shortLink: Uri?)
        fun topicsSaved()
        fun showMatch(match: MatchModel)
    }

    interface Presenter : BasePresenter {

        fun didSelectShareMatch(match: MatchModel)
        fun saveScreenshotForMatch(bitmap: Bitmap, matchId: String)
        fun onViewCreated(context: Context)
        fun saveSubTopics(subTopics: Array<SubTopic>)
        fun getMatch(matchId: String)
    }
}
