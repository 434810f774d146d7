/*
 * Shows a head-to-head comparison between the two teams of one match. onCreate builds the
 * presenter, and onCreateView binds every view and asks that presenter for the head-to-head of the
 * match id stored in the arguments. The presenter answers through the View contract methods:
 * showProgress and hideProgress toggle a spinner on the UI thread. showHeadToHead either fills the
 * subtitle, crests, goal totals, two pie charts and the fixture list, or shows a no-information
 * layout. Throughout, the first team of the model is treated as home and the last as away.
 */
package eureka.futbolecuadorapp.ui.HeadToHead.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.DefaultValueFormatter

import eureka.futbolecuadorapp.R
import eureka.futbolecuadorapp.helpers.getYearFromDate
import eureka.futbolecuadorapp.ui.HeadToHead.H2HContract
import eureka.futbolecuadorapp.ui.HeadToHead.model.Fixture
import eureka.futbolecuadorapp.ui.HeadToHead.model.HeadToHeadModel
import eureka.futbolecuadorapp.ui.HeadToHead.model.TeamH2H
import eureka.futbolecuadorapp.ui.HeadToHead.presenter.H2HPresenter
import eureka.futbolecuadorapp.ui.Matches.model.MatchModel
import eureka.futbolecuadorapp.ui.Matches.model.MatchSection

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter

/**
 * Acts as the presenter's view and as the click listener handed to every fixture section it
 * creates.
 */
class H2HFragment : Fragment(), H2HContract.View, MatchSection.ClickListener {

    /**
     * Set in onCreate through setPresenter, and relied on by onCreateView and onDestroy, which
     * both run after it.
     */
    private lateinit var presenter: H2HContract.Presenter
    /**
     * Replaced by a new instance on every call to setFixturesAdapter rather than updated in place.
     */
    private lateinit var adapter: SectionedRecyclerViewAdapter
    private lateinit var progressBar: ProgressBar
    private lateinit var pieChartAwayTeam: PieChart
    private lateinit var pieChartHomeTeam: PieChart
    private lateinit var scrollView: ScrollView
    private lateinit var layoutNoInformation: ConstraintLayout
    private lateinit var imageHomeTeam: ImageView
    private lateinit var imageAwayTeam: ImageView
    private lateinit var textStatisticsSubtitle: TextView
    private lateinit var textGoalsScoredTitle: TextView
    private lateinit var imageGoalsHomeTeam : ImageView
    private lateinit var imageGoalsAwayTeam : ImageView
    private lateinit var textGoalsHomeTeam : TextView
    private lateinit var textGoalsAwayTeam : TextView
    private lateinit var textGoalsTotal : TextView
    private lateinit var textLastMatchesCount : TextView
    private lateinit var recyclerViewFixtures: RecyclerView

