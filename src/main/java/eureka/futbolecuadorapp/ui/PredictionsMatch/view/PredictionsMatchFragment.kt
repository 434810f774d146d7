/*
 * Shows one match's teams, score and date, a three-bar chart counting home, draw and away
 * predictions, and a sectioned list of the same predictions, all built once in onCreateView from
 * the navigation arguments. Tapping a listed prediction starts a chain of presenter calls: user
 * data is requested first, showUserData stores it and requests that user's accuracy, and
 * showPredictionAccuracyByUser then builds a profile dialog. selectedPrediction, userData and
 * favoriteTeam carry state between these callbacks, so the dialog reads whatever the latest tap
 * and user load stored.
 */
package eureka.futbolecuadorapp.ui.PredictionsMatch.view

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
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
import com.github.mikephil.charting.charts.HorizontalBarChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.DefaultValueFormatter
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter

import eureka.futbolecuadorapp.R
import eureka.futbolecuadorapp.helpers.HHMM
import eureka.futbolecuadorapp.helpers.dateLarge
import eureka.futbolecuadorapp.helpers.withDecimals
import eureka.futbolecuadorapp.helpers.getWordsFromString
import eureka.futbolecuadorapp.model.PredictionByUserAccuracy
import eureka.futbolecuadorapp.model.PredictionUser
import eureka.futbolecuadorapp.model.Team
import eureka.futbolecuadorapp.model.UserDataModel
import eureka.futbolecuadorapp.ui.Matches.model.MatchModel
import eureka.futbolecuadorapp.ui.PredictionsMatch.PredictionsMatchContract
import eureka.futbolecuadorapp.ui.PredictionsMatch.model.PredictionSection
import eureka.futbolecuadorapp.ui.PredictionsMatch.presenter.PredictionsMatchPresenter

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter

import java.util.ArrayList

