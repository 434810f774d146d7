/*
 * Shows the teams grouped into one section per league, lets the user pick up to five favorites,
 * and saves them after a confirmation dialog. onCreate builds the presenter before onCreateView
 * asks it for teams; showTeams stores the list and builds the sectioned adapter, whose sections
 * report clicks to onItemRootViewClicked. The selection starts from the favoriteTeam navigation
 * argument and is passed to every section as the same list object, so in-place changes reach them
 * once the adapter is notified. After the presenter confirms the save, the selection is written to
 * shared preferences and the screen pops off the back stack.
 */
package eureka.futbolecuadorapp.ui.Teams.view

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson

import eureka.futbolecuadorapp.R
import eureka.futbolecuadorapp.databinding.FragmentTeamsBinding
import eureka.futbolecuadorapp.helpers.Language
import eureka.futbolecuadorapp.helpers.SharedPrefApi
import eureka.futbolecuadorapp.model.Team
import eureka.futbolecuadorapp.ui.Teams.TeamsContract
import eureka.futbolecuadorapp.ui.Teams.model.TeamsSection
import eureka.futbolecuadorapp.ui.Teams.presenter.TeamsPresenter

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter

class TeamsFragment: Fragment(), TeamsContract.View, TeamsSection.ClickListenerTeam {

    private lateinit var presenter: TeamsContract.Presenter
    private lateinit var  progressBar: ProgressBar
    private lateinit var recyclerView: RecyclerView
    /**
     * Full team list from the last showTeams call; setAdapter builds nothing while it is null.
     */
    private var arrayTeams: ArrayList<Team>? = null
    /**
     * Current favorite picks; null or empty until the argument or a click fills it, and handed to
     * each section as the same list object.
     */
    private var selectedTeams: ArrayList<Team>? = null
    private lateinit var sectionAdapter: SectionedRecyclerViewAdapter
    private var _binding: FragmentTeamsBinding? = null
    private var sharedPreferences: SharedPrefApi? = null

    // This property is only valid between onCreateView and
    // onDestroyView.

