/*
 * Fills a home screen widget with the upcoming, current or same-day matches of the user's favorite
 * teams. Each update reads the favorite teams from shared preferences, either as an array or as a
 * single team, then asks the match manager for all matches through a callback. The callback keeps
 * visible matches that are coming, playing or today and involve a favorite team, stores them under
 * a preference key and points the widget's list at WidgetService. When no favorite team or no
 * match qualifies, a placeholder layout with a message takes the list's place.
 */
package eureka.futbolecuadorapp.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.RemoteViews

import com.google.gson.Gson

import eureka.futbolecuadorapp.MainActivity
import eureka.futbolecuadorapp.R
import eureka.futbolecuadorapp.firebase.matches.MatchInteractor
import eureka.futbolecuadorapp.firebase.matches.MatchManager
import eureka.futbolecuadorapp.firebase.matches.MatchesFirebase
import eureka.futbolecuadorapp.helpers.SharedPrefApi
import eureka.futbolecuadorapp.helpers.isToday
import eureka.futbolecuadorapp.helpers.matchIsComing
import eureka.futbolecuadorapp.model.Team
import eureka.futbolecuadorapp.ui.Matches.model.MatchModel
import eureka.futbolecuadorapp.ui.Matches.model.MatchWidget

class MatchesFavoriteTeamWidget : AppWidgetProvider() {
    /**
     * Built once per provider instance and shared by every widget id handled in one onUpdate pass.
     */
    private val managerMatch: MatchManager = MatchInteractor(MatchesFirebase()).manager
    /**
     * Assigned in onUpdate, onEnabled and again at the start of each updateAppWidget call, so it
     * is set before any read in this class.
     */
    private lateinit var sharedPreferences: SharedPrefApi

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        sharedPreferences = SharedPrefApi(context, Gson())
        appWidgetIds.forEach { appWidgetId ->
            updateAppWidget(context, appWidgetManager, appWidgetId)
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // The action string doubles as the log tag; super still dispatches every broadcast,
        // including the standard update that reaches onUpdate.
        if (CLICK_ACTION == intent?.action) {
            Log.i(CLICK_ACTION, CLICK_ACTION)
        }
        super.onReceive(context, intent)
    }

    override fun onEnabled(context: Context) {
        sharedPreferences = SharedPrefApi(context, Gson())
    }

    private fun setRemoteAdapterWith(context: Context,views:RemoteViews,appWidgetId:Int) {
        val svcIntent = Intent(context, WidgetService::class.java)
        svcIntent.putExtra(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            appWidgetId
        )
        // Extras are ignored when intents are compared, so the intent's own URI is set as data to
        // make each widget id's intent distinct; without it the service would reuse one list
        // factory for every widget.
        svcIntent.data = Uri.parse(svcIntent.toUri(Intent.URI_INTENT_SCHEME))
        views.setRemoteAdapter(R.id.listMatches,svcIntent)
    }

