/*
 * Shows one championship's standings page in a WebView and lets the user switch championships from
 * a dialog. onCreate asks the presenter for the list once. showStandings stores that list, picks
 * the first entry and loads its url. showChampionships swaps the selection and rebuilds the
 * dialog's names so the current one is left out. preSelectedStanding is the shared state
 * onCreateView uses to restore the button title and page after the view is rebuilt. The progress
 * bar is shown on each load and hidden when a page finishes.
 */
package eureka.futbolecuadorapp.ui.Standings.view

import android.app.AlertDialog
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.ProgressBar
import android.widget.Toast

import androidx.fragment.app.Fragment

import eureka.futbolecuadorapp.R
import eureka.futbolecuadorapp.ui.Standings.StandingsContract
import eureka.futbolecuadorapp.ui.Standings.model.StandingModel
import eureka.futbolecuadorapp.ui.Standings.presenter.StandingsPresenter

class PositionsFragment : Fragment(), StandingsContract.View {

    /**
     * Full list from the last showStandings call; stays null until the presenter delivers it, and
     * the dialog cannot open before then.
     */
    private var standings: ArrayList<StandingModel>? = null
    /**
     * The championship whose page is shown and whose name labels the button.
     */
    private var preSelectedStanding: StandingModel? = null
    private lateinit var webView: WebView
    private var buttonChampionship: Button? = null
    private var progressBar: ProgressBar? = null
    /**
     * Names offered in the dialog: every standing except the selected one.
     */
    private var championshipNames: ArrayList<String>? = null
    private lateinit var presenter: StandingsContract.Presenter
    /**
     * Set after the first page finishes and never reset, so in-page navigation stops being
     * followed for the rest of the fragment's life.
     */
    private var didOpenBefore: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
       return inflater.inflate(R.layout.fragment_positions, container, false).apply {
           webView = findViewById(R.id.webView)
           progressBar = findViewById(R.id.progress_bar)
           buttonChampionship = findViewById(R.id.buttonChampionship)
           buttonChampionship?.setOnClickListener {
                showChampionships()
           }
           // A view built again (the user came back) shows the standing already chosen.
           preSelectedStanding?.let {
               setTitleChampionship()
               loadStandings(it.url)
           }
       }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fetch starts here, not in onCreateView, so it runs once per fragment instance even
        // if the view is rebuilt; onCreateView then shows the standing again.
        setPresenter(StandingsPresenter(this))
        presenter.getStandings()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

    /**
     * Does nothing until setChampionshipNames has built the list, so the button is inert before
     * data arrives.
     */
    private fun showChampionships() {
        championshipNames?.let { championshipNames ->
            val builder = AlertDialog.Builder(context)
            builder.setTitle(R.string.choose_championship)
            builder.setItems(championshipNames.toTypedArray()) { _, which ->
                val selectedChampionship = championshipNames[which]
                // The selection is matched back by name and the first match is used, so with
                // duplicate names the earlier entry wins.
                val selectedStanding = standings?.filter { it.name == selectedChampionship }
                selectedStanding?.let {
                    preSelectedStanding = it.first()
                    setTitleChampionship()
                    // This runs after preSelectedStanding changes, so the new choice drops out of
                    // the list and the previous one returns.
                    setChampionshipNames()
                    loadStandings(it.first().url)
                }
            }
            builder.create().show()
        }
    }

    /**
     * With no selection the button falls back to the generic "select championship" text.
     */
    private fun setTitleChampionship() {
        preSelectedStanding?.let {
            buttonChampionship?.text = it.name
        } ?: run {
            buttonChampionship?.setText(R.string.select_championship)
        }
    }

    /**
     * The WebView settings and clients are reassigned on every load, so this is the only place
     * they are configured.
     */
    private fun loadStandings(url: String) {
        showProgress()
        webView.settings.javaScriptEnabled = true
        webView.settings.loadWithOverviewMode = true
        webView.settings.useWideViewPort = true
        webView.webChromeClient = object : WebChromeClient() {
            override fun getDefaultVideoPoster(): Bitmap? {
                // A placeholder drawable is supplied only when the WebView has no poster of its
                // own and the fragment still has a context.
                return if (super.getDefaultVideoPoster() == null && context != null)
                    BitmapFactory.decodeResource(context?.resources, R.drawable.ic_image_placeholder)
                else super.getDefaultVideoPoster()
            }
        }

        webView.webViewClient = object : WebViewClient(){
            // Navigation is only followed until the first page has finished loading
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                if(!didOpenBefore) {
                    view?.loadUrl(request?.url.toString())
                }
                // Returning true tells the WebView the app handled the request, so once
                // didOpenBefore is set, link clicks load nothing.
                return true
            }

            @Suppress("deprecation")
            override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {
                webView.loadUrl(url)
                return true
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                hideProgress()
                didOpenBefore = true
            }

            // This reports any resource error with a short toast; it does not stop the load or
            // hide the progress bar.
            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                context?.let { Toast.makeText(it, "error",Toast.LENGTH_SHORT).show() }
            }
        }

        webView.loadUrl(url)
    }

    /**
     * Example: names A, B, C with B selected gives A, C; remove drops only the first matching
     * name.
     */
    private fun setChampionshipNames() {
        standings?.let {
            championshipNames = ArrayList()
            it.forEach { standing ->
                championshipNames?.add(standing.name)
            }
            preSelectedStanding?.let {
                championshipNames?.remove(it.name)
            }
        }
    }

    override fun showProgress() {
        // Posting to the UI thread lets the presenter's callback call this from any thread.
        activity?.runOnUiThread {
            progressBar?.visibility = View.VISIBLE
        }
    }

    override fun hideProgress() {
        activity?.runOnUiThread {
            progressBar?.visibility = View.GONE
        }
    }

    override fun showStandings(standings: ArrayList<StandingModel>) {
        this.standings = standings
        standings.let {
            // The first entry becomes the default, and it is set before setChampionshipNames so it
            // is left out of the dialog.
            preSelectedStanding = it.first()
            setTitleChampionship()
            loadStandings(it.first().url)
            setChampionshipNames()
        }
    }

    override fun showMessage(message: String) {
        // Unlike the WebView error toast, this does not check that context is non-null.
        Toast.makeText(context,message,Toast.LENGTH_LONG).show()
    }

    override fun setPresenter(presenter: StandingsContract.Presenter) {
        this.presenter = presenter
    }
}