class PredictionsMatchFragment : Fragment(), PredictionSection.ClickListener,
    PredictionsMatchContract.View {

    // ============================================================================================
    // region PROPERTIES
    // ============================================================================================

    private val args by navArgs<PredictionsMatchFragmentArgs>()
    /**
     * Null until onCreate creates the presenter; taps made while it is null send no request.
     */
    private var presenter: PredictionsMatchContract.Presenter? = null
    private lateinit var imageHomeTeam: ImageView
    private lateinit var imageAwayTeam: ImageView
    private lateinit var textViewScore: TextView
    private lateinit var textViewDate: TextView
    private lateinit var chartPredictions: HorizontalBarChart
    private lateinit var recyclerViewPredictions: RecyclerView

    /**
     * Both come from the navigation arguments in onCreateView and are not changed later.
     */
    private var selectedMatch: MatchModel? = null
    private var arrayPredictions: Array<PredictionUser>? = null

    private lateinit var adapter: SectionedRecyclerViewAdapter
    private var progressBar: ProgressBar? = null

    /**
     * Set on each tap; later read by showUserData for the user id and by the dialog for the
     * picture and name.
     */
    private var selectedPrediction: PredictionUser? = null
    /**
     * Filled by showUserData before the accuracy request is sent, so the dialog built afterwards
     * can read them.
     */
    private var userData: UserDataModel? = null
    private var favoriteTeam: Team? = null

    // User profile
    lateinit var builder: AlertDialog.Builder
    /**
     * Replaced every time a profile is shown; the close button dismisses whichever dialog was
     * stored last.
     */
    lateinit var dialog: AlertDialog
    lateinit var imageViewUser: ImageView
    lateinit var textViewUserName: TextView
    lateinit var imageViewTeam: ImageView
    lateinit var textViewLocation: TextView
    lateinit var textViewPredictionsCount: TextView
    lateinit var textViewAccuracyPercentage: TextView
    lateinit var textViewBio: TextView
    private var buttonCloseProfile: Button? = null

    // endregion

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Get ui components
        val root =
            inflater.inflate(R.layout.fragment_predictions_match, container, false)
        this.progressBar = root.findViewById(R.id.progress_bar)
        this.imageHomeTeam = root.findViewById(R.id.imageHomeTeam)
        this.imageAwayTeam = root.findViewById(R.id.imageAwayTeam)
        this.textViewScore = root.findViewById(R.id.textViewScore)
        this.textViewDate = root.findViewById(R.id.textViewDate)
        this.chartPredictions = root.findViewById(R.id.chartPredictions)
        this.recyclerViewPredictions = root.findViewById(R.id.recyclerViewPredictions)

        val itemDecoration =
            DividerItemDecoration(this.activity, LinearLayoutManager.VERTICAL)
        this.recyclerViewPredictions.addItemDecoration(itemDecoration)
        this.recyclerViewPredictions.layoutManager = LinearLayoutManager(this.activity)
        // With nested scrolling off, the list passes scroll gestures to an enclosing scrolling
        // layout instead of scrolling on its own.
        this.recyclerViewPredictions.isNestedScrollingEnabled = false

        // get match and predictions from arguments
        this.selectedMatch = this.args.match
        this.arrayPredictions = this.args.predictions

        // Without a match, only the inflated layout is returned; with a match but no predictions,
        // the header is filled but the chart and list stay empty.
        selectedMatch?.let {
            this.setMatchDetail(it)

            arrayPredictions?.let { predictions ->
                // Set chart and adapter
                this.setChartWithPredictions(predictions, it)
                this.setPredictionsAdapter(predictions, it)
            }
        }

        return root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs before onCreateView, so the presenter is in place before any list item can
        // be tapped.
        this.setPresenter(PredictionsMatchPresenter(this))
    }

    private fun setMatchDetail(selectedMatch: MatchModel) {

        //Set images
        Glide.with(this.imageHomeTeam).load(selectedMatch.homeTeam.imageURL).centerInside()
            .placeholder(R.drawable.ic_team_placeholder).into(this.imageHomeTeam)
        // The placeholder is shown while the image loads or when there is no URL.
        Glide.with(this.imageAwayTeam).load(selectedMatch.awayTeam.imageURL).centerInside()
            .placeholder(R.drawable.ic_team_placeholder).into(this.imageAwayTeam)

        // Set score
        this.textViewScore.text = "${selectedMatch.homeScore} : ${selectedMatch.awayScore}"

        // Set date
        this.textViewDate.text = "${selectedMatch.date.dateLarge()} - ${selectedMatch.date.HHMM()}"

    }

    /**
     * Bars are indexed 0 home, 1 draw, 2 away, and labels, counts and colours must all use that
     * order. For five predictions with two on home, one on away and two on other ids, the values
     * are [2, 2, 1].
     */
    private fun setChartWithPredictions(
        predictions: Array<PredictionUser>,
        match: MatchModel
    ) {

        configureChartView()

        /// setting data
        val names = getTeamNamesInitials(match)
        // getTeamNamesInitials returns [home, away], so inserting at index 1 gives [home, draw,
        // away], matching the order of the values.
        names.add(1, this.getString(R.string.draw))

        // Predictions that match neither team count as a draw.
        val draw = predictions
            .filterNot { it.teamId == match.homeTeam.id }.filterNot { it.teamId == match.awayTeam.id }.size

        // The three counts always add up to predictions.size, because the draw count takes every
        // prediction that names neither team.
        val home = predictions.filter { it.teamId == match.homeTeam.id }.size
        val away = predictions.filter { it.teamId == match.awayTeam.id }.size

        val values = listOf(home, draw, away)
        val entries = ArrayList<BarEntry>()

        // names and values both hold three items, so each index i gives one bar at x = i.
        for (i in names.indices) {
            entries.add(BarEntry(i.toFloat(), values[i].toFloat()))
        }

        val dataSet = BarDataSet(entries, this.getString(R.string.predictions))
        // setColors assigns colours by entry index: home green, draw gray, away light blue.
        val colors = intArrayOf(
            this.resources.getColor(R.color.green_active, null), this.resources.getColor(R.color.gray_background, null), this.resources.getColor(R.color.light_blue, null)
        )
        dataSet.setColors(*colors)
        dataSet.valueTextSize = 14f

        val horizontalBarData = BarData(dataSet)
        // Zero decimal places, so counts appear as whole numbers.
        horizontalBarData.setValueFormatter(DefaultValueFormatter(0))
        this.chartPredictions.data = horizontalBarData
        // Maps x position i to names[i], which puts the initials and the draw label next to their
        // bars.
        this.chartPredictions.xAxis.valueFormatter = IndexAxisValueFormatter(names)

    }

    /**
     * Only appearance is set here; the data is attached afterwards by setChartWithPredictions.
     */
    private fun configureChartView() {

        this.chartPredictions.setDrawValueAboveBar(false)
        this.chartPredictions.setDrawBarShadow(false)

        // axis
        this.chartPredictions.xAxis.isEnabled = true
        this.chartPredictions.xAxis.setDrawLabels(true)
        this.chartPredictions.xAxis.position = XAxis.XAxisPosition.BOTTOM
        this.chartPredictions.xAxis.setDrawAxisLine(false)
        this.chartPredictions.xAxis.isGranularityEnabled = false

        // left and right axis
        this.chartPredictions.axisLeft.isEnabled = false
        this.chartPredictions.axisLeft.textSize = 14f
        this.chartPredictions.axisLeft.setDrawAxisLine(true)
        this.chartPredictions.axisLeft.setDrawGridLines(true)
        // Both value axes start at zero, so a bar with a count of 0 stays at the baseline and bar
        // lengths stay comparable.
        this.chartPredictions.axisLeft.axisMinimum = 0f
        this.chartPredictions.axisLeft.position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
        this.chartPredictions.axisRight.isEnabled = true
        this.chartPredictions.axisRight.axisMinimum = 0f

        // Legend
        this.chartPredictions.legend.isEnabled = true
        this.chartPredictions.legend.horizontalAlignment =
            Legend.LegendHorizontalAlignment.LEFT
        this.chartPredictions.legend.verticalAlignment =
            Legend.LegendVerticalAlignment.TOP
        this.chartPredictions.legend.orientation = Legend.LegendOrientation.HORIZONTAL
        this.chartPredictions.legend.setDrawInside(false)
        this.chartPredictions.legend.form = Legend.LegendForm.SQUARE
        this.chartPredictions.legend.formSize = 8f
        this.chartPredictions.legend.textSize = 14f
        this.chartPredictions.legend.xEntrySpace = 4f

        this.chartPredictions.setFitBars(true)
        // animateX takes milliseconds, so 2 makes the animation almost instant.
        this.chartPredictions.animateX(2)

    }

    /**
     * Returns [home, away] labels built from the first three letters of each name after
     * uppercasing and removing spaces. If both give the same three letters, the first letter of
     * each name's second word is added to tell them apart. For example, if 'Deportivo Norte'
     * splits into ['Deportivo', 'Norte'], the label is 'DEPN'.
     */
    private fun getTeamNamesInitials(match: MatchModel): ArrayList<String> {

        val result = ArrayList<String>()

        // check names initials to know if they are the same
        val homeInitials = match.homeTeam.name.uppercase().replace(" ", "").substring(0, 3)
        // substring(0, 3) needs at least three characters left once spaces are removed.
        val awayInitials = match.awayTeam.name.uppercase().replace(" ", "").substring(0, 3)

        if (homeInitials == awayInitials) {

            var auxInitialsHome: String
            var auxInitialsAway: String

            // A single-word name keeps only its first three letters, so two one-word names with
            // the same start still get the same label.
            val auxHome = match.homeTeam.name.getWordsFromString()
            if (auxHome.size > 1) {
                auxInitialsHome = auxHome.first().substring(0, 3) + auxHome[1].substring(0, 1)
            } else {
                auxInitialsHome = auxHome.first().substring(0, 3)
            }
            val auxAway = match.awayTeam.name.getWordsFromString()
            if (auxAway.size > 1) {
                auxInitialsAway = auxAway.first().substring(0, 3) + auxAway[1].substring(0, 1)
            } else {
                auxInitialsAway = auxAway.first().substring(0, 3)
            }

            // Uppercased here because the word pieces keep their original case.
            result.add(auxInitialsHome.uppercase())
            result.add(auxInitialsAway.uppercase())

        } else {

            result.add(homeInitials)
            result.add(awayInitials)

        }

        // Returned as a mutable ArrayList because the caller inserts the draw label into it.
        return result
    }

    /**
     * Splits predictions the same three ways as the chart and sorts each group newest first by
     * date. Sections are added home, draw, away, and an empty group gets no section.
     */
    private fun setPredictionsAdapter(predictions: Array<PredictionUser>, match: MatchModel) {
        val homePredictions =
            predictions.filter { it.teamId == match.homeTeam.id }.sortedByDescending { it.date }
        val awayPredictions =
            predictions.filter { it.teamId == match.awayTeam.id }.sortedByDescending { it.date }
        val drawPredictions =
            predictions.filterNot { it.teamId == match.homeTeam.id }
                .filterNot { it.teamId == match.awayTeam.id }.sortedByDescending { it.date }

        this.adapter = SectionedRecyclerViewAdapter()

        // Add sections for each team
        if (homePredictions.isNotEmpty())
            // The home section is built inside imageURL?.let, so it depends on the home team
            // having an image URL.
            this.adapter.addSection(
                match.homeTeam.imageURL?.let {
                    PredictionSection(
                        match.homeTeam.name,
                        it,
                        homePredictions,
                        this
                    )
                })

        if (drawPredictions.isNotEmpty())
            // The draw section has no team image, so an empty string is passed.
            this.adapter.addSection(
                PredictionSection(
                    this.getString(R.string.draw),
                    "",
                    drawPredictions,
                    this
                )
            )

        if (awayPredictions.isNotEmpty())
            this.adapter.addSection(
                match.awayTeam.imageURL?.let {
                    PredictionSection(
                        match.awayTeam.name,
                        it,
                        awayPredictions,
                        this
                    )
                })

        //Set adapter
        this.recyclerViewPredictions.adapter = this.adapter

        //Refresh adapter
        this.adapter.notifyDataSetChanged()
    }

    /**
     * A null prediction is ignored. Otherwise it is stored first, because the callbacks that
     * follow read its user id, picture and name.
     */
    override fun onItemRootViewClicked(
        section: PredictionSection,
        itemAdapterPosition: Int,
        predictionUser: PredictionUser?
    ) {
        // Get user data + teams
        predictionUser?.let {
            this.selectedPrediction = it
            // The reply comes back through showUserData.
            this.presenter?.getUserData(it.userId)
        }
    }

    override fun showProgress() {
        // Wrapped in runOnUiThread so callers on any thread can use it; nothing happens when the
        // fragment has no activity.
        activity?.runOnUiThread {
            this.progressBar?.visibility = View.VISIBLE
            // Disabling the list while loading shows that a user load is in progress.
            this.recyclerViewPredictions.isEnabled = false
        }
    }

    override fun hideProgress() {
        activity?.runOnUiThread {
            this.progressBar?.visibility = View.GONE
            this.recyclerViewPredictions.isEnabled = true
        }
    }

    /**
     * Second step of the profile chain: it stores the user and team, then asks for the same user's
     * accuracy. If no prediction is selected, no request is made and no dialog appears.
     */
    override fun showUserData(data: UserDataModel, favoriteTeam: Team?) {
        this.userData = data
        this.favoriteTeam = favoriteTeam
        this.selectedPrediction?.let {
            this.presenter?.getPredictionByUserAccuracy(it.userId)
        }
    }

    override fun showMessage(message: String) {
        // The toast is skipped when the fragment has no context.
        this.context?.let {
            Toast.makeText(it, message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun setPresenter(presenter: PredictionsMatchContract.Presenter) {
        this.presenter = presenter
    }

    /**
     * Last step of the profile chain: it inflates a new profile view on each call and fills it
     * from the stored prediction, userData and favoriteTeam plus the given accuracy. If accuracy
     * is null, the count and percentage keep whatever the layout shows.
     */
    override fun showPredictionAccuracyByUser(accuracy: PredictionByUserAccuracy?) {
        // Show alert with profile info
        context?.let {
            this.builder = AlertDialog.Builder(it)
            val inflater = this.layoutInflater
            val dialogView: View = inflater.inflate(R.layout.view_profile_predictions, null)

            // Get UI components
            this.buttonCloseProfile = dialogView.findViewById(R.id.buttonClose)
            this.textViewUserName = dialogView.findViewById(R.id.textViewName)
            this.imageViewUser = dialogView.findViewById(R.id.imageViewUser)
            this.imageViewTeam = dialogView.findViewById(R.id.imageViewTeam)
            this.textViewPredictionsCount = dialogView.findViewById(R.id.textViewPredictionsCount)
            this.textViewAccuracyPercentage = dialogView.findViewById(R.id.textViewAccuracyPercentage)
            this.textViewLocation = dialogView.findViewById(R.id.textViewLocation)
            this.textViewBio = dialogView.findViewById(R.id.textViewBio)

            //Set data
            Glide.with(this.imageViewUser).load(this.selectedPrediction?.imageURL)
                .circleCrop().placeholder(R.drawable.user_profile_white).into(this.imageViewUser)

            Glide.with(this.imageViewTeam).load(this.favoriteTeam?.imageURL).centerInside()
                .placeholder(R.drawable.ic_team_placeholder_white).into(this.imageViewTeam)

            // accuracy
            accuracy?.let { userAccuracy ->
                this.textViewPredictionsCount.text = userAccuracy.count.toString()
                // One decimal place plus a percent sign; a null accuracy value sets the text to
                // null.
                this.textViewAccuracyPercentage.text =
                    userAccuracy.accuracy?.withDecimals(1)?.plus("%")
            }

            // location
            this.userData?.location?.let { location ->
                if (location.city.isNullOrEmpty() || location.country.isNullOrEmpty()) {
                    // If either the city or the country is missing, a 'not available' text is
                    // shown; if location itself is null, the field is left as it is.
                    this.textViewLocation.text = getString(R.string.no_available)
                } else {
                    this.textViewLocation.text = "${location.city}, ${location.country}"
                }
            }

            // name
            if (this.selectedPrediction?.userName.isNullOrEmpty()) {
                // A fixed placeholder string is used when the user has no name.
                this.textViewUserName.text = "\uD83D\uDC4D"
            } else {
                this.textViewUserName.text = this.selectedPrediction?.userName
            }

            // bio
            this.textViewBio.text = this.userData?.bio

            // Show alert with user info
            builder.setView(dialogView)
            // Each call creates a new dialog and overwrites the field.
            this.dialog = builder.create()
            // The close listener is attached after show and dismisses this.dialog, which at that
            // point is the dialog just created.
            this.dialog.show()

            // listeners
            this.buttonCloseProfile?.setOnClickListener { this.dialog.dismiss() }

        }

    }
}
