/*
 * Shows a list of comments in a RecyclerView. Each row inflates a comment card, and binding fills
 * it with the user name, the comment text, a relative publish time and a circle-cropped avatar
 * loaded by Glide. A long press on a row passes that row's adapter position to the
 * OnCommentsAdapterListener given to the constructor. Rows read the caller's list by index, so the
 * caller must notify the adapter after changing it.
 */
package eureka.futbolecuadorapp.ui.NewsAllComments.model

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import eureka.futbolecuadorapp.R
import eureka.futbolecuadorapp.databinding.CommentCardBinding
import eureka.futbolecuadorapp.helpers.timeAGo
import eureka.futbolecuadorapp.model.CommentModel

class AllCommentsAdapter(
    private val arrayList: ArrayList<CommentModel>,
    private val context: Context,
    private val mOnCommentClickListener: OnCommentsAdapterListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var _binding: CommentCardBinding? = null

    /**
     * Throws if read while _binding is null; here it is read only right after onCreateViewHolder
     * assigns it.
     */
    private val binding get() = _binding!!

    class CommentHolder(itemView: View, onCommentClickListener: OnCommentsAdapterListener) :
        RecyclerView.ViewHolder(itemView),
        View.OnLongClickListener {

        private val listener: OnCommentsAdapterListener = onCommentClickListener

        init {
            itemView.setOnLongClickListener(this)
        }

        override fun onLongClick(v: View?): Boolean {
            // Gives RecyclerView.NO_POSITION (-1) if the row is pressed while it is being removed
            // or rebound, so the listener must check the value before indexing.
            listener.onCommentLongClick(adapterPosition)
            // Returning true consumes the long press, so no ordinary click follows it.
            return true
        }

    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        _binding = CommentCardBinding.inflate(
            LayoutInflater.from(viewGroup.context), viewGroup, false
        )
        return CommentHolder(binding.root, mOnCommentClickListener)
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = arrayList[position]
        // Bind to the holder's own card, not to the last inflated one
        val binding = CommentCardBinding.bind(holder.itemView)
        holder.itemView.apply {
            binding.textUserName.text = data.userName
            with(binding) {

                // Lets long comments wrap over several lines instead of being cut to one.
                textComment.isSingleLine = false
                textComment.text = data.comment
                textDate.text = data.published.timeAGo(this@AllCommentsAdapter.context)
                // Glide ties this request to the item view, and the placeholder avatar shows until
                // the image loads.
                Glide.with(this@apply)
                    .load(data.imageURL)
                    .circleCrop()
                    .placeholder(R.drawable.user_profile_24dp)
                    .into(binding.imageUser)
            }
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Drops the reference to the last inflated card once the adapter leaves its RecyclerView.
        _binding = null
    }
}
