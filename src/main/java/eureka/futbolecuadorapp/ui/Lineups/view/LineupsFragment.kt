/*
 * Shows the lineups of one football match, one team at a time, with two radio buttons that switch
 * between the home and away team. On create it builds a LineupsPresenter; onCreateView reads the
 * "matchId" argument and asks the presenter for the match. showMatch stores the match, selects the
 * home team and requests its lineups; showLineups then either shows the empty state or wires the
 * buttons and fills the list. setAdapter rebuilds a sectioned list with three sections (coach,
 * starting eleven, substitutes) for whichever team id is selected.
 */
package eureka.futbolecuadorapp.ui.Lineups.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import eureka.futbolecuadorapp.R
import eureka.futbolecuadorapp.databinding.FragmentLineupsBinding
import eureka.futbolecuadorapp.ui.Lineups.LineupsContract
import eureka.futbolecuadorapp.ui.Lineups.model.Lineup
import eureka.futbolecuadorapp.ui.Lineups.model.LineupSection
import eureka.futbolecuadorapp.ui.Lineups.model.PlayerLineup
import eureka.futbolecuadorapp.ui.Lineups.presenter.LineupsPresenter
import eureka.futbolecuadorapp.ui.Matches.model.MatchModel
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter

/**
 * Acts as the view side of LineupsContract and passes itself as the click listener to every
 * LineupSection it creates.
 */