    /**
     * All views are bound before the head-to-head is requested, so any callback from the presenter
     * finds them initialised.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_h2h, container, false)
        progressBar = view.findViewById(R.id.progress_bar)
        layoutNoInformation = view.findViewById(R.id.layoutNoH2H)
        pieChartAwayTeam = view.findViewById(R.id.pieChartAwayTeam)
        pieChartHomeTeam = view.findViewById(R.id.pieChartHomeTeam)
        textStatisticsSubtitle = view.findViewById(R.id.textStatisticsSubtitle)
        scrollView = view.findViewById(R.id.scrollView)
        imageHomeTeam = view.findViewById(R.id.imageHomeTeam)
        imageAwayTeam = view.findViewById(R.id.imageAwayTeam)
        textGoalsScoredTitle = view.findViewById(R.id.textGoalsScoredTitle)
        imageGoalsHomeTeam = view.findViewById(R.id.imageGoalsHomeTeam)
        imageGoalsAwayTeam = view.findViewById(R.id.imageGoalsAwayTeam)
        textGoalsHomeTeam = view.findViewById(R.id.textGoalsHomeTeam)
        textGoalsAwayTeam = view.findViewById(R.id.textGoalsAwayTeam)
        textGoalsTotal = view.findViewById(R.id.textViewGoalsTotal)
        recyclerViewFixtures = view.findViewById(R.id.recyclerViewFixtures)
        textLastMatchesCount = view.findViewById(R.id.textLastMatchesCount)

        recyclerViewFixtures.addItemDecoration(
            DividerItemDecoration(
                activity,
                DividerItemDecoration.VERTICAL
            )
        )
        recyclerViewFixtures.layoutManager = LinearLayoutManager(activity)
        // Without a "matchId" argument nothing is requested, and the views stay as the layout
        // declares them.
        arguments?.getString("matchId")?.let {
            presenter.getHeadToHead(it)
        } // Get h2h in presenter
        return view
    }

    /**
     * Runs before onCreateView, so the presenter exists by the time the request is made there.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setPresenter(H2HPresenter(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        // A head to head that arrives later no longer reaches this fragment.
        presenter.onDestroy()
    }

    companion object {
        /**
         * The key must match the one read in onCreateView, or the fragment never requests
         * anything.
         */
        fun newInstance(matchId: String): H2HFragment {
            val bundle = Bundle().also {
                it.putString("matchId", matchId)
            }
            return H2HFragment().apply {
                arguments = bundle
            }
        }
    }

    /**
     * Builds three slices in the fixed order wins, draws, loses, coloured green, yellow and gray
     * by that same index. A null total becomes an unlabelled slice of 0. For example, wins 3,
     * draws 1 and loses 2 give slices of 3, 1 and 2 out of 6. Values are printed with zero
     * decimals.
     */
    private fun setChart(teamH2H: TeamH2H, pieChart: PieChart) {

        pieChart.setTouchEnabled(true)
        val pieEntryList = ArrayList<PieEntry>()
        val wins = teamH2H.statistics.wins.total?.let {
            PieEntry(it.toFloat(), resources.getString(R.string.wins))
        } ?: PieEntry(0f)
        val draws = teamH2H.statistics.draws.total?.let {
            PieEntry(it.toFloat(), resources.getString(R.string.draws))
        } ?: PieEntry(0f)
        val loses = teamH2H.statistics.loses.total?.let {
            PieEntry(it.toFloat(), resources.getString(R.string.loses))
        } ?: PieEntry(0f)

        pieEntryList.also {
            it.add(wins)
            it.add(draws)
            it.add(loses)
        }

        val pieDataSet = PieDataSet(pieEntryList,"")

        val colors: ArrayList<Int> = ArrayList()
        colors.add(resources.getColor(R.color.green_active, null))
        colors.add(resources.getColor(R.color.yellow, null))
        colors.add(resources.getColor(R.color.gray_background, null))
        pieDataSet.colors = colors
        pieDataSet.label = teamH2H.name

        val data = PieData(pieDataSet)
        data.setValueFormatter(DefaultValueFormatter(0))
        pieChart.data = data
        pieChart.animateY(2)
        pieChart.setEntryLabelColor(resources.getColor(R.color.blue_dark, null))
        pieChart.description.text = teamH2H.name

    }

    /**
     * Keeps exactly one of the no-information layout and the scroll view visible, then fades both
     * in. Nothing happens while the fragment has no context.
     */
    private fun showLayoutNoInformation (show: Boolean) {
        context?.let { context ->
            val animation = AnimationUtils.loadAnimation(context, R.anim.fade_in)

            if(show) {
                layoutNoInformation.visibility = View.VISIBLE
                scrollView.visibility = View.GONE
            } else {
                layoutNoInformation.visibility = View.GONE
                scrollView.visibility = View.VISIBLE
            }

            layoutNoInformation.startAnimation(animation)
            scrollView.startAnimation(animation)
        }
    }

    /**
     * Needs a non-empty list, which showHeadToHead guarantees, since first() and last() throw on
     * an empty one. With a single team, both crests show that team.
     */
    private fun setTeams(teams: ArrayList<TeamH2H>) {
        teams.first().let {
            Glide.with(imageHomeTeam)
                .load(it.imageURL)
                .centerInside()
                .placeholder(R.drawable.ic_team_placeholder)
                .into(imageHomeTeam)
        }

        teams.last().let {
            Glide.with(imageAwayTeam)
                .load(it.imageURL)
                .centerInside()
                .placeholder(R.drawable.ic_team_placeholder)
                .into(imageAwayTeam)
        }
    }

    /**
     * Sorts the caller's list in place, newest first, so its last element is the earliest match.
     * The subtitle takes the year of that match. Because the list is the model's own, setGoals and
     * setFixturesAdapter later receive it in this order.
     */
    private fun setSubtitle(matches: ArrayList<Fixture>) {
        if (matches.count() > 1) {
            matches.sortByDescending { it.date }
        }
        val yearInitialDate = matches.last().date.getYearFromDate()
        textStatisticsSubtitle.text = getString(R.string.head_to_head_statistics_subtitle, yearInitialDate.toString())
    }

    /**
     * Adds each team's goals from whichever side it played in every fixture. A null score counts
     * as 0, and a fixture where a team appears on neither side adds nothing to that team. For
     * example, with home id 10 and away id 20, a match 10 vs 20 ending 2-1 and a match 20 vs 10
     * ending 0-3 give 5 for team 10, 1 for team 20, and a total of 6.
     */
    private fun setGoals(matches: ArrayList<Fixture>, teams: ArrayList<TeamH2H>) {
        textGoalsScoredTitle.text = getString(R.string.goals_scored_by_team)

        val homeTeam = teams.first()
        val awayTeam = teams.last()

        Glide.with(imageGoalsHomeTeam)
            .load(homeTeam.imageURL)
            .centerInside()
            .placeholder(R.drawable.ic_team_placeholder)
            .into(imageGoalsHomeTeam)

        Glide.with(imageGoalsAwayTeam)
            .load(awayTeam.imageURL)
            .centerInside()
            .placeholder(R.drawable.ic_team_placeholder)
            .into(imageGoalsAwayTeam)

        var totalGoalsHome = 0
        var totalGoalsAway = 0

        // Each team is checked against both sides separately, so each team's total depends only on
        // its own id.
        matches.forEach { match ->
            if (homeTeam.id == match.homeTeam?.id) {
                totalGoalsHome += match.homeScore ?: 0
            } else if (homeTeam.id == match.awayTeam?.id) {
                totalGoalsHome += match.awayScore ?: 0
            }

            if (awayTeam.id == match.homeTeam?.id) {
                totalGoalsAway += match.homeScore ?: 0
            } else if (awayTeam.id == match.awayTeam?.id) {
                totalGoalsAway += match.awayScore ?: 0
            }
        }

        textGoalsHomeTeam.text = totalGoalsHome.toString()
        textGoalsAwayTeam.text = totalGoalsAway.toString()
        textGoalsTotal.text = (totalGoalsHome + totalGoalsAway).toString()

    }

    /**
     * sortedBy returns a new ascending copy, oldest first, and leaves the caller's list in the
     * descending order set by setSubtitle. The count text uses the match count both to pick the
     * plural form and as its format argument.
     */
    private fun setFixturesAdapter(matches: ArrayList<Fixture>) {
        val fixturesSorted = matches.sortedBy { it.date }
        textLastMatchesCount.text =
            resources.getQuantityString(R.plurals.head_to_head_statistics_count, matches.count(), matches.count())

        adapter = SectionedRecyclerViewAdapter()

        // Each fixture becomes its own section holding one match, with the stadium as its header,
        // or an empty string when the stadium is null.
        for (fixture in fixturesSorted) {
            val section = MatchSection(
                fixture.stadium ?: "",
                MutableList(1) { Fixture.toMatchModel(fixture) }.toList() ,
                this
            )
            adapter.also {
                it.addSection(section)
            }
        }

        // The new adapter is attached before notifyDataSetChanged, so the list shows exactly the
        // sections built above.
        recyclerViewFixtures.adapter = adapter
        adapter.notifyDataSetChanged()
    }

    // region MVP
    override fun showMessage(message: String) {
        // No toast appears while the fragment is detached.
        context?.let {
            Toast.makeText(it, message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun showProgress() {
        // Posting to the UI thread lets the presenter call this from any thread. If there is no
        // activity, the spinner is left unchanged.
        activity?.runOnUiThread {
            progressBar.visibility = View.VISIBLE
        }
    }

    override fun hideProgress() {
        activity?.runOnUiThread {
            progressBar.visibility = View.GONE
        }
    }

    /**
     * A null model, or one without teams or fixtures, shows only the no-information layout, and
     * the charts and list are left untouched.
     */
    override fun showHeadToHead(h2h: HeadToHeadModel?) {
        // setSubtitle must run first, because it sorts the matches that the later steps read. The
        // home and away charts take the first and last team, matching the crests and goal totals.
        h2h?.takeIf { it.teams.isNotEmpty() && it.matches.isNotEmpty() }?.let {

            setSubtitle(it.matches)
            setTeams(it.teams)
            setGoals(it.matches, it.teams)
            showLayoutNoInformation(false)
            setChart(it.teams.first(), pieChartHomeTeam)
            setChart(it.teams.last(), pieChartAwayTeam)
            setFixturesAdapter(it.matches)
        } ?: showLayoutNoInformation(true)
    }

    /**
     * Called from onCreate with a new H2HPresenter that is given this fragment as its view.
     */
    override fun setPresenter(presenter: H2HContract.Presenter) {
        this.presenter = presenter
    }
    // endregion

    override fun onItemRootViewClicked(section: MatchSection, itemAdapterPosition: Int, match: MatchModel?) {
    }
}
