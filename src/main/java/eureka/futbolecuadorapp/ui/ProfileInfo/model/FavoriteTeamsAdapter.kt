/*
 * Shows a list of teams as rows, each with a name and a Glide-loaded logo, and reports taps back
 * by position. The adapter passes its listener to each holder it creates. The holder registers
 * itself as the row's click listener and forwards its adapter position, so the receiver indexes
 * into its own copy of the team list.
 */
package eureka.futbolecuadorapp.ui.ProfileInfo.model

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import eureka.futbolecuadorapp.R
import eureka.futbolecuadorapp.databinding.FavoriteTeamBinding
import eureka.futbolecuadorapp.model.Team

class FavoriteTeamsAdapter(
    private val teamsList: ArrayList<Team>,
    onFavoriteTeamListener: OnFavoriteTeamListener,
    private val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val listener: OnFavoriteTeamListener
    private var _binding: FavoriteTeamBinding? = null
    /**
     * Points only at the most recently inflated row, and throws if read before the first
     * onCreateViewHolder or after detach has cleared it.
     */
    private val binding: FavoriteTeamBinding
        get() = _binding!!

    init {
        listener = onFavoriteTeamListener
    }

    class FavoriteTeamHolder(
        itemView: View,
        onFavoriteTeamClick: OnFavoriteTeamListener
    ) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        private val activityListener: OnFavoriteTeamListener

        init {
            itemView.setOnClickListener(this)
            activityListener = onFavoriteTeamClick
        }

        override fun onClick(view: View?) {
            // adapterPosition is the holder's current place in the adapter, and can be
            // RecyclerView.NO_POSITION (-1) while the holder is not bound to an item.
            activityListener.onFavoriteTeamClick(adapterPosition)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        _binding = FavoriteTeamBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val view = binding.root
        return FavoriteTeamHolder(view, listener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Bind to the views of this holder, not the last inflated one
        val binding = FavoriteTeamBinding.bind(holder.itemView)
        val item = teamsList[position]
        val itemView = holder.itemView

        binding.textViewTeamName.text = item.name
        // Glide ties the request to the row view's lifecycle, and the placeholder shows while the
        // logo loads.
        Glide
            .with(itemView)
            .load(item.imageURL)
            .fitCenter()
            .placeholder(R.drawable.ic_team_placeholder)
            .into(binding.imageViewTeam)
    }

    override fun getItemCount(): Int = teamsList.size

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        _binding = null
    }
}
