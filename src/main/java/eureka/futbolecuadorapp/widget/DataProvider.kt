/*
 * Supplies the rows of a home-screen widget list from the favourite-team matches cached in shared
 * preferences under "matchesFavoriteTeams". The host calls onCreate and onDataSetChanged to reload
 * that cache into the matches list, then reads it through getCount and getViewAt. Each row fills
 * the score area in one of three ways: postponed, a score with a final or now-playing label, or an
 * upcoming date with kickoff time. Team logos load through Glide into AppWidgetTarget objects,
 * which push each bitmap into the widget once it arrives.
 */
package eureka.futbolecuadorapp.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.AppWidgetTarget
import com.google.gson.Gson
import eureka.futbolecuadorapp.R
import eureka.futbolecuadorapp.helpers.SharedPrefApi
import eureka.futbolecuadorapp.helpers.checkDate
import eureka.futbolecuadorapp.helpers.dateShort
import eureka.futbolecuadorapp.helpers.HHMM
import eureka.futbolecuadorapp.helpers.matchIsComing
import eureka.futbolecuadorapp.helpers.minutesBetween
import eureka.futbolecuadorapp.helpers.timestampToDate
import eureka.futbolecuadorapp.ui.Matches.model.MatchWidget

class DataProvider(context: Context, intent: Intent): RemoteViewsService.RemoteViewsFactory {
    /**
     * Holds at most one match, since initData adds only the first cached entry.
     */
    private val matches: ArrayList<MatchWidget> = ArrayList()
    private var mContext: Context = context
    val intent: Intent = intent
    private val sharedPreferences = SharedPrefApi(mContext, Gson())

    /**
     * Replaces the list with the first cached match. A null or empty cache leaves whatever the
     * list already held.
     */
    private fun initData() {
        val array = sharedPreferences.getObject(
            "matchesFavoriteTeams",
            Array<MatchWidget>::class.java
        )
        if(!array.isNullOrEmpty()) {
            matches.clear()
            matches.add(array.first())
        }
    }

    override fun onCreate() {
        initData()
    }

    /**
     * Layout the host shows while a row is still being built.
     */
    override fun getLoadingView(): RemoteViews? {
        return RemoteViews(mContext.packageName, R.layout.progress_bar)
    }

    /**
     * Positions double as ids, which hasStableIds declares stable; with a single row the id is 0.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onDataSetChanged() {
        initData()
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    // A match counts as playing during the first 105 minutes after kickoff
    private fun matchIsPlaying(matchWidget: MatchWidget): Boolean{
        val dateTimestamp = matchWidget.dateTimestamp.timestampToDate()
        val time = dateTimestamp.minutesBetween()
        // Both ends are inclusive: 105 minutes counts as playing, 106 does not.
        return (time in 0L..105L)
    }

    override fun getViewAt(position: Int): RemoteViews {
        val rv = RemoteViews(mContext.packageName, R.layout.match_item)
        val match = matches[position]
        if(match.postponed) {
            rv.setTextViewText(R.id.textScore, mContext.getString(R.string.postponed))
            rv.setTextViewTextSize(R.id.textScore, TypedValue.COMPLEX_UNIT_SP, 14f)
            rv.setViewVisibility(R.id.textTimeDate,View.GONE)
        }
        else {
            // Matches in play, or no longer upcoming, show the score. Only matches still ahead
            // fall to the date branch below.
            if(matchIsPlaying(match) || !match.dateTimestamp.timestampToDate().matchIsComing()) {
                if(!match.scorePenalty.isNullOrEmpty()) {
                    // The parts before and after "-" are read, so "4-3" shows as "(4) - (3)".
                    rv.setTextViewText(R.id.textScore,
                        "${match.homeScore} : ${match.awayScore} \n (${match.scorePenalty.substringBefore("-")}) - (${match.scorePenalty.substringAfter("-")})"
                    )
                } else {
                    // The extra-time score is used only when there is no penalty score. It is
                    // split on "-" the same way.
                    if (!match.scoreExtraTime.isNullOrEmpty()) {
                        rv.setTextViewText(R.id.textScore,
                            "${match.homeScore} : ${match.awayScore} \n (${match.scoreExtraTime.substringBefore("-")}) - (${match.scoreExtraTime.substringAfter("-")})"
                        )
                    } else {
                        rv.setTextViewText(
                            R.id.textScore,
                            "${match.homeScore} : ${match.awayScore}"
                        )
                    }
                }

                // matchIsPlaying is evaluated again here, so a finished match reaching this branch
                // gets the final label.
                if(!matchIsPlaying(match)) {
                    rv.setTextViewText(R.id.textTimeDate, mContext.getString(R.string.final_match))
                }
                else {
                    rv.setTextViewText(R.id.textTimeDate, mContext.getString(R.string.now_playing))
                }
            }
            else {
                val date = match.dateTimestamp.timestampToDate().checkDate()
                // A checkDate result of 0 means the short date is shown. Any other value is used
                // as a string resource id.
                if (date != null && date == 0) {
                    rv.setTextViewText(
                        R.id.textScore, match.dateTimestamp.timestampToDate().dateShort()
                    )
                } else {
                    rv.setTextViewText(R.id.textScore, mContext.getString(date!!))
                }
                // Date text uses 12sp, against 14sp for the postponed label.
                rv.setTextViewTextSize(R.id.textScore, TypedValue.COMPLEX_UNIT_SP, 12f)
                rv.setTextViewText(
                    R.id.textTimeDate, match.dateTimestamp.timestampToDate().HHMM()
                )
            }
        }
        rv.setTextViewText(R.id.textHomeTeam, match.homeTeam.name)
        rv.setTextViewText(R.id.textAwayTeam, match.awayTeam.name)

        // The widget id comes from the intent that created the factory. INVALID_APPWIDGET_ID is
        // used when the extra is absent.
        val appWidgetId: Int = intent.getIntExtra(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            AppWidgetManager.INVALID_APPWIDGET_ID
        )

        val appWidgetIds = intArrayOf(appWidgetId)

        // Each target updates only its own image view in rv, for these widget ids, once its bitmap
        // loads.
        val target = AppWidgetTarget(mContext, R.id.imageHomeTeam, rv, *appWidgetIds)

        Glide.
            with(mContext)
            .asBitmap()
            .load(match.homeTeam.imageURL)
            .into(target)

        val target2 = AppWidgetTarget(mContext, R.id.imageAwayTeam, rv, *appWidgetIds)

        Glide.with(mContext)
            .asBitmap()
            .load(match.awayTeam.imageURL)
            .into(target2)

        return rv
    }

    override fun getCount(): Int {
        return matches.size
    }

    override fun getViewTypeCount(): Int {
        return 1
    }

    override fun onDestroy() {
        Log.i("DataProvider", "onDestroy")
        // Emptying the list makes getCount return 0 until initData runs again.
        matches.clear()
    }

}