    private val args: TeamsFragmentArgs by navArgs()
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentTeamsBinding.inflate(inflater, container, false)
        val root = binding.root
        progressBar = root.findViewById(R.id.progress_bar)
        recyclerView = root.findViewById(R.id.recyclerView)
        val dividerItemDecoration = DividerItemDecoration(activity,DividerItemDecoration.VERTICAL)
        recyclerView.addItemDecoration(dividerItemDecoration)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        // Copies the favoriteTeam argument into a mutable list so clicks can add and remove
        // entries; it stays null when the argument is absent.
        selectedTeams = args.favoriteTeam?.toCollection(ArrayList<Team>())
        presenter.getTeams()
        setHasOptionsMenu(true)
        return root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter must be set before its onCreate builds the managers that getTeams uses.
        setPresenter(TeamsPresenter(this))
        presenter.onCreate()
        context?.let {
            sharedPreferences = SharedPrefApi(it, Gson())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Builds a new adapter on each call, with one TeamsSection per league group. A section is
     * titled with the league's Spanish name when the language is es and its English name
     * otherwise. Each group's first team must have a non-null league, or the !! throws.
     */
    private fun setAdapter() {
        arrayTeams?.let {
            sectionAdapter = SectionedRecyclerViewAdapter()
            val sections = setTeamsByLeague(it)
            var leagueName = ""
            var section: TeamsSection
            sections.indices.forEach { i ->
                val team = sections[i][0]
                leagueName = team.league!!.name_en
                if (Language.get() == "es") {
                    leagueName = team.league!!.name_es
                }
                section = TeamsSection(
                    leagueName,
                    sections[i],
                    this,
                    selectedTeams
                )
                sectionAdapter.addSection(section)
            }
            recyclerView.adapter = sectionAdapter
            sectionAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Groups teams by league id in first-seen order and keeps each group's input order: leagues A,
     * B, A, C give [[A1, A2], [B1], [C1]]. Each team is compared with every grouped team, so the
     * cost grows with the square of the list size. Teams with no league share one group because
     * their null ids compare equal.
     */
    private fun setTeamsByLeague(array: ArrayList<Team>): ArrayList<ArrayList<Team>> {
        val list = ArrayList<ArrayList<Team>>()
        var rowList = ArrayList<Team>()
        array.indices.forEachIndexed { i, _ ->
            val team = array[i]
            if (list.size > 0) {
                var isGrouped = false
                list.indices.forEach {
                    for (index in list[it].indices) {
                        val tmp = list[it][index]

                        if (team.league?.id == tmp.league?.id) {

                            list[it].add(team)
                            isGrouped = true
                            break
                        }
                    }
                }
                if (!isGrouped) {
                    rowList = ArrayList()
                    rowList.add(team)
                    list.add(rowList)
                }
            } else {
                rowList = ArrayList()
                rowList.add(team)
                val tmp = ArrayList(rowList)
                list.add(tmp)
            }
        }
        return list
    }

    override fun showTeams(teams: ArrayList<Team>) {
        arrayTeams = teams
        setAdapter()
    }

    override fun showProgress() {
        // Runs on the UI thread, so the call works whatever thread the presenter's callback uses;
        // nothing happens once the fragment has no activity.
        activity?.runOnUiThread {
            progressBar.visibility = View.VISIBLE
        }
    }

    override fun hideProgress() {
        activity?.runOnUiThread {
            progressBar.visibility = View.GONE
        }
    }

    override fun showMessage(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    override fun favoriteTeamsSaved() {
        // Saves and leaves only when a selection exists; the list is stored under the favoriteTeam
        // key, and then the screen pops back.
        selectedTeams?.let {
            Toast.makeText(
                requireContext(),
                getString(R.string.favorite_teams_saved), Toast.LENGTH_LONG).show()
            sharedPreferences?.putObject("favoriteTeam", it)
            findNavController().popBackStack()
        }

    }

    override fun setPresenter(presenter: TeamsContract.Presenter) {
        this.presenter = presenter
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clears items added by other menus first, so this screen shows only the save menu.
        menu.clear()
        inflater.inflate(R.menu.save_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.mSave) {
            onSaveSelect()
            return true
        }
        // call super for the other menu items
        return super.onOptionsItemSelected(item)
    }

    private fun onSaveSelect() {
        // Nothing happens for an empty or null selection; otherwise the user must confirm before
        // the presenter saves.
        selectedTeams?.let { teams ->
            if(teams.isNotEmpty()) {
                context?.let {
                    val alertDialogBuilder = AlertDialog.Builder(it, R.style.CustomDialogTheme)
                    val dialogMessage = it.getString(R.string.save_favorite_team)
                    alertDialogBuilder.setTitle(dialogMessage)
                        .setPositiveButton(R.string.yes) { _, _ ->
                            presenter.saveFavoriteTeams(
                                teams
                            )
                        }
                        .setNegativeButton(R.string.cancel) { _, _ ->
                        }
                    val alertDialog = alertDialogBuilder.create()
                    alertDialog.show()
                    // The dialog's buttons exist only after show, so the colors are set here
                    // rather than on the builder.
                    alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                        .setTextColor(it.getColor(R.color.red))
                    alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                        .setTextColor(it.getColor(R.color.gnt_black))
                }
            }
        }
    }

    /**
     * Toggles a team in the selection, matching by id. A null or empty selection is replaced by a
     * new list holding just this team, and setAdapter rebuilds the sections so they receive that
     * new list object.
     */
    override fun onItemRootViewClicked(itemAdapterPosition: Int, team: Team?) {
        team?.let { itTeam ->
            val teams = selectedTeams
            if(teams != null && teams.isNotEmpty()) {
                var isAlreadySelected = false
                teams.forEach {
                    if(it.id == itTeam.id) {
                        isAlreadySelected = true
                    }
                }
                if(!isAlreadySelected) {
                    if(checkForMaxFavouriteTeams()) {
                        teams.add(itTeam)
                    } else {
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.max_favorite_teams),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                } else {
                    // Removes the team by refilling the same list, so the sections keep seeing
                    // this object. Removing the last team leaves the list empty, and the next
                    // click takes the new-list branch.
                    val tmpList = ArrayList<Team>(teams)
                    teams.clear()
                    tmpList.forEach {
                        if(it.id != itTeam.id) {
                            teams.add(it)
                        }
                    }
                }
            } else {
                selectedTeams = ArrayList<Team>().apply {
                    add(itTeam)
                }
                setAdapter()
            }
            sectionAdapter.notifyDataSetChanged()
        }
    }

    /**
     * True while fewer than five teams are selected: with four picked, a click adds a fifth, and a
     * sixth pick only shows the limit toast. A null selection counts as full.
     */
    private fun checkForMaxFavouriteTeams(): Boolean {
        return selectedTeams?.let {
            it.size < 5
        } ?: false
    }
}
