/*
 * Shows one news item's header and its comments, and lets a signed-in user post comments, delete
 * their own, and switch notifications for that news item on or off. onCreate builds the presenter
 * with this fragment as its view. onCreateView binds the widgets, fills the header from the
 * navigation argument and asks the presenter for the comments. The contract's view methods
 * (showComments, commentPosted, showMessage, subscribedToNews, login) turn results into UI
 * changes. These methods share the allComments list, managerAuth and the post button's enabled
 * state. A sign-in started from postComment ends in onSignInResult, which calls postComment again.
 */
package eureka.futbolecuadorapp.ui.NewsAllComments.view

import android.app.Activity
import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.firebase.ui.auth.AuthUI
import com.firebase.ui.auth.ErrorCodes
import com.firebase.ui.auth.FirebaseAuthUIActivityResultContract
import com.firebase.ui.auth.data.model.FirebaseAuthUIAuthenticationResult
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson

import eureka.futbolecuadorapp.R
import eureka.futbolecuadorapp.firebase.auth.AuthFirebaseInteractor
import eureka.futbolecuadorapp.firebase.auth.AuthFirebaseUI
import eureka.futbolecuadorapp.firebase.auth.AuthManager
import eureka.futbolecuadorapp.firebase.validTimeToPost
import eureka.futbolecuadorapp.helpers.SharedPrefApi
import eureka.futbolecuadorapp.helpers.dateLarge
import eureka.futbolecuadorapp.helpers.dismissKeyboard
import eureka.futbolecuadorapp.model.CommentModel
import eureka.futbolecuadorapp.ui.News.model.NewsModel
import eureka.futbolecuadorapp.ui.NewsAllComments.NewsAllCommentsContract
import eureka.futbolecuadorapp.ui.NewsAllComments.model.AllCommentsAdapter
import eureka.futbolecuadorapp.ui.NewsAllComments.model.OnCommentsAdapterListener
import eureka.futbolecuadorapp.ui.NewsAllComments.presenter.NewsAllCommentsPresenter

import java.util.Date
import java.util.UUID

class NewsAllCommentsFragment : Fragment(), NewsAllCommentsContract.View, OnCommentsAdapterListener{

