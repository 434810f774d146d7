/*
 * Renders a user's activity entries as cards, each with a title, relative publish time, comment
 * text and image, plus an icon marking the entry as a like or a comment. Holders are built with
 * the adapter's listener and forward taps by adapter position. The context passed in is used only
 * to format the elapsed time.
 */
package eureka.futbolecuadorapp.ui.ProfileInfo.model

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import eureka.futbolecuadorapp.R
import eureka.futbolecuadorapp.databinding.UserActivityCardViewBinding
import eureka.futbolecuadorapp.helpers.timeAGo
import eureka.futbolecuadorapp.model.UserActivityModel
import eureka.futbolecuadorapp.model.UserActivityType

class UserActivityAdapter(
    private val arrayList: ArrayList<UserActivityModel>,
    onUserActivityListener: OnUserActivityListener,
    private val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val listener: OnUserActivityListener
    private var _binding: UserActivityCardViewBinding? = null
    /**
     * Holds only the last inflated card. It is replaced on every onCreateViewHolder and set to
     * null on detach, so reading it outside that window throws.
     */
    private val binding: UserActivityCardViewBinding
        get() = _binding!!

    init {
        listener = onUserActivityListener
    }

    class UserActivityHolder(
        itemView: View,
        onUserActivityListener: OnUserActivityListener
    ) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        private val activityListener: OnUserActivityListener

        init {
            itemView.setOnClickListener(this)
            activityListener = onUserActivityListener
        }

        override fun onClick(view: View?) {
            // Sends the holder's current adapter position, not the position it was bound at, so
            // the index follows later changes to the adapter.
            activityListener.onActivityClick(adapterPosition)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        _binding = UserActivityCardViewBinding.inflate(LayoutInflater.from(parent.context), parent,false)
        val view = binding.root
        return UserActivityHolder(view, listener)
    }

    override fun getItemCount(): Int = arrayList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Bind to the views of this holder, not the last inflated one
        val binding = UserActivityCardViewBinding.bind(holder.itemView)
        val item = arrayList[position]
        val itemView = holder.itemView

        binding.textTitle.text = item.title
        binding.textDate.text = item.published.timeAGo(context)
        // An entry with no comment shows its source name instead.
        binding.textComment.text = item.comment ?: item.sourceName
        Glide
            .with(itemView)
            .load(item.imageURL)
            .centerCrop()
            .placeholder(R.drawable.ic_image_placeholder)
            .into(binding.imageActivity)

        // Any type other than the like value, including an unrecognised one, gets the comment
        // icon.
        if (item.type == UserActivityType.Like.value) {
            binding.imageAction.setImageResource(R.drawable.ic_likendone)
        } else {
            binding.imageAction.setImageResource(R.drawable.ic_comment)
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Clearing the field here drops the reference to the last card's views once the list is
        // detached.
        _binding = null
    }
}
