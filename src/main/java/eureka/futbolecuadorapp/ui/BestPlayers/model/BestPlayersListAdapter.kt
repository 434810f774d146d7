/*
 * Shows each Player as a card with name, vote count and player and team images, and ticks the card
 * of the already voted player. Each holder handles its own clicks and hands only the tapped
 * position to the OnPlayerListener, so the caller looks the player up in arrayList.
 */
package eureka.futbolecuadorapp.ui.BestPlayers.model

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import eureka.futbolecuadorapp.R
import eureka.futbolecuadorapp.databinding.VotesBestPlayerCardBinding
import eureka.futbolecuadorapp.model.Player

class BestPlayersListAdapter (val arrayList: List<Player>,
                              onPlayerListener: OnPlayerListener,
                              private val votedPlayer: Player?,
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val listener: OnPlayerListener
    /**
     * Holds only the most recently inflated card, since each new holder overwrites it; binding
     * therefore rebinds from the holder's own itemView.
     */
    private var _binding: VotesBestPlayerCardBinding? = null
    /**
     * Throws if read before onCreateViewHolder assigns _binding or after detach clears it.
     */
    private val binding get() = _binding!!


    init {
        listener = onPlayerListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        _binding = VotesBestPlayerCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val view = binding.root;

        return PlayerHolder(view, listener);
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Las vistas se toman del holder que se esta enlazando
        val binding = VotesBestPlayerCardBinding.bind(holder.itemView)
        val player = arrayList[position];

        // A null lastName leaves a trailing space, e.g. "Ana" with null gives "Ana ".
        binding.textPlayerName.text = "${player.name} ${player.lastName ?: ""}"
        binding.textVotes.text = player.votes.toString()

        Glide.with(binding.imagePlayer).load(player.imageURL)
            .circleCrop().placeholder(R.drawable.ic_player).into(binding.imagePlayer)
        Glide.with(binding.imageTeam).load(player.teamImageURL).
            circleCrop().fitCenter().placeholder(R.drawable.ic_team_placeholder).into(binding.imageTeam)

        // Only the card whose id equals votedPlayer's id shows a ticked checkbox; every other card
        // hides it. Visibility is set on each bind, so recycled cards reset.
        if (votedPlayer != null){
           if (player.id == votedPlayer.id){
               binding.checkBox.visibility = View.VISIBLE
               binding.checkBox.isChecked = true
           } else {
               binding.checkBox.visibility = View.GONE
           }
        } else {
            binding.checkBox.visibility = View.GONE
        }


    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Drops the reference to the last inflated card once the list is detached.
        _binding = null;
    }

    /**
     *CLASE INTERNA QUE MANTIENE LA VISTA DE CADA JUGADOR Y DETECTA EL CLICK
     */
    class PlayerHolder(  itemView: View, onBestPlayerListener: OnPlayerListener ): RecyclerView.ViewHolder(itemView), View.OnClickListener {

        private var playerListener: OnPlayerListener

        init {
            playerListener = onBestPlayerListener
            itemView.setOnClickListener(this)
        }

        /**
         * adapterPosition is -1 (RecyclerView.NO_POSITION) while the holder has no item, and the
         * listener receives that value as is.
         */
        override fun onClick(view: View?) {

            //a traves del listener que implementara la interface estamos mandando la posicion del item
            playerListener.onPlayerClick(adapterPosition);

        }

    }
}