    private lateinit var adapterComments: AllCommentsAdapter
    private lateinit var presenter: NewsAllCommentsContract.Presenter
    private lateinit var imageNews: ImageView
    private lateinit var textTitle: TextView
    private lateinit var textSource: TextView
    private lateinit var progressBar: ProgressBar
    private lateinit var buttonPost: Button
    private lateinit var textComment: EditText
    /**
     * selectedNews supplies the header fields, and its id is the key passed to every presenter
     * call here.
     */
    private val args: NewsAllCommentsFragmentArgs by navArgs()
    private lateinit var recyclerViewComments: RecyclerView
    /**
     * These stay null until onCreate or onCreateView sets them, so they are read with ?. and
     * nothing happens while they are null.
     */
    private var sharedPreferences: SharedPrefApi? = null
    private var managerAuth: AuthManager? = null
    /**
     * Stays null until showComments runs, and then holds the same list the adapter shows.
     */
    private var allComments: ArrayList<CommentModel>? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter gets this fragment as its view; setPresenter then stores the same instance
        // again.
        presenter = NewsAllCommentsPresenter(this)
        setPresenter(presenter)
        // Used only in commentPosted, which stores the time of the latest post under
        // lastCommentTimestamp.
        sharedPreferences = SharedPrefApi(requireContext(), Gson())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_news_all_comments, container, false)
        recyclerViewComments = view.findViewById(R.id.recyclerViewComments)
        imageNews = view.findViewById(R.id.imageNews)
        textTitle = view.findViewById(R.id.textViewTitle)
        textSource = view.findViewById(R.id.textViewSource)
        progressBar = view.findViewById(R.id.progress_bar)
        buttonPost = view.findViewById(R.id.buttonPost)
        textComment = view.findViewById(R.id.editTextComment)

        val itemDecor = DividerItemDecoration(activity, DividerItemDecoration.VERTICAL)
        recyclerViewComments.addItemDecoration(itemDecor)
        recyclerViewComments.layoutManager = LinearLayoutManager(activity)
        // The header comes straight from the argument, so it appears before any comments load;
        // onViewCreated is called before the comment request.
        setHeader(args.selectedNews)
        presenter.onViewCreated()
        presenter.getAllComments(args.selectedNews.id)
        // A new manager is made each time the view is created. The button listener is attached
        // below it, so a tap always finds managerAuth set.
        val repository = AuthFirebaseInteractor(AuthFirebaseUI())
        managerAuth = repository.manager

        buttonPost.setOnClickListener {
            postComment()
        }
        setHasOptionsMenu(true)
        return view
    }

    /**
     * Checks run in this order: signed in, then allowed to post yet, then non-blank text, then
     * text that differs from the placeholder. A signed-out user is sent to login(), and a
     * too-early post gets a toast. Blank or placeholder text is ignored without any message: for
     * example, "   " trims to empty.
     */
    private fun postComment(){
        val user = managerAuth?.currentUser()
        if(user != null){
            if(validTimeToPost(requireContext())){
                if(textComment.text.trim().isNotEmpty()){
                    // commentPosted resets the field to the leave_comment text, so posting that
                    // text again unchanged would only resend the placeholder.
                    if(textComment.text.toString().trim() != getString(R.string.leave_comment)){
                        // Each comment gets a fresh random UUID and the current time; a user with
                        // no name is saved with "".
                        val comment = CommentModel(
                            UUID.randomUUID().toString(),
                            textComment.text.toString().trim(),
                            Date(),
                            user.name ?: "",
                            user.imageURL,
                            user.id
                        )
                        presenter.saveComment(args.selectedNews.id, comment)
                        // Stops repeated taps from saving duplicates. commentPosted() and, after a
                        // failed save, showMessage() turn the button back on.
                        buttonPost.isEnabled = false
                    }
                }
            }
            else{
                Toast.makeText(
                    context,
                    getString(R.string.posting_delay_message),
                    Toast.LENGTH_LONG
                ).show()
            }
        }else{
            login()
        }
    }

    /**
     * Every list from showComments replaces the whole adapter, rather than updating the existing
     * one.
     */
    private fun setAdapter(allComments: ArrayList<CommentModel>) {
        adapterComments = AllCommentsAdapter(allComments, requireContext(), this)
        recyclerViewComments.adapter = adapterComments
        adapterComments.notifyDataSetChanged()
    }

    private fun setHeader(news: NewsModel) {
        Glide.with(this).load(news.imageURL).centerCrop().placeholder(R.drawable.ic_image_placeholder).into(imageNews)
        textTitle.text = news.title
        // Builds "sourceName. " followed by the published date in its dateLarge form.
        textSource.text = StringBuilder().append(news.sourceName).append(". ").append(news.published.dateLarge())
    }

    override fun setPresenter(presenter: NewsAllCommentsContract.Presenter) {
        this.presenter = presenter
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Removes items already in the menu before inflating, so only notification_menu's items
        // appear.
        menu.clear()
        inflater.inflate(R.menu.notification_menu,menu); super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.mNotification) {
            // This only asks for the current state. The reply to subscribedToNews decides which of
            // the two dialogs opens.
            presenter.checkNewsToken(args.selectedNews.id)
            true
        } else super.onOptionsItemSelected(item)
    }

    /**
     * Offered when the user is not subscribed. "Yes" saves the token for this news id, and
     * "Cancel" just closes the dialog.
     */
    private fun dialogSubscribeToNews(){
        val builder: AlertDialog.Builder = AlertDialog.Builder(requireActivity(),R.style.CustomDialogTheme)
        builder.setTitle(getString(R.string.activate_notifications_news))
            .setPositiveButton(R.string.yes) { _, _ ->
                presenter.saveToken(args.selectedNews.id)
            }
            .setNegativeButton(R.string.cancel) { _, _ ->

            }
        builder.create()
        builder.show()
    }
    /**
     * Offered when the user is subscribed. "Yes" removes the token for this news id.
     */
    private fun dialogUnsubscribeToNews(){
        val builder: AlertDialog.Builder = AlertDialog.Builder(requireActivity(),R.style.CustomDialogTheme)
        builder.setTitle(getString(R.string.deactivate_notifications_news))
            .setPositiveButton(R.string.yes) { _, _ ->
                presenter.removeToken(args.selectedNews.id)
            }
            .setNegativeButton(R.string.cancel) { _, _ ->
            }
        builder.create()
        builder.show()
    }

    override fun showProgress() {
        // Posting the change to the UI thread lets the call come from any thread; when the
        // fragment has no activity, nothing happens.
        activity?.runOnUiThread {
            progressBar.visibility = View.VISIBLE
        }
    }

    override fun hideProgress() {
        activity?.runOnUiThread {
            progressBar.visibility = View.GONE
        }
    }

    override fun showComments(comments: ArrayList<CommentModel>) {
        this.allComments = comments
        setAdapter(comments)
    }

    override fun showMessage(message: String) {
        // A failed save reports here, so the post button is turned back on for another try.
        buttonPost.isEnabled = true
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Order matters: the button is turned back on, the user is told, the field resets to the
     * placeholder, the keyboard closes, and the post time is saved.
     */
    override fun commentPosted() {
        buttonPost.isEnabled = true
        showMessage(getString(R.string.comment_posted))
        textComment.setText(getString(R.string.leave_comment))
        activity?.let { dismissKeyboard(it) }
        sharedPreferences?.setLong("lastCommentTimestamp", Date().time)
    }

    override fun subscribedToNews(subscribed: Boolean) {
        // true means the user is already subscribed, so the unsubscribe dialog opens; false opens
        // the subscribe dialog.
        if(subscribed) dialogUnsubscribeToNews() else dialogSubscribeToNews()
    }

    /**
     * Registered as a field initializer because an activity-result launcher must be registered
     * before the fragment reaches the CREATED state.
     */
    private val signInLauncher = registerForActivityResult(
        FirebaseAuthUIActivityResultContract(),
    ) { res -> this.onSignInResult(res) }


    /**
     * Only a successful sign-in with an email goes on to post, so text typed before signing in is
     * sent right away. Other failures besides NO_NETWORK, including a cancelled sign-in, show
     * nothing.
     */
    private fun onSignInResult(result: FirebaseAuthUIAuthenticationResult) {
        val response = result.idpResponse
        if (result.resultCode == Activity.RESULT_OK) {
            val user = FirebaseAuth.getInstance().currentUser
            if(user != null){
                if (user.email != null) {
                    postComment()
                } else {
                    showMessage(getString(R.string.error_login_without_email))
                    // An account without an email is signed out again; if the fragment has no
                    // context, it returns without signing out.
                    managerAuth?.logout(context ?: return  ){ _, _ -> }
                }
            }

        } else if (response?.error?.errorCode == ErrorCodes.NO_NETWORK) {
            Toast.makeText(
                requireContext(),
                getString(R.string.no_internet_connection),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Builds the FirebaseUI sign-in screen from the manager's providers; if managerAuth is null,
     * nothing opens.
     */
    override fun login() {
        managerAuth?.let {
            val signInIntent = AuthUI.getInstance()
                .createSignInIntentBuilder()
                .setAvailableProviders(it.providers)
                .setLogo(R.mipmap.ic_launcher)
                .build()
            signInLauncher.launch(signInIntent)
        }
    }

    /**
     * Position indexes allComments, the same list handed to the adapter in showComments(). Nothing
     * happens before comments have loaded, nor for a row being removed or replaced (position -1).
     */
    override fun onCommentLongClick(position: Int) {
        allComments?.let { allComments ->
            val comment = allComments.getOrNull(position) ?: return
            managerAuth?.let { managerAuth ->
                val user = managerAuth.currentUser()
                // Only the author can delete: the comment's userId must equal the signed-in user's
                // id, and otherwise a long click does nothing.
                if (user != null && comment.userId == user.id) {
                    // On "Yes", the presenter is asked to delete this comment by news id and
                    // comment id. The dialog itself does not remove the row from the list.
                    val builder: AlertDialog.Builder = AlertDialog.Builder(requireActivity(),R.style.CustomDialogTheme)
                    builder.setTitle(getString(R.string.delete_comment_question))
                        .setPositiveButton(R.string.yes) { _, _ ->
                            presenter.deleteComment(args.selectedNews.id, comment.id)
                        }
                        .setNegativeButton(R.string.cancel) { _, _ ->
                        }
                    builder.create()
                    builder.show()
                }
            }
        }


    }
}
