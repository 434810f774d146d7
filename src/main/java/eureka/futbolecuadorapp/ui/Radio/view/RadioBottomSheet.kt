/*
 * Shows a bottom sheet that lists radio stations, plays or stops the selected one through the
 * presenter, and shows a sponsor banner. The station list and the current choice are stored in
 * shared preferences under "radios" and "selectedRadio". The presenter fetches stations only when
 * none are saved, and showRadios saves what it gets. onCreate must run before onCreateView,
 * because it builds the presenter and preferences that the view code reads. Each play, stop or row
 * tap rebuilds the adapter, which also refreshes the now-playing header.
 */
package eureka.futbolecuadorapp.ui.Radio.view

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson

import eureka.futbolecuadorapp.R
import eureka.futbolecuadorapp.firebase.analytics.AnalyticsFirebase
import eureka.futbolecuadorapp.firebase.analytics.AnalyticsInteractor
import eureka.futbolecuadorapp.firebase.analytics.AnalyticsManager
import eureka.futbolecuadorapp.helpers.SharedPrefApi
import eureka.futbolecuadorapp.model.RadioSponsor
import eureka.futbolecuadorapp.ui.Radio.RadioContract
import eureka.futbolecuadorapp.ui.Radio.model.OnRadioAdapterListener
import eureka.futbolecuadorapp.ui.Radio.model.RadioAdapter
import eureka.futbolecuadorapp.ui.Radio.model.RadioModel
import eureka.futbolecuadorapp.ui.Radio.presenter.RadioPresenter

