/*
 * Binds match events (substitutions, cards, goals, VAR reviews) into card rows, placing each on
 * the home or away side by comparing the event's team id with the match's team ids.
 * onCreateViewHolder inflates a row, and onBindViewHolder rebinds from the holder's own view, so
 * recycled rows can be filled again. Each bind resets visibility and alignment before setting
 * them, because a recycled row can carry state from a different event. A scored goal also uses the
 * opposite side to show the optional sponsor image, loaded with Glide.
 */
package eureka.futbolecuadorapp.ui.MatchDetail.model

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import eureka.futbolecuadorapp.R
import eureka.futbolecuadorapp.databinding.MatchinfoCardViewBinding
import eureka.futbolecuadorapp.ui.Matches.model.MatchModel

/**
 * list supplies one row per element in order; match is only read for its two team ids;
 * goalSponsorURL may be null, and then no sponsor image is loaded.
 */
class MatchInfoAdapter(private val list: Array<MatchInfo>, private val match: MatchModel, private val goalSponsorURL: String? = null): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the binding of the most recently inflated row and is only read inside
     * onCreateViewHolder; onDetachedFromRecyclerView sets it back to null.
     */
    private var _binding: MatchinfoCardViewBinding? = null
    /**
     * Throws if read while _binding is null, so it is only valid right after the assignment in
     * onCreateViewHolder.
     */
    private val binding get() = _binding!!

    class MatchInfoHolder(view: View): RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        _binding = MatchinfoCardViewBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return MatchInfoHolder(binding.root)
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val info = list[position]
        val view = holder.itemView
        // The row being bound, not the last one inflated.
        val binding = MatchinfoCardViewBinding.bind(view)

        binding.apply {
            textTitle.text = info.description
            // Visibility is reset to visible first because a recycled row may still have it set to
            // GONE from an earlier event.
            textSubtitle.visibility = View.VISIBLE
            // subtitle takes precedence over out. For a VAR row, out is shown as it is. An out
            // equal to the missed-penalty code shows the string resource. Any other out gets a
            // down-arrow prefix, so "X" becomes "↓ X".
            when {
                info.subtitle != null -> { textSubtitle.text = info.subtitle }
                info.out != null -> {
                    when {
                        info.type == MatchInfoType.VAR.value -> { textSubtitle.text = info.out }
                        info.out == MatchInfoType.MissedPenalty.value -> { textSubtitle.setText(R.string.missed_penalty) }
                        else -> { textSubtitle.text = "\u2193 ${info.out}" }
                    }
                }
                else -> { textSubtitle.visibility = View.GONE }
            }

            // If teamId matches neither team id, no branch runs and both side layouts keep
            // whatever state the recycled view already had.
            when(info.teamId) {
                match.homeTeam.id -> {
                    layoutAwayTeam.visibility = View.GONE
                    layoutHomeTeam.visibility = View.VISIBLE

                    textMinuteHomeTeam.text = "${info.minute}'"
                    // A goal row bound earlier may have hidden this side's minute.
                    viewMinuteHomeTeam.visibility = View.VISIBLE
                    textMinuteHomeTeam.visibility = View.VISIBLE

                    // Home events align to the start edge and away events to the end edge, so text
                    // sits next to the visible team column.
                    textTitle.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
                    textSubtitle.textAlignment = View.TEXT_ALIGNMENT_VIEW_START

                    // A type outside these cases leaves the side icon unchanged.
                    when (info.type) {
                        MatchInfoType.Change.value -> imageInfoHomeTeam.setImageResource(R.drawable.ic_change)
                        MatchInfoType.YellowCard.value -> imageInfoHomeTeam.setImageResource(R.drawable.ic_yellowcard)
                        MatchInfoType.RedCard.value -> imageInfoHomeTeam.setImageResource(R.drawable.ic_redcard)
                        MatchInfoType.Goal.value -> {
                            imageInfoHomeTeam.setImageResource(R.drawable.ic_goal)
                            // The goal icon is replaced when out carries the missed-penalty code,
                            // and then the opposite side stays hidden.
                            if(info.out == MatchInfoType.MissedPenalty.value) {
                                imageInfoHomeTeam.setImageResource(R.drawable.missed_penalty)
                            } else {
                                // The opposite side shows the goal sponsor image instead of an event
                                layoutAwayTeam.visibility = View.VISIBLE

                                viewMinuteAwayTeam.visibility = View.INVISIBLE
                                textMinuteAwayTeam.visibility = View.INVISIBLE
                                setSponsor(view, imageInfoAwayTeam, goalSponsorURL)
                            }
                        }
                        MatchInfoType.VAR.value -> imageInfoHomeTeam.setImageResource(R.drawable.var_replay)
                    }
                }
                match.awayTeam.id -> {
                    layoutHomeTeam.visibility = View.GONE
                    layoutAwayTeam.visibility = View.VISIBLE

                    textMinuteAwayTeam.text = "${info.minute}'"
                    // A goal row bound earlier may have hidden this side's minute.
                    viewMinuteAwayTeam.visibility = View.VISIBLE
                    textMinuteAwayTeam.visibility = View.VISIBLE

                    textTitle.textAlignment = View.TEXT_ALIGNMENT_VIEW_END
                    textSubtitle.textAlignment = View.TEXT_ALIGNMENT_VIEW_END

                    // Mirrors the home branch with the sides swapped.
                    when (info.type) {
                        MatchInfoType.Change.value -> imageInfoAwayTeam.setImageResource(R.drawable.ic_change)
                        MatchInfoType.YellowCard.value -> imageInfoAwayTeam.setImageResource(R.drawable.ic_yellowcard)
                        MatchInfoType.RedCard.value -> imageInfoAwayTeam.setImageResource(R.drawable.ic_redcard)
                        MatchInfoType.Goal.value -> {
                            imageInfoAwayTeam.setImageResource(R.drawable.ic_goal)
                            if(info.out == MatchInfoType.MissedPenalty.value) {
                                imageInfoAwayTeam.setImageResource(R.drawable.missed_penalty)
                            } else {
                                // The opposite side shows the goal sponsor image instead of an event
                                layoutHomeTeam.visibility = View.VISIBLE

                                viewMinuteHomeTeam.visibility = View.INVISIBLE
                                textMinuteHomeTeam.visibility = View.INVISIBLE
                                setSponsor(view, imageInfoHomeTeam, goalSponsorURL)
                            }
                        }
                        MatchInfoType.VAR.value -> imageInfoAwayTeam.setImageResource(R.drawable.var_replay)
                    }
                }
            }
        }

    }

    /**
     * With a null url nothing is loaded, and the image keeps its current drawable. Glide ties the
     * request to the given view's lifecycle and scales the image to fit inside the ImageView.
     */
    private fun setSponsor(view: View, image: ImageView, url: String?) {
        url?.let {
            Glide.with(view).load(it).fitCenter().into(image)
        }
    }

    /**
     * Drops the stored binding once the adapter is detached.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)

        _binding = null
    }
}
