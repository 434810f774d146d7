/*
 * Shows a list of comments in a RecyclerView, each with the user name, comment text, relative
 * publish time and a circle-cropped user image loaded with Glide. Each inflated card is wrapped in
 * a CommentHolder that reports taps to the OnUserActivityListener by adapter position, so the
 * listener must index into the same list. The list is read directly, so changes to it appear only
 * after a matching RecyclerView notify call.
 */
package eureka.futbolecuadorapp.ui.NewsDetail.model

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
import eureka.futbolecuadorapp.ui.ProfileInfo.model.OnUserActivityListener
import java.util.ArrayList

class LastCommentsAdapter(
    private val arrayList: ArrayList<CommentModel>,
    private val context: Context,
    onUserActivityListener: OnUserActivityListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  private val listener = onUserActivityListener
  /**
   * Keeps only the most recently inflated card, and the binding getter throws if it is read before
   * any card has been inflated.
   */
  private var _binding: CommentCardBinding? = null
  private val binding get() = _binding!!

  override fun onCreateViewHolder(
      parent: ViewGroup,
      viewType: Int
  ): RecyclerView.ViewHolder {
    _binding = CommentCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return CommentHolder(binding.root, listener)
  }

  override fun getItemCount(): Int = arrayList.count()
  override fun onBindViewHolder(
      holder: RecyclerView.ViewHolder,
      position: Int
  ) {
    val item = arrayList[position]
    // Bind to the views of this holder, not the last inflated card
    val binding = CommentCardBinding.bind(holder.itemView)
    holder.itemView.apply {
      binding.textUserName.text = item.userName
      binding.textComment.text = item.comment
      // The relative time text is built with the adapter's context, not the item view's.
      binding.textDate.text = item.published.timeAGo(this@LastCommentsAdapter.context)
      // Passing the item view ties the Glide load to that view, and the placeholder icon shows
      // until the user image arrives.
      Glide.with(this).load(item.imageURL).circleCrop()
          .placeholder(R.drawable.user_profile_24dp)
          .into(binding.imageUser)
    }
  }

  class CommentHolder(
      itemView: View,
      onUserActivityListener: OnUserActivityListener
  ) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
    private val activityListener = onUserActivityListener

    init {
      itemView.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
      // This is the holder's current adapter position, which RecyclerView reports as NO_POSITION
      // (-1) while an update is pending.
      activityListener.onActivityClick(adapterPosition)
    }
  }
}
