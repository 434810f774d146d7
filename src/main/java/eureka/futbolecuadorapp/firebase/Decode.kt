/*
 * Converts Firebase Realtime Database snapshots into the app's model objects: news, comments,
 * matches, lineups, teams, radios, predictions, players and head-to-head data. Each public
 * function that takes a DataSnapshot casts its value to a HashMap (or a Boolean), reads named keys
 * with casts, and fills missing optional keys with defaults. Nested maps are handed to helper
 * functions for teams, championships, stadiums, cities, lineup players, fixtures and statistics.
 * Timestamps are stored in seconds, multiplied by 1000 into java.sql.Date, and fall back to the
 * current time when absent. Every snapshot function catches any exception, such as a failed cast
 * or a missing required key, and returns null, so one malformed node yields null instead of a
 * crash.
 */
package eureka.futbolecuadorapp.firebase

import android.net.Uri

import com.google.firebase.database.DataSnapshot

import eureka.futbolecuadorapp.model.Championship
import eureka.futbolecuadorapp.model.City
import eureka.futbolecuadorapp.model.CommentModel
import eureka.futbolecuadorapp.model.League
import eureka.futbolecuadorapp.model.Player
import eureka.futbolecuadorapp.model.PredictionStats
import eureka.futbolecuadorapp.model.PredictionUser
import eureka.futbolecuadorapp.model.Stadium
import eureka.futbolecuadorapp.model.Team
import eureka.futbolecuadorapp.model.Topic
import eureka.futbolecuadorapp.model.UserActivityModel
import eureka.futbolecuadorapp.ui.HeadToHead.model.Fixture
import eureka.futbolecuadorapp.ui.HeadToHead.model.Games
import eureka.futbolecuadorapp.ui.HeadToHead.model.HeadToHeadModel
import eureka.futbolecuadorapp.ui.HeadToHead.model.Statistics
import eureka.futbolecuadorapp.ui.HeadToHead.model.TeamH2H
import eureka.futbolecuadorapp.ui.HeadToHead.model.TeamInMatch
import eureka.futbolecuadorapp.ui.Lineups.model.Lineup
import eureka.futbolecuadorapp.ui.Lineups.model.PlayerLineup
import eureka.futbolecuadorapp.ui.MatchDetail.model.MatchInfo
import eureka.futbolecuadorapp.ui.Matches.model.MatchModel
import eureka.futbolecuadorapp.ui.News.model.NewsModel
import eureka.futbolecuadorapp.ui.Radio.model.RadioModel

import java.util.Date

/**
 * Holds no state; all decoding lives in the companion object, so callers use Decode.news(snapshot)
 * and the like without an instance, in any order.
 */
