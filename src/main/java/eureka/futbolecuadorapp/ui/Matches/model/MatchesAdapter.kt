/*
 * Binds a list of MatchModel items to match summary cards in a RecyclerView and reports card taps
 * to an OnMatchAdapterListener as a list position. onCreateViewHolder inflates a card and wraps it
 * in a MatchHolder, whose click handler calls the listener. onBindViewHolder then fills that card
 * from arrayList[position]. Each bind picks one of three states from the match date and flags:
 * upcoming (kick-off time and date label, scores hidden), live (scores, a yellow clock and the
 * stage) or finished (scores and a final label). A postponed match overrides the time and hides
 * the scores last.
 */
package eureka.futbolecuadorapp.ui.Matches.model

import android.content.Context
import android.os.Build
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import eureka.futbolecuadorapp.R
import eureka.futbolecuadorapp.databinding.CardviewMatchResumeBinding
import eureka.futbolecuadorapp.helpers.HHMM
import eureka.futbolecuadorapp.helpers.checkDate
import eureka.futbolecuadorapp.helpers.getDayAndMonth
import eureka.futbolecuadorapp.helpers.matchIsComing

/**
 * context supplies colours and strings, and arrayList is indexed directly, so getItemCount,
 * binding and click positions all refer to the same list.
 */
class MatchesAdapter(private val arrayList: ArrayList<MatchModel>, private var mOnMatchListener: OnMatchAdapterListener,
                     private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds only the binding of the most recently inflated card; onBindViewHolder makes its own
     * binding from the holder's view, and onDetachedFromRecyclerView clears this field.
     */
    private var _binding: CardviewMatchResumeBinding? = null
    private val binding get() = _binding!!

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        _binding = CardviewMatchResumeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val view: CardView = binding.root
        return MatchHolder(view, mOnMatchListener)
    }

    override fun getItemCount(): Int = arrayList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val match = arrayList[position]
        val view = holder.itemView
        // The card being bound, not the last one inflated.
        val binding = CardviewMatchResumeBinding.bind(view)

        // Short label: the name is upper-cased, its spaces are removed and it is cut to the first
        // three characters, so "Home Town" becomes "HOMETOWN" and then "HOM".
        binding.textHomeTeam.text = match.homeTeam.name.uppercase().replace(" ", "").substring(0,3)
        // Glide shows the white placeholder until the crest at imageURL loads, and the request is
        // tied to this card view's lifecycle.
        Glide.with(view)
            .load(match.homeTeam.imageURL)
            .placeholder(R.drawable.ic_team_placeholder_white)
            .into(binding.imageHomeTeam)

        binding.textAwayTeam.text = match.awayTeam.name.uppercase().replace(" ", "").substring(0,3)
        Glide.with(view)
            .load(match.awayTeam.imageURL)
            .placeholder(R.drawable.ic_team_placeholder_white)
            .into(binding.imageAwayTeam)

        // Uniform auto-size exists only from API 26, so older devices keep the layout's own text
        // size; here the label fits between 11 and 12 sp in 1 sp steps.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.textDateStage.setAutoSizeTextTypeUniformWithConfiguration(11,12,1,
                TypedValue.COMPLEX_UNIT_SP)
        }

        // Upcoming matches show the kick-off time in white in place of the score row.
        if(match.date.matchIsComing()) {
            binding.layoutScores.visibility = View.GONE
            binding.textTime.text = match.date.HHMM()
            binding.textTime.setTextColor(context.getColor(R.color.gnt_white))

            val textId = match.date.checkDate()

            //a string resource for the date when there is one, otherwise day and month
            if (textId != null && textId != 0) binding.textDateStage.text = context.getString(textId)
            else binding.textDateStage.text = match.date.getDayAndMonth()
            binding.textDateStage.setTextColor(context.getColor(R.color.gnt_white))

        } else { //the match already played or is playing
            binding.layoutScores.visibility = View.VISIBLE

            // Penalties take precedence over extra time, and both are read by character index: a
            // value "4-3" gives index 0 ("4") for home and index 2 ("3") for away, shown as "1
            // (4)" beside a regular score of 1.
            when {
                //separate score to penalty
                !match.scorePenalty.isNullOrEmpty() -> {
                    binding.textScoreHomeTeam.text = "${match.homeScore} (${match.scorePenalty.substring(0,1)})"
                    binding.textScoreAwayTeam.text = "${match.awayScore} (${match.scorePenalty.substring(2,3)})"
                }
                //separate score to extra time
                !match.scoreExtraTime.isNullOrEmpty() -> {
                    binding.textScoreHomeTeam.text = "${match.homeScore} (${match.scoreExtraTime.substring(0,1)})"
                    binding.textScoreAwayTeam.text = "${match.awayScore} (${match.scoreExtraTime.substring(2,3)})"
                }
                else -> { //normal game
                    binding.textScoreHomeTeam.text = match.homeScore.toString()
                    binding.textScoreAwayTeam.text = match.awayScore.toString()
                }
            }

            // A live match that is also postponed falls to the finished branch here, and the
            // postponed block below then replaces its time text.
            if (match.isPlaying && !match.postponed) { // Live score
                // The literal "halfTime" is replaced by a localized half-time label at 11 sp; any
                // other time value is shown as given at 12 sp.
                if(match.time == "halfTime") {
                    binding.textTime.setText(R.string.half_time)
                    binding.textTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11F)
                } else {
                    binding.textTime.text = match.time
                    binding.textTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F)
                }
                binding.textTime.setTextColor(context.getColor(R.color.yellow))

                val stage = match.stageMatch()

                // With no stage text, the live card falls back to the same date label used for
                // upcoming and finished matches.
                if(stage.isNullOrBlank()){
                    val textId = match.date.checkDate()
                    if(textId != null && textId != 0) binding.textDateStage.text = context.getString(textId)
                    else {
                        binding.textDateStage.text = match.date.getDayAndMonth()
                    }
                }else{
                    binding.textDateStage.text = stage
                }
            } else { //it was finished
                binding.textTime.setTextColor(context.getColor(R.color.gnt_white))
                binding.textTime.setText(R.string.final_match)

                val textId = match.date.checkDate()
                if (textId != null && textId != 0) binding.textDateStage.text = context.getString(textId)
                else binding.textDateStage.text = match.date.getDayAndMonth()
            }
        }

        // This runs after all the branches above, so it replaces whatever time text they set,
        // makes textTime visible and hides the score row.
        if (match.postponed) { //postponed
            binding.textTime.visibility = View.VISIBLE
            binding.textTime.setText(R.string.postponed)
            binding.textTime.textSize = 10f
            binding.layoutScores.visibility = View.GONE
        }
    }

    /**
     * Drops the reference to the last inflated binding once the adapter leaves its RecyclerView.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        _binding = null
    }

    /**
     * The holder registers itself as the whole card's click listener, so a tap anywhere on the
     * card reports that card's position.
     */
    class MatchHolder(itemView: View, onMatchListener: OnMatchAdapterListener) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        var matchListener = onMatchListener
        init {
            itemView.setOnClickListener(this)
        }
        override fun onClick(view: View?) {
            // adapterPosition is the item's current adapter position, which RecyclerView reports
            // as NO_POSITION when the item is no longer in the adapter.
            matchListener.onMatchClick(adapterPosition)
        }
    }
}