class RadioBottomSheet() : BottomSheetDialogFragment(), RadioContract.View, OnRadioAdapterListener {
    /**
     * The opening fragment is kept as the target fragment, which the framework restores when it
     * recreates the sheet through the no-argument constructor.
     */
    constructor(onRadioSheetListener: RadioBottomSheetListener) : this() {
        // The cast throws ClassCastException when the listener is not a Fragment.
        setTargetFragment(onRadioSheetListener as Fragment, 0)
    }
    /**
     * Read again on each access, so it is null when no target is set or the target does not
     * implement the listener.
     */
    private val listener: RadioBottomSheetListener? get() = targetFragment as? RadioBottomSheetListener
    private var recyclerView: RecyclerView? = null
    private var progressBar: ProgressBar? = null
    private var progressBarRadioSponsor: ProgressBar? = null
    /**
     * Assigned only by setAdapter, which replaces it on every refresh.
     */
    private lateinit var adapterRadio: RadioAdapter
    private var layoutNowPlaying: ConstraintLayout? = null
    private var layoutRadioSponsor: ConstraintLayout? = null
    private var imageRadioCover: ImageView? = null
    private var imageRadioSponsor: ImageView? = null
    private var textRadioName: TextView? = null
    /**
     * This is the same view as buttonPlayPause: this reference gets the click handler, and the
     * other gets the icon changes.
     */
    private lateinit var buttonPlay: ImageButton
    private var buttonPlayPause: ImageButton? = null
    private var buttonRadioSponsor: Button? = null
    private var radioSponsor: RadioSponsor? = null
    private var managerAnalytics: AnalyticsManager = AnalyticsInteractor(AnalyticsFirebase()).manager
    private lateinit var sharedPreferences: SharedPrefApi
    /**
     * Set in onCreate through setPresenter, before onCreateView reads it.
     */
    private lateinit var presenter: RadioContract.Presenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.bottom_sheet_radio_fragment, container, false)
        imageRadioCover = view.findViewById(R.id.imageRadioCover)
        textRadioName = view.findViewById(R.id.textRadioTitle)
        buttonPlayPause = view.findViewById(R.id.buttonPlayPause)
        progressBar = view.findViewById(R.id.progress_bar)
        recyclerView = view.findViewById(R.id.recyclerView)
        layoutNowPlaying = view.findViewById(R.id.layoutNowPlaying)
        layoutRadioSponsor = view.findViewById(R.id.layoutRadioSponsor)
        imageRadioSponsor = view.findViewById(R.id.imageViewRadioSponsor)
        buttonRadioSponsor = view.findViewById(R.id.buttonRadioSponsor)
        progressBarRadioSponsor = view.findViewById(R.id.progressBarRadioSponsor)
        // The sponsor area stays hidden until showRadioSponsor receives a sponsor.
        activity?.runOnUiThread { layoutRadioSponsor?.visibility = View.GONE }
        val verticalDecoration = DividerItemDecoration(activity, DividerItemDecoration.VERTICAL)
        recyclerView?.addItemDecoration(verticalDecoration)
        // When nothing is saved, the list stays empty until showRadios delivers the fetched
        // stations. A row is highlighted only while the presenter reports playback.
        if (!getSavedRadios().isNullOrEmpty()) {
            val radios = mutableListOf<RadioModel>()
            radios.addAll(getSavedRadios()!!)
            if (presenter.isPlaying()) {
                // This assumes a saved selection exists whenever playback is on; otherwise the !!
                // throws.
                setAdapter(radios, getSelectedRadio()!!)
            } else {
                setAdapter(radios, null)
            }
        }
        buttonPlay = view.findViewById(R.id.buttonPlayPause)
        // Toggles playback of the saved selection, and does nothing when no station has been
        // chosen. Stopping clears the highlight but keeps "selectedRadio", so the header still
        // shows that station.
        buttonPlay.setOnClickListener {
            val radio = getSelectedRadio()
            if (radio != null) {
                if (presenter.isPlaying()) {
                    presenter.stopRadio()
                    managerAnalytics.pauseRadio(radio.title)
                    setPlayButton()
                    setAdapter(getSavedRadios()!!, null)
                } else {
                    presenter.playRadio(radio)
                    managerAnalytics.playRadio(radio.title)
                    setPauseButton()
                    setAdapter(getSavedRadios()!!, radio)
                }
            }
        }
        // Opens the sponsor URL with ACTION_VIEW, and does nothing until showRadioSponsor has
        // stored a sponsor.
        buttonRadioSponsor?.setOnClickListener {
            radioSponsor?.let { sponsor ->
                managerAnalytics.selectRadioSponsor(sponsor)
                val intentBrowser = Intent(Intent.ACTION_VIEW, Uri.parse(sponsor.url))
                startActivity(intentBrowser)
            }
        }
        // Shows the pause icon when the sheet reopens during playback.
        if (presenter.isPlaying()) {
            setPauseButton()
        }
        return view
    }

    /**
     * Returns null for both a missing and an empty array, so callers check only for null or empty.
     * Otherwise it returns a new mutable list.
     */
    private fun getSavedRadios(): List<RadioModel>? {
        val radiosSaved = sharedPreferences.getObject("radios", Array<RadioModel>::class.java)
        return if (radiosSaved.isNullOrEmpty()) {
            null
        } else {
            val radios = mutableListOf<RadioModel>()
            radios.addAll(radiosSaved)
            radios
        }
    }

    /**
     * Null until a row has been tapped.
     */
    private fun getSelectedRadio(): RadioModel? {
        return sharedPreferences.getObject("selectedRadio", RadioModel::class.java)
    }

    private fun setPlayButton() {
        buttonPlayPause?.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_play_button_gray))
    }

    private fun setPauseButton() {
        buttonPlayPause?.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_pause_gray))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setPresenter(RadioPresenter(this))
        presenter.onViewCreated(requireContext())
        // Preferences must exist before getSavedRadios runs below. Saved stations are reused on
        // later openings, while the sponsor is requested each time.
        sharedPreferences = SharedPrefApi(requireContext(), Gson())
        if (getSavedRadios().isNullOrEmpty()) {
            presenter.getRadios()
        }
        presenter.getRadioSponsor()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Lets the presenter release what it holds once the sheet is destroyed.
        presenter.onDestroy()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Called on back press or an outside tap, and reports whether the station is still
        // playing.
        listener?.dismiss(presenter.isPlaying())
    }

    /**
     * Builds a new adapter on each call instead of updating the old one. The header is refreshed
     * from the saved selection, not from radioSelected. For example, after a stop this is called
     * with null: no row is highlighted, but the header still shows the last station.
     */
    private fun setAdapter(radios: List<RadioModel>, radioSelected: RadioModel?) {
        adapterRadio = RadioAdapter(radios, radioSelected, this)
        recyclerView?.adapter = adapterRadio
        recyclerView?.layoutManager = LinearLayoutManager(activity)
        adapterRadio.notifyDataSetChanged()
        setNowPlaying()
    }

    private fun setNowPlaying() {
        // The header is visible whenever a selection is saved, even when playback is stopped. A
        // null image URL is loaded as an empty string.
        getSelectedRadio()?.let { radio ->
            layoutNowPlaying?.visibility = View.VISIBLE
            Glide.with(this)
                    .load(radio.imageURL ?: "")
                    .centerInside()
                    .placeholder(R.drawable.ic_radio_podcast).into(imageRadioCover!!)
            textRadioName?.text = radio.title
        } ?: run {
            layoutNowPlaying?.visibility = View.GONE
        }
    }

    private fun playRadio(radio: RadioModel) {
        presenter.playRadio(radio)
        managerAnalytics.playRadio(radio.title)
    }

    /**
     * Only a non-empty list is saved and shown; a null or empty result leaves both the screen and
     * the preferences unchanged.
     */
    override fun showRadios(radios: List<RadioModel>?) {
        radios?.let {
            if (it.isNotEmpty()) {
                sharedPreferences.putObject("radios", it)
                setAdapter(it, null)
            }
        }
    }

    /**
     * Only changes the icon; the list highlight stays as it is.
     */
    override fun isPlaying() {
        setPauseButton()
    }

    override fun showProgress() {
        // Posted through the activity, so nothing happens when the sheet has no activity. The list
        // is disabled while loading.
        activity?.runOnUiThread {
            progressBar?.visibility = View.VISIBLE
            recyclerView?.isEnabled = false
        }
    }

    override fun hideProgress() {
        activity?.runOnUiThread {
            progressBar?.visibility = View.GONE
            recyclerView?.isEnabled = true
        }
    }

    override fun showRadioSponsor(sponsor: RadioSponsor?) {
        // A null sponsor leaves the banner hidden and keeps any sponsor stored earlier for the
        // button.
        sponsor?.let {
            radioSponsor = sponsor
            activity?.runOnUiThread {
                layoutRadioSponsor?.visibility = View.VISIBLE
                imageRadioSponsor?.let { imageView ->
                    Glide.with(this)
                            .load(sponsor.urlBigBanner)
                            .into(imageView)
                }
            }
        }
    }


    override fun showProgressRadioSponsor() {
        // The sponsor button is disabled while the sponsor loads.
        activity?.runOnUiThread {
            progressBarRadioSponsor?.visibility = View.VISIBLE
            buttonRadioSponsor?.isEnabled = false
        }
    }

    override fun hideProgressRadioSponsor() {
        activity?.runOnUiThread {
            progressBarRadioSponsor?.visibility = View.GONE
            buttonRadioSponsor?.isEnabled = true
        }
    }

    override fun setPresenter(presenter: RadioContract.Presenter) {
        this.presenter = presenter
    }

    /**
     * The position indexes the re-read saved list, so it must match the adapter's order. A row
     * tapped while the list is replaced has no position and is ignored.
     */
    override fun onRadioClick(position: Int) {
        val radios = getSavedRadios()
        if (radios != null && position in radios.indices) {
            val radio = radios[position]
            // Saved before setAdapter, because setNowPlaying reads the header station back from
            // preferences.
            sharedPreferences.putObject("selectedRadio", radio)
            playRadio(radio)
            val radiosToShow = mutableListOf<RadioModel>()
            radiosToShow.addAll(radios)
            setAdapter(radiosToShow, radio)
            // Switches the icon directly, since playback was just started.
            setPauseButton()
        }
    }

}