class Decode {
    companion object {

        /**
         * Returns null when the snapshot is not a map or when title is missing or not a String,
         * because either case throws inside the try; every other field has a default or may be
         * null.
         */
        fun news(snapshot: DataSnapshot): NewsModel? {
            return try {
                // A null snapshot value cannot be cast to the non-null HashMap type, so a deleted
                // or empty node ends in the catch and yields null.
                val data = snapshot.value as HashMap<String, Any?>
                val id = snapshot.key ?: ""
                val title = data["title"] as String
                val imageURL = data["imageURL"] as String?
                val timestampSeconds = data["timestamp"] as Long? ?: (Date().time / 1000)
                val published = java.sql.Date(timestampSeconds * 1000L) // Convertir a milisegundos
                val totalComments = data["totalComments"] as Long? ?: 0L
                // lastComments is null both when the key is absent and when its map is empty;
                // otherwise it is the list built and sorted by getLastComments.
                val listComments = data["lastComments"] as HashMap<String, Any?>?
                val lastComments = if (listComments.isNullOrEmpty()) null else getLastComments(
                    listComments
                )
                val sourceName = data["sourceName"] as String? ?: ""
                val sourceURL = data["sourceURL"] as String? ?: ""
                val detail = data["detail"] as String?
                val type = data["type"] as String? ?: "news"
                val likes = data["likes"] as Long? ?: 0L
                val active = data["active"] as Boolean? ?: false

                // The arguments are positional, so their order must match the NewsModel
                // constructor: published comes before imageURL here, although it is read after it.
                NewsModel(
                    id,
                    title,
                    published,
                    imageURL,
                    sourceName,
                    sourceURL,
                    detail,
                    totalComments.toInt(),
                    lastComments,
                    type,
                    likes.toInt(),
                    active
                )
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        /**
         * Each entry key becomes the comment id and each value must be a map. userName and userId
         * are required, and there is no try here, so a bad comment throws up to news's catch and
         * drops the whole news item rather than just that comment.
         */
        private fun getLastComments(data: HashMap<String, Any?>): ArrayList<CommentModel> {
            val list = ArrayList<CommentModel>()
            for (comment in data) {
                val commentId = comment.key
                val _data = comment.value as HashMap<String, Any?>
                // The inner val reuses the loop variable's name; from here on inside the loop,
                // comment is the text String, not the map entry.
                val comment = _data["comment"] as String? ?: ""
                val timestampSeconds = _data["timestamp"] as Long? ?: (Date().time / 1000)
                val published = java.sql.Date(timestampSeconds * 1000L)
                val user = _data["userName"] as String
                val imageURL = _data["imageURL"] as String?
                val userId = _data["userId"] as String
                list.add(
                    CommentModel(
                        commentId,
                        comment,
                        published,
                        user,
                        imageURL,
                        userId
                    )
                )
            }
            // Sorts newest first by published date; with timestamps 100 and 200, the comment at
            // 200 comes first. A list of zero or one needs no sorting.
            if (list.count() > 1) {
                list.sortByDescending { it.published }
            }
            return list
        }

        /**
         * Decodes a single comment node. Unlike getLastComments, the comment text is required
         * here. A failure returns null without printing the stack trace.
         */
        fun commentNews(snapshot: DataSnapshot): CommentModel? {
            return try {
                val data = snapshot.value as HashMap<String, Any?>
                val commentId = snapshot.key ?: ""
                val commentNews = data["comment"] as String
                val imageURL = data["imageURL"] as String?
                val timestampSeconds = data["timestamp"] as Long? ?: (Date().time / 1000)
                val published = java.sql.Date(timestampSeconds * 1000L)
                val userId = data["userId"] as String
                val userName = data["userName"] as String
                CommentModel(
                    commentId,
                    commentNews,
                    published,
                    userName,
                    imageURL,
                    userId
                )
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Requires homeTeam, awayTeam, championship and stadium maps plus the postponed and
         * visible flags. A missing one fails its non-null cast and lands in the catch, so the
         * whole match becomes null.
         */
        fun match(snapshot: DataSnapshot): MatchModel? {
            return try {
                val data = snapshot.value as HashMap<String, Any?>
                // The id is read from the data as a String, not taken from the snapshot key, and
                // defaults to "0".
                val id = data["id"] as String? ?: "0"
                // The return null exits match itself, not just the expression, and skips building
                // the model when getTeam gives no team.
                val homeTeam = getTeam(data["homeTeam"] as HashMap<String, Any?>) ?: return null
                val timestampSeconds = data["timestamp"] as Long? ?: (Date().time / 1000)
                val published = java.sql.Date(timestampSeconds * 1000L) // Convertir a milisegundos
                val awayTeam = getTeam(data["awayTeam"] as HashMap<String, Any?>) ?: return null
                // Scores default to 0 when absent and are narrowed to Int when the model is built.
                val homeScore = data["homeScore"] as Long? ?: 0L
                val awayScore = data["awayScore"] as Long? ?: 0L
                val championship = getChampionship(data["championship"] as HashMap<String, Any?>) ?: return null
                // Decoding the stadium also requires a complete city map inside it; see getCity.
                val stadium = getStadium(data["stadium"] as HashMap<String, Any?>) ?: return null
                // Stage and match number stay null when absent and are narrowed to Int only if
                // present.
                val stage = data["stage"] as Long?
                val matchNumber = data["matchNumber"] as Long?
                val videoURL = data["videoURL"] as String?
                val betURL = data["betURL"] as String?
                val screenshot = data["screenshot"] as String?
                val postponed = data["postponed"] as Boolean
                // Unlike the other flags in this file, postponed and visible have no default, so
                // an absent value drops the match.
                val visible = data["visible"] as Boolean
                // Half start times are optional; each is converted from seconds to a Date only
                // when present, for example 3600 becomes 3600000 ms.
                val firstHalfTimestamp = data["firstHalfStart"] as Long?
                val firstHalfStart = firstHalfTimestamp?.let { java.sql.Date(it * 1000L) }
                val secondHalfTimestamp = data["secondHalfStart"] as Long?
                val secondHalfStart = secondHalfTimestamp?.let { java.sql.Date(it * 1000L) }
                // Status, penalty and extra-time scores are optional Strings passed through
                // unchanged.
                val statusShort = data["statusShort"] as String?
                val scorePenalty = data["scorePenalty"] as String?
                val scoreExtraTime = data["scoreExtraTime"] as String?

                MatchModel(
                    id,
                    homeTeam,
                    published,
                    awayTeam,
                    homeScore.toInt(),
                    awayScore.toInt(),
                    championship,
                    stadium,
                    stage?.toInt(),
                    matchNumber?.toInt(),
                    videoURL,
                    betURL,
                    screenshot,
                    postponed,
                    visible,
                    firstHalfStart,
                    secondHalfStart,
                    statusShort,
                    scorePenalty,
                    scoreExtraTime
                )
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        /**
         * Accepts two layouts: {"id": 5, "name": ...} with a numeric id field, or {"5": {"name":
         * ...}} keyed by the id. Alias and league are always null and fansCount is always 0 in the
         * result.
         */
        private fun getTeam(data: HashMap<String, Any?>?): Team? {
            data?.let {
                val id = it["id"] as Long?
                if(id != null) {
                    val imageURL = it["imageURL"] as String? ?: ""
                    val name = it["name"] as String? ?: ""
                    return Team(
                        id.toInt(),
                        name,
                        null,
                        imageURL,
                        0,
                        null
                    )
                } else {
                    // Without an "id" field the team is stored under its id as the first key
                    val _data = it.entries.first().value as HashMap<String, Any?>
                    // The key is a String and toInt() throws NumberFormatException unless it is a
                    // decimal integer, so "5" works and "five" makes the caller return null.
                    val id = it.entries.first().key
                    val imageURL = _data["imageURL"] as String? ?: ""
                    val name = _data["name"] as String? ?: ""
                    return Team(
                        id.toInt(),
                        name,
                        null,
                        imageURL,
                        0,
                        null
                    )
                }

            }
            // Reached only when the map itself is null; a non-null map always returns a Team or
            // throws.
            return null
        }

        /**
         * Every field is defaulted, so any map yields a Championship, with id 0 when the id key is
         * missing. Only a wrongly typed value throws.
         */
        private fun getChampionship(data: HashMap<String, Any?>?): Championship? {
            data?.let {
                val id = (it["id"] as Long?) ?: 0
                val name = (it["name"] as String?) ?: ""
                val imageURL = (it["imageURL"] as String?) ?: ""

                return Championship(
                    id.toInt(),
                    name,
                    imageURL
                )
            }
            return null
        }

        /**
         * The stadium id is a String, unlike the numeric ids of teams and championships. The
         * nested city map is required because getCity takes a non-null map.
         */
        private fun getStadium(data: HashMap<String, Any?>?): Stadium? {
            data?.let {
                val id = (it["id"] as String?) ?: ""
                val name = (it["name"] as String?) ?: ""
                val imageURL = it["imageURL"] as String?

                return Stadium(
                    id,
                    name,
                    imageURL,
                    getCity(it["city"] as HashMap<String, Any?>)
                )
            }
            return null
        }

        /**
         * All four keys are required Strings with no defaults; any missing key throws to the
         * caller's catch. City's constructor takes codeWeather before country, the reverse of the
         * read order.
         */
        private fun getCity(data: HashMap<String, Any?>): City {
            val id = data["id"] as String
            val name = data["name"] as String
            val country = data["country"] as String
            val codeWeather = data["codeWeather"] as String
            return City(
                id,
                name,
                codeWeather,
                country
            )
        }

        /**
         * Unlike getChampionship, the id is required here, so a node without a numeric id returns
         * null instead of a Championship with id 0.
         */
        fun championship(snapshot: DataSnapshot): Championship? {
            try {
                val data = snapshot.value as HashMap<String, Any?>
                val id = data["id"] as Long
                val name = data["name"] as String? ?: ""
                val imageURL = data["imageURL"] as String? ?: ""
                return Championship(
                    id.toInt(),
                    name,
                    imageURL
                )
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        }

        /**
         * The numeric lineup id comes from the snapshot key, not the data; a null key returns null
         * and a non-numeric key throws NumberFormatException into the catch.
         */
        fun lineup(snapshot: DataSnapshot): Lineup? {
            try {
                val data = snapshot.value as HashMap<String, Any?>
                val id = snapshot.key?.toInt() ?: return null
                val coach = data["coach"] as String? ?: ""
                // The Firebase client returns a node with sequential integer keys as a list, which
                // is why startXI and substitutes are cast to ArrayList; a missing list fails the
                // cast.
                val startXI = getLineupPlayers(data["startXI"] as ArrayList<HashMap<String, Any?>>) ?: return null // Obtener los jugadores del 11 principal
                val substitutes = getLineupPlayers(data["substitutes"] as ArrayList<HashMap<String, Any?>>) ?: return null

                // Retornar el objeto Lineup con el coach y las listas de jugadores
                return Lineup(id, coach, startXI, substitutes)
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        }

        /**
         * Player id, name and number are required in every entry; one bad entry throws and makes
         * lineup return null. PlayerLineup takes the shirt number before the id.
         */
        private fun getLineupPlayers(data: ArrayList<HashMap<String, Any?>>): Array<PlayerLineup>? {
            val list = ArrayList<PlayerLineup>()
            for (player in data) {
                val id = player["id"] as Long
                val name = player["name"] as String
                val number = player["number"] as Long
                val position = player["position"] as String?
                list.add(
                    PlayerLineup(
                        number.toInt(),
                        id.toInt(),
                        name,
                        position
                    )
                )
            }
            return list.toTypedArray()
        }

        /**
         * Minute, type and team are required and cast directly; description defaults to an empty
         * String, while subtitle and out may be null.
         */
        fun matchInfo(snapshot: DataSnapshot): MatchInfo? {
            try {
                val data = snapshot.value as HashMap<String, Any?>
                return MatchInfo(
                    data["description"] as String? ?: "",
                    (data["minute"] as Long).toInt(),
                    data["type"] as String,
                    data["subtitle"] as String?,
                    (data["team"] as Long).toInt(),
                    data["out"] as String?
                )
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        }

        /**
         * All three fields are defaulted, so the only way to get null is a snapshot value that is
         * not a map.
         */
        fun topic(snapshot: DataSnapshot): Topic? {
            try {
                val data = snapshot.value as HashMap<String, Any?>
                return Topic(
                    data["title"] as String? ?: "",
                    data["imageURL"] as String? ?: "",
                    data["name"] as String? ?: ""
                )
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        }

        /**
         * The image URL is read from the coverArtURL key. Active and position are required, and
         * the other fields default.
         */
        fun radio(snapshot: DataSnapshot): RadioModel? {
            try {
                val data = snapshot.value as HashMap<String, Any?>
                return RadioModel(
                    active = data["active"] as Boolean,
                    imageURL = data["coverArtURL"] as String? ?: "",
                    position = (data["position"] as Long).toInt(),
                    streamingURL = data["streamingURL"] as String? ?: "",
                    title = data["title"] as String? ?: ""
                )
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        }

        /**
         * Treats every child except the one keyed "league" as a team map. The result is null both
         * when decoding fails and when there are no team children, so callers cannot tell these
         * apart.
         */
        fun favoriteTeams(snapshot: DataSnapshot): ArrayList<Team>? {
            try {
                var list: ArrayList<Team>? = null
                snapshot.children.forEach {
                    if(it.key != "league") {
                        // One malformed child throws and discards all teams gathered so far
                        // through the catch below.
                        val data = it.value as HashMap<String, Any?>
                        val team = Team(
                            (data["id"] as Long).toInt(),
                            data["name"] as String,
                            data["alias"] as String?,
                            data["imageURL"] as String?,
                            (data["fansCount"] as Long?)?.toInt(),
                            null
                        )
                        // The list is created only when the first team is found, which keeps the
                        // result null for a snapshot with only a league child.
                        if (list == null) {
                            list = ArrayList<Team>()
                        }
                        list?.add(team)
                    }
                }
                return list
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        }

        /**
         * Same fields as team(), but fansCount may stay null and the league is always null.
         */
        fun favoriteTeam(snapshot: DataSnapshot): Team? {
            try {
                val data = snapshot.value as HashMap<String, Any?>
                return Team(
                    (data["id"] as Long).toInt(),
                    data["name"] as String,
                    data["alias"] as String?,
                    data["imageURL"] as String?,
                    (data["fansCount"] as Long?)?.toInt(),
                    null
                )
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        }

        /**
         * Reads the nested team map and hands it to getTeam, so either of the two team layouts is
         * accepted.
         */
        fun userDataFavoriteTeam(snapshot: DataSnapshot): Team? {
            try {
                val data = snapshot.value as HashMap<String, Any?>
                val team = data["team"] as HashMap<String, Any?>
                return getTeam(team)
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        }

        /**
         * parentId, sourceName, title and type are required; the timestamp defaults to now, and
         * the remaining fields default or may be null.
         */
        fun userActivity(snapshot: DataSnapshot): UserActivityModel? {
            try {
                val data = snapshot.value as HashMap<String, Any?>
                return UserActivityModel(
                    comment = data["comment"] as String?,
                    detail = data["detail"] as String?,
                    imageURL = data["imageURL"] as String?,
                    parentId = data["parentId"] as String,
                    sourceName = data["sourceName"] as String,
                    sourceURL = data["sourceURL"] as String? ?: "",
                    published = java.sql.Date(((data["timestamp"] as Long?) ?: (Date().time / 1000)) * 1000L),
                    title = data["title"] as String,
                    type = data["type"] as String
                )
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        }

        /**
         * The league map is required here because getLeague takes a non-null map, so a team
         * without a league returns null. A missing fansCount becomes 0.
         */
        fun team(snapshot: DataSnapshot): Team? {
            try {
                val data = snapshot.value as HashMap<String, Any?>
                return Team(
                    (data["id"] as Long).toInt(),
                    data["name"] as String,
                    data["alias"] as String?,
                    data["imageURL"] as String?,
                    (data["fansCount"] as Long? ?: 0).toInt(),
                    getLeague(data["league"] as HashMap<String, Any?>)
                )
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        }

        /**
         * Public and without its own catch, so a wrongly typed field throws to the caller. Missing
         * fields give id 0 and empty names.
         */
        fun getLeague(data: HashMap<String, Any?>): League {
            val id = (data["id"] as Long?) ?: 0
            val nameEN = (data["name_en"] as String?) ?: ""
            val nameES = (data["name_es"] as String?) ?: ""
            return League(
                id.toInt(),
                nameEN,
                nameES
            )
        }

        /**
         * Builds a one-entry map from the snapshot key to its Boolean value; any value that is not
         * a Boolean, including null, returns null.
         */
        fun newsToken(snapshot: DataSnapshot) : Map<String, Boolean>? {
            try {
                return mapOf((snapshot.key ?: "") to (snapshot.value as Boolean))
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        }

        /**
         * Only userId is required. teamId defaults to 0 and the timestamp defaults to the current
         * time.
         */
        fun prediction(snapshot: DataSnapshot): PredictionUser? {
            try {
                val data = snapshot.value as HashMap<String, Any?>
                return PredictionUser(
                    userId = data["userId"] as String,
                    teamId = ((data["teamId"] as Long?) ?: 0).toInt(),
                    date = java.sql.Date(((data["timestamp"] as Long?) ?: (Date().time / 1000)) * 1000L),
                    screenshot = data["screenshot"] as String?,
                    userName = data["userName"] as String?,
                    imageURL = data["imageURL"] as String?
                )
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        }

        /**
         * All counts default to 0, so a map with no keys yields a stats object of zeros rather
         * than null.
         */
        fun predictionStats(snapshot: DataSnapshot): PredictionStats? {
            try {
                val data = snapshot.value as HashMap<String, Any?>
                return PredictionStats(
                    matchId = data["matchId"] as String? ?: "",
                    awayTeam = ((data["awayTeam"] as Long?) ?: 0).toInt(),
                    draw = ((data["draw"] as Long?) ?: 0).toInt(),
                    homeTeam = ((data["homeTeam"] as Long?) ?: 0).toInt(),
                    total = ((data["total"] as Long?) ?: 0).toInt()
                )
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        }

        /**
         * Every field except screenshot has a default, so only a non-map value or a wrongly typed
         * field returns null.
         */
        fun player(snapshot: DataSnapshot): Player? {
            try {
                val data = snapshot.value as HashMap<String, Any?>
                return Player(
                    id = ((data["id"] as Long?) ?: 0).toInt(),
                    name = data["name"] as String? ?: "",
                    imageURL = data["imageURL"] as String? ?: "",
                    lastName = data["lastName"] as String? ?: "",
                    teamId = ((data["teamId"] as Long?) ?: 0).toInt(),
                    teamImageURL = data["teamImageURL"] as String? ?: "",
                    votes = ((data["votes"] as Long?) ?: 0).toInt(),
                    screenshot = data["screenshot"] as String?
                )
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        }

        /**
         * Both fixtures and teams lists must exist, since the casts are non-null; empty lists pass
         * through as empty results. Any error inside the helpers is caught here.
         */
        fun h2h(snapshot: DataSnapshot): HeadToHeadModel? {
            try {
                val data = snapshot.value as HashMap<String, Any?>
                val fixtures = data["fixtures"] as ArrayList<HashMap<String, Any?>>
                val mFixtures = if (fixtures.isEmpty()) ArrayList<Fixture>()
                else getFixtures(fixtures)

                val teams = data["teams"] as ArrayList<HashMap<String, Any?>>
                val headToHead = if (teams.isEmpty()) ArrayList<TeamH2H>()
                else getTeamsH2H(teams)

                return HeadToHeadModel(teams = headToHead, matches = mFixtures)
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        }

        /**
         * fixture_id, league_id and both team maps are required in every item. Goals stay null
         * when absent, and a missing venue becomes an empty String.
         */
        fun getFixtures(data: ArrayList<HashMap<String, Any?>>): ArrayList<Fixture> {
            val fixtures = ArrayList<Fixture>()
            for(item in data) {
               fixtures += Fixture(
                   (item["fixture_id"] as Long).toInt(),
                   (item["league_id"] as Long).toInt(),
                   java.sql.Date(((item["event_timestamp"] as Long?) ?: (Date().time / 1000)) * 1000L),
                   stadium = (item["venue"] as String?) ?: "",
                   homeTeam = getTeamInMatch(item["homeTeam"] as HashMap<String, Any?>),
                   awayTeam = getTeamInMatch(item["awayTeam"] as HashMap<String, Any?>),
                   homeScore = (item["goalsHomeTeam"] as Long?)?.toInt(),
                   awayScore = (item["goalsAwayTeam"] as Long?)?.toInt(),
                   status = item["statusShort"] as String?

               )
            }
            return fixtures
        }

        /**
         * team_id and team_name are required. A missing logo is parsed as an empty Uri rather than
         * null.
         */
        fun getTeamInMatch(data: HashMap<String, Any?>): TeamInMatch {
            return TeamInMatch(
                id = (data["team_id"] as Long).toInt(),
                name = data["team_name"] as String,
                imageURL = Uri.parse(((data["logo"] as String?) ?: ""))
            )
        }

        /**
         * Each item needs team_id, team_name and a statistics map; team_logo may be absent and
         * then parses to an empty Uri.
         */
        fun getTeamsH2H(data: ArrayList<HashMap<String, Any?>>): ArrayList<TeamH2H> {
            val head2head = ArrayList<TeamH2H>()
            for (item in data) {
                head2head += TeamH2H(
                    (item["team_id"] as Long).toInt(),
                    item["team_name"] as String,
                    Uri.parse((item["team_logo"] as String?) ?: ""),
                    getStatistics(item["statistics"] as HashMap<String, Any?>)
                )
            }
            return head2head
        }

        /**
         * played, wins, draws and loses must all be present. "played" fills the played property.
         */
        fun getStatistics(data: HashMap<String, Any?>): Statistics {
            // Each of the four nested maps goes through getGames. A missing one throws here and
            // reaches h2h's catch, making the whole head-to-head result null.
            return Statistics(
                played = getGames(data["played"] as HashMap<String, Any?>),
                wins = getGames(data["wins"] as HashMap<String, Any?>),
                draws = getGames(data["draws"] as HashMap<String, Any?>),
                loses = getGames(data["loses"] as HashMap<String, Any?>)
            )
        }

        /**
         * Missing home, away or total counts become 0. The total is read as stored, not computed
         * from home plus away.
         */
        fun getGames(data: HashMap<String, Any?>): Games {
            return Games(
                home = ((data["home"] as Long?) ?: 0).toInt(),
                away = ((data["away"] as Long?) ?: 0).toInt(),
                total = ((data["total"] as Long?) ?: 0).toInt()
            )
        }

    }
}