class LineupsFragment : Fragment(), LineupsContract.View,
    LineupSection.ClickListenerLineup {

    private var _binding: FragmentLineupsBinding? = null
    private lateinit var presenter: LineupsContract.Presenter
    private var buttonHomeTeam: RadioButton? = null
    private var buttonAwayTeam: RadioButton? = null
    private var recyclerView: RecyclerView? = null
    private var radioGroup: RadioGroup? = null
    private var arrayLineup: Array<Lineup>? = null
    /**
     * Set only by showMatch; while it is null, showLineups and setRadioButtonListeners do nothing,
     * so the match must arrive before the lineups.
     */
    private var match: MatchModel? = null
    private val args: LineupsFragmentArgs by navArgs()
    private lateinit var sectionAdapter: SectionedRecyclerViewAdapter
    private var progressBar: ProgressBar? = null
    private lateinit var layoutRadioButton: ConstraintLayout
    private lateinit var layoutNoLineups: ConstraintLayout
    /**
     * Compared with Lineup.teamId to pick the lineup shown, and with the home team id to pick the
     * crest; showMatch resets it to the home team.
     */
    private var selectedTeamId = 0

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    companion object {
        /**
         * The "matchId" key must match the one read in onCreateView, or the fragment never loads a
         * match.
         */
        fun newInstance(matchId: String): LineupsFragment {
            val args = Bundle()
            args.putString("matchId", matchId)
            val fragment = LineupsFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLineupsBinding.inflate(inflater, container, false)

        buttonHomeTeam = binding.root.findViewById(R.id.buttonHomeTeam)
        buttonAwayTeam = binding.root.findViewById(R.id.buttonAwayTeam)
        recyclerView = binding.root.findViewById(R.id.recyclerViewLineups)
        radioGroup = binding.root.findViewById(R.id.radioGroup)
        progressBar = binding.root.findViewById(R.id.progress_bar)
        layoutNoLineups = binding.root.findViewById(R.id.layoutNoLineups)
        layoutRadioButton = binding.root.findViewById(R.id.layoutRadioButton)

        // Without a matchId argument no request is made and the views stay as inflated.
        this.arguments?.getString("matchId")?.let {
            presenter.getMatch(it)
        }

        recyclerView?.addItemDecoration(
            DividerItemDecoration(
                activity,
                DividerItemDecoration.VERTICAL
            )
        )
        recyclerView?.layoutManager = LinearLayoutManager(activity)

        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here because onCreateView calls presenter.getMatch; the lateinit presenter would
        // throw if onCreateView ran before this.
        this.setPresenter(LineupsPresenter(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this the binding getter throws, so it must not be used past onDestroyView.
        _binding = null
    }

    private fun setRadioButtonListeners(lineups: Array<Lineup>) {
        // Both listeners capture this lineups array and match, so every click rebuilds the list
        // from the same data; checked state and colours are set by hand, yellow for the chosen
        // team and white for the other.
        match?.let { match ->
            buttonHomeTeam?.setOnClickListener {
                selectedTeamId = match.homeTeam.id
                buttonHomeTeam?.isChecked = true
                buttonAwayTeam?.isChecked = false
                buttonHomeTeam?.setTextColor(resources.getColor(R.color.yellow, null))
                buttonAwayTeam?.setTextColor(resources.getColor(R.color.gnt_white, null))
                setAdapter(lineups, match)
            }

            buttonAwayTeam?.setOnClickListener {
                selectedTeamId = match.awayTeam.id
                buttonHomeTeam?.isChecked = false
                buttonAwayTeam?.isChecked = true
                buttonHomeTeam?.setTextColor(resources.getColor(R.color.gnt_white, null))
                buttonAwayTeam?.setTextColor(resources.getColor(R.color.yellow, null))
                setAdapter(lineups, match)
            }
        }
    }

    private fun setAdapter(lineups: Array<Lineup>, match: MatchModel) {
        // Any id other than the home id picks the away crest: with home id 10 and away id 20,
        // selecting 20 gives match.awayTeam.imageURL.
        val teamImageURL =
            if (selectedTeamId == match.homeTeam.id) match.homeTeam.imageURL else match.awayTeam.imageURL
        // A new adapter on each call keeps the previous team's sections from piling up.
        sectionAdapter = SectionedRecyclerViewAdapter()
        val listLineups: MutableList<Lineup> = mutableListOf()
        for (lineup in lineups) {
            if (lineup.teamId == selectedTeamId) {
                listLineups.add(lineup)
            }
        }
        // Takes the first lineup whose teamId matches the selected team. A team without one gets
        // the empty list and the no-lineups message; the other team's button stays.
        if (listLineups.isEmpty()) {
            // Setting the empty adapter clears the rows of the team shown before.
            recyclerView?.adapter = sectionAdapter
            layoutNoLineups.visibility = View.VISIBLE
            return
        }
        layoutNoLineups.visibility = View.GONE
        val lineup = listLineups[0]
        val listOfCoach: MutableList<PlayerLineup> = mutableListOf()
        // The coach becomes a one-row section: a PlayerLineup with two zero numbers, the coach
        // name (empty if null) and the coach title.
        listOfCoach.add(
            PlayerLineup(
                0,
                0,
                lineup.coach ?: "",
                getString(R.string.coach_title)
            )
        )
        sectionAdapter.addSection(
            LineupSection(
                getString(R.string.coach_title),
                listOfCoach,
                this,
                teamImageURL
            )
        )
        val startXI: MutableList<PlayerLineup> = mutableListOf()
        // The starting eleven are copied into a new mutable list for their section; the
        // substitutes below are copied the same way.
        for (playerLineup in lineup.startXI) {
            startXI.add(playerLineup)
        }

        sectionAdapter.addSection(
            LineupSection(
                getString(R.string.startXI),
                startXI,
                this,
                teamImageURL
            )
        )
        val substitutes: MutableList<PlayerLineup> = mutableListOf()
        for (playerLineup in lineup.substitutes) {
            substitutes.add(playerLineup)
        }

        sectionAdapter.addSection(
            LineupSection(
                getString(R.string.substitutes),
                substitutes,
                this,
                teamImageURL
            )
        )

        recyclerView?.adapter = sectionAdapter
        // Forces a redraw of the new adapter's sections.
        sectionAdapter.notifyDataSetChanged()
    }

    override fun showProgress() {
        // The change is posted to the UI thread, so this works when called from another thread; if
        // the fragment has no activity, nothing happens.
        activity?.runOnUiThread {
            progressBar?.visibility = View.VISIBLE
        }
    }

    override fun hideProgress() {
        activity?.runOnUiThread {
            progressBar?.visibility = View.GONE
        }
    }

    override fun showMessage(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    override fun showLineups(lineups: Array<Lineup>?) {
        // The array is stored even when match is null, but nothing is shown in that case.
        this.arrayLineup = lineups
        match?.let { match ->
            if (lineups == null || lineups.count() == 0) {
                // No lineups: show the empty state and hide the team selector
                val fadeIn: Animation =
                    AnimationUtils.loadAnimation(context, R.anim.fade_in)
                layoutNoLineups.visibility = View.VISIBLE
                layoutNoLineups.startAnimation(fadeIn)
                // The team selector is hidden because there is no lineup to switch between; both
                // layouts share one fade-in animation.
                layoutRadioButton.visibility = View.GONE
                layoutRadioButton.startAnimation(fadeIn)
            } else {
                // The buttons are wired before the first build, which uses the selectedTeamId set
                // in showMatch, so the home team's lineup is shown first.
                setRadioButtonListeners(lineups)
                layoutNoLineups.visibility = View.GONE
                setAdapter(arrayLineup!!, match)
            }
        }
    }

    override fun showMatch(match: MatchModel) {
        // The home team starts selected, matching the first list setAdapter builds.
        selectedTeamId = match.homeTeam.id
        this.match = match
        buttonHomeTeam?.text = match.homeTeam.name
        buttonAwayTeam?.text = match.awayTeam.name

        // Lineups are requested only after the match is stored, since showLineups needs it.
        presenter.getLineups(match.id)
    }

    override fun setPresenter(presenter: LineupsContract.Presenter) {
        this.presenter = presenter
    }

    override fun onItemRootViewClicked(
        section: LineupSection,
        itemAdapterPosition: Int,
        playerLineup: PlayerLineup?
    ) {
    }
}
