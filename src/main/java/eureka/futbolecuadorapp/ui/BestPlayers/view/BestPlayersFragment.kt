/*
 * Shows a match's players in a list and lets a signed-in user vote for the best one while the
 * match is playing. The match, the players and any earlier vote come from navigation arguments. A
 * click goes to the presenter's saveBestPlayer, and the presenter calls back into playerSaved,
 * showMessage and the progress methods. After a vote the list is rebuilt with the new count and
 * sorted, and a share menu appears that asks the presenter for a dynamic link and sends it as
 * plain text.
 */
package eureka.futbolecuadorapp.ui.BestPlayers.view

import android.app.Activity
import android.content.Intent
import android.net.Uri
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
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.firebase.ui.auth.AuthUI
import com.firebase.ui.auth.ErrorCodes
import com.firebase.ui.auth.FirebaseAuthUIActivityResultContract
import com.firebase.ui.auth.data.model.FirebaseAuthUIAuthenticationResult
import com.google.firebase.auth.FirebaseAuth

import eureka.futbolecuadorapp.R
import eureka.futbolecuadorapp.firebase.auth.AuthFirebaseInteractor
import eureka.futbolecuadorapp.firebase.auth.AuthFirebaseUI
import eureka.futbolecuadorapp.firebase.auth.AuthManager
import eureka.futbolecuadorapp.model.Player
import eureka.futbolecuadorapp.ui.BestPlayers.BestPlayersContract
import eureka.futbolecuadorapp.ui.BestPlayers.model.BestPlayersListAdapter
import eureka.futbolecuadorapp.ui.BestPlayers.model.OnPlayerListener
import eureka.futbolecuadorapp.ui.BestPlayers.presenter.BestPlayersPresenter

class BestPlayersFragment: Fragment(), OnPlayerListener, BestPlayersContract.View {

    private lateinit var recyclerViewPlayers: RecyclerView
    private lateinit var adapter: BestPlayersListAdapter
    private var progressBar: ProgressBar? = null

    private val args: BestPlayersFragmentArgs by navArgs()
    /**
     * Built when the fragment is constructed; supplies the sign-in providers, the current user and
     * logout.
     */
    private var managerAuth: AuthManager =
        AuthFirebaseInteractor(AuthFirebaseUI()).manager
    private lateinit var presenter: BestPlayersContract.Presenter
    /** The user's vote: the navigation argument's until a vote is saved here. */
    private var votedPlayer: Player? = null

