/*
 * Shows a fixed list of Player in RecyclerView cards, each with the full name, a circular player
 * photo and a circular team badge. Taps are reported to OnBestPlayerListener as adapter positions.
 * Each PlayerHolder registers itself as its card's click listener when it is created.
 * onBindViewHolder rebinds views from the holder's own item view.
 */
package eureka.futbolecuadorapp.ui.MatchDetail.model

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import eureka.futbolecuadorapp.R
import eureka.futbolecuadorapp.databinding.BestPlayerCardBinding
import eureka.futbolecuadorapp.model.Player

class BestPlayerAdapter (private val arrayList: List<Player>, private val listener: OnBestPlayerListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This holds only the most recently inflated card and is cleared on detach. Reading binding
     * while it is null throws.
     */
    private var _binding: BestPlayerCardBinding? = null
    private val binding get() = _binding!!

    class PlayerHolder(itemView: View, private var playerListener: OnBestPlayerListener) : RecyclerView.ViewHolder(itemView), View.OnClickListener{
        init {
            itemView.setOnClickListener(this)
        }
        override fun onClick(view: View) {
            // adapterPosition can be RecyclerView.NO_POSITION (-1) while the item is being
            // removed, so the listener must check the value before indexing.
            this.playerListener.onBestPlayerClick(adapterPosition)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, type: Int): RecyclerView.ViewHolder {
        _binding = BestPlayerCardBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return PlayerHolder(binding.root, this.listener)
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val player = arrayList[position]
        // The card being bound, not the last one inflated.
        val binding = BestPlayerCardBinding.bind(viewHolder.itemView)
        // A null lastName still leaves the separating space, so "Ana" with no last name shows as
        // "Ana ".
        binding.textPlayerName.text = "${player.name} ${player.lastName ?: ""}"

        Glide
            .with(binding.imagePlayer)
            .load(player.imageURL)
            .circleCrop()
            .placeholder(R.drawable.ic_player)
            .into(binding.imagePlayer)

        // This request is scoped to imagePlayer's lifecycle but loads into imageTeam.
        Glide
            .with(binding.imagePlayer)
            .load(player.teamImageURL)
            .circleCrop()
            .fitCenter()
            .placeholder(R.drawable.ic_team_placeholder)
            .into(binding.imageTeam)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        _binding = null
    }
}