    private fun updateAppWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        sharedPreferences = SharedPrefApi(context, Gson())
        val views = RemoteViews(context.packageName, R.layout.matches_favorite_team_widget)
        var favoriteTeams: ArrayList<Team>? = null
        var team: Team? = null
        // favorites are stored either as an array of teams or as a single team
        val multipleTeams = try {
            // Only if this array read throws does the catch read the same key as one Team; a
            // successful array read leaves team null.
            sharedPreferences.getObject("favoriteTeam", Array<Team>::class.java)
        } catch (e: Exception) {
            Log.i("errorMultipleTeams updateAppWidget",e.localizedMessage ?: "")
            team = sharedPreferences.getObject("favoriteTeam", Team::class.java)
            null
        }
        // An empty array falls into the else branch with team still null, so favoriteTeams stays
        // null and the no-favorite layout is shown.
        if (multipleTeams != null && multipleTeams.isNotEmpty()) {
            val list = ArrayList<Team>()
            multipleTeams.forEach {
                list.add(it)
            }
            favoriteTeams = list
        } else {
            if (team != null) {
                val list = ArrayList<Team>()
                list.add(team)
                favoriteTeams = list
            }
        }
        // Request code 0 with MainActivity as target; the button opens the app in every state of
        // the widget.
        views.setOnClickPendingIntent(R.id.buttonSelectWidget, getPendingIntent(context,0))
        if (favoriteTeams.isNullOrEmpty()) {
            noFavoriteTeam(views, context)
        } else {
                managerMatch.getMatches { matches, error ->
                    if (error != null) Log.i(
                        "getMatchesForTeam",
                        error.localizedMessage ?: "error getting matches for widget"
                    )
                    // When the callback gets a null or empty list it changes no views and pushes
                    // nothing.
                    if (!matches.isNullOrEmpty()) {
                        val matchesToPlay = getMatchesToPlay(matches)
                        //matches filtered by today matches and coming matches
                        if (!matchesToPlay.isNullOrEmpty()) {
                            //matches filtered by favorite team
                            val matchesFavorite = arrayListOf<MatchWidget>()
                            // A match between two favorite teams is added once for each team it
                            // matches, and stored once.
                            matchesToPlay.forEach { match ->
                                favoriteTeams!!.forEach { team ->
                                    if (team.id == match.homeTeam.id || team.id == match.awayTeam.id) {
                                        // With favorites A and B, a match of A against B is added
                                        // twice here; distinctBy on id below keeps only the first
                                        // copy.
                                        matchesFavorite.add(MatchModel.toMatchWidget(match))
                                    }
                                }
                            }
                            // Written even when the filtered list is empty.
                            sharedPreferences.putObject(
                                "matchesFavoriteTeams",
                                matchesFavorite.distinctBy { it.id }
                            )
                            if (matchesFavorite.isEmpty()) noMatchesAvailable(
                                views,
                                context,
                                appWidgetId
                            )
                            else matchesAvailable(views)
                            // The adapter is attached whether or not matches were found, so the
                            // list view always has its service intent.
                            setRemoteAdapterWith(context, views, appWidgetId)
                            appWidgetManager.updateAppWidget(appWidgetId, views)
                            // A list factory that exists already keeps its matches until told the
                            // stored ones changed.
                            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.listMatches)
                        } else {
                            noMatchesAvailable(views, context, appWidgetId)
                            appWidgetManager.updateAppWidget(appWidgetId, views)
                        }
                    }
                }
        }

        // Instruct the widget manager to update the widget
        appWidgetManager.updateAppWidget(appWidgetId, views)
    }

    private fun matchesAvailable(views: RemoteViews) {
        views.setViewVisibility(R.id.layoutListMatch, View.VISIBLE)
        views.setViewVisibility(R.id.layoutNoFavoriteTeam, View.GONE)
    }

    /**
     * Differs from noFavoriteTeam only in the message text.
     */
    private fun noMatchesAvailable(views: RemoteViews, context: Context, appWidgetId: Int) {
        views.setViewVisibility(R.id.layoutNoFavoriteTeam, View.VISIBLE)
        views.setViewVisibility(R.id.layoutListMatch, View.GONE)
        views.setTextViewText(
            R.id.textNoTeam,
            context.getString(R.string.no_favorite_matches)
        )
        views.setImageViewResource(
            R.id.imageTeam,
            R.drawable.ic_team_placeholder_white
        )
    }

    private fun noFavoriteTeam(views: RemoteViews, context: Context) {
        views.setViewVisibility(R.id.layoutNoFavoriteTeam, View.VISIBLE)
        views.setViewVisibility(R.id.layoutListMatch, View.GONE)
        views.setTextViewText(
            R.id.textNoTeam, context.getString(R.string.no_favorite_team)
        )
        views.setImageViewResource(
            R.id.imageTeam,
            R.drawable.ic_team_placeholder_white
        )
    }

    override fun onDisabled(context: Context) {
    }

    private fun getMatchesToPlay(matches: ArrayList<MatchModel>): ArrayList<MatchModel> {
        // sortedBy returns a new list, so the caller's list keeps its order; results come out
        // earliest date first. For example, of three visible matches, one dated yesterday that is
        // not playing is dropped, and the other two are kept in date order.
        return matches.sortedBy { it.date }.filter { it.visible }
            .filter {
                it.date.matchIsComing() || it.isPlaying ||
                        it.date.isToday()
            }.toCollection(arrayListOf())
    }

    /**
     * Intent that opens the app.
     */
    private fun getClickMatchIntent(context: Context): PendingIntent {
        // Same target and request code 0 as getPendingIntent(context, 0), so the system treats
        // both as one pending intent.
        val intent = Intent(context, MainActivity::class.java)
        return PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * value is the request code; different values give separate pending intents for the same
     * activity. FLAG_IMMUTABLE stops the receiver from filling in the intent.
     */
    private fun getPendingIntent(context: Context, value: Int): PendingIntent {
        val clickIntent = Intent(context, MainActivity::class.java)
        return PendingIntent.getActivity(
            context,
            value,
            clickIntent,
            PendingIntent.FLAG_IMMUTABLE
        )
    }

    companion object {
        const val CLICK_ACTION = "CLICK_ACTION"
    }

}