    /**
     * Activity result launchers must be registered before the fragment is created, so this is a
     * property initializer; every sign-in result is handled by onSignInResult.
     */
    private val signInLauncher = registerForActivityResult(FirebaseAuthUIActivityResultContract()) {
            res ->
        this.onSignInResult(res)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_best_players, container, false)
        recyclerViewPlayers = view.findViewById(R.id.recyclerViewPlayers)
        progressBar = view.findViewById(R.id.progress_bar)
        val decoration = DividerItemDecoration(activity, DividerItemDecoration.VERTICAL)
        recyclerViewPlayers.addItemDecoration(decoration)
        // onCreate runs before onCreateView, so votedPlayer already holds args.votedPlayer here,
        // and an earlier vote both marks the list and turns on the share menu.
        setAdapter(args.players, votedPlayer)
        if (votedPlayer != null) {
            setHasOptionsMenu(true)
        }
        return view
    }

    /**
     * Each call builds a new layout manager and adapter from a fresh list made from the array, so
     * the rows always match the given players and vote.
     */
    private fun setAdapter(players: Array<Player>, votedPlayer: Player?) {
        recyclerViewPlayers.layoutManager =  LinearLayoutManager( context )
        adapter = BestPlayersListAdapter( players.toList(), this, votedPlayer )
        recyclerViewPlayers.adapter = adapter
        adapter.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter must be assigned before onCreated, because presenter is lateinit and
        // reading it unset throws.
        setPresenter(BestPlayersPresenter(this))
        presenter.onCreated()
        votedPlayer = args.votedPlayer
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first leaves the share item as the only entry this fragment puts in the menu.
        menu.clear()
        inflater.inflate(R.menu.share_action_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.mShare) {
            // With no vote nothing is shared, but the click is still reported as handled; the
            // screenshot is shared when present, otherwise the image URL.
            votedPlayer?.let {
                val title = getString(R.string.share_player_match, it.name)
                presenter.getDynamicLink(
                    args.match.id,
                    title,
                    it.screenshot ?: it.imageURL
                )
            }
            true
        } else { super.onOptionsItemSelected(item) }
    }

    private fun onSignInResult(result: FirebaseAuthUIAuthenticationResult) {
        val response = result.idpResponse
        // A successful sign-in without an email is rejected with a message and signed out again,
        // with the logout result ignored; on failure only a network error is reported, and a null
        // response gives no message.
        if (result.resultCode == Activity.RESULT_OK) {
            val user = FirebaseAuth.getInstance().currentUser
            user?.let {
                if (user.email == null) {
                    showMessage(getString(R.string.error_login_without_email))
                    context?.let { context ->
                        managerAuth.logout(context) { _, _ -> }
                    }
                }
            }
        } else {
            response?.let {
                if (it.error?.errorCode == ErrorCodes.NO_NETWORK) {
                    Toast.makeText(requireContext(),
                        getString(R.string.no_internet_connection),
                        Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    private fun login() {
        val signInIntent: Intent = AuthUI.getInstance()
            .createSignInIntentBuilder()
            .setAvailableProviders(managerAuth.providers)
            .setLogo(R.mipmap.ic_launcher)
            .build()
        signInLauncher.launch(signInIntent)
    }

    override fun onPlayerClick(position: Int) {
        // Votes are taken only while the match is playing; otherwise the click is ignored, as is a
        // click on a row that has no position while the list is replaced. Users who are not signed
        // in are sent to sign in first, and the vote is not saved.
        if (args.match.isPlaying && position != RecyclerView.NO_POSITION) {
            val user = managerAuth.currentUser()
            if (user != null) {
                // The position indexes the current adapter's list, so after a rebuild it follows
                // the sorted order.
                val player = adapter.arrayList[position]
                presenter.saveBestPlayer(args.match.id, user.id, player)
            } else {
                this@BestPlayersFragment.login()
            }
        }
    }

    override fun showMessage(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    override fun showProgress() {
        // The change is posted to the UI thread; if the fragment has no activity, nothing happens.
        activity?.runOnUiThread { progressBar?.visibility = View.VISIBLE }
    }

    override fun hideProgress() {
        activity?.runOnUiThread { progressBar?.visibility = View.GONE }
    }

    override fun playerSaved(player: Player) {
        // The list is rebuilt first with the saved player as the vote, then the field and menu
        // follow so sharing uses that player.
        setAdapter(updateVotedPlayer(player).toTypedArray(), player)
        votedPlayer = player
        setHasOptionsMenu(true)
        showMessage(getString(R.string.thanks_for_voting))
    }

    /**
     * Adds one vote to the saved player and returns the players sorted by votes, most first. The
     * list holds the same Player objects as args.players, so the increment also shows there.
     * Example: A 5, B 3, C 2, vote C gives C 3, the list [A, B, C] stays in that order because the
     * sort is stable, and B stays ahead of C on the tie. first throws if the player is not in the
     * arguments.
     */
    private fun updateVotedPlayer(player: Player): java.util.ArrayList<Player> {
        val players = args.players.toCollection(java.util.ArrayList())
        val toUpdatePlayer = players.filter { it.id == player.id }.first()
        toUpdatePlayer.votes += 1
        val filtered = players.filter { it.id != player.id }
            .toCollection(java.util.ArrayList())
        filtered.add(players.filter { it.id == player.id }.first())
        if (filtered.size > 1) { filtered.sortByDescending { it.votes } }
        return filtered
    }

    override fun showDynamicLink(uri: Uri, title: String) {
        // The shared text is the title, a space, then the link, sent straight as an ACTION_SEND
        // intent.
        val template = "$title $uri"
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, template)
            type = "text/plain"
        }
        startActivity(sendIntent)
    }

    override fun setPresenter(presenter: BestPlayersContract.Presenter) {
        this.presenter = presenter
    }

}
