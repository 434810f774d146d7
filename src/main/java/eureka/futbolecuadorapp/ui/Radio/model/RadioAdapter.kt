/*
 * Shows RadioModel items in a RecyclerView, each as a card with its title, a Glide-loaded image
 * and a live marker. The marker shows only on the card whose title equals selectedRadio's title. A
 * click on a card reports the holder's adapter position to the OnRadioAdapterListener, which
 * indexes back into the same list. One binding field is overwritten on each create and bind, and
 * it is cleared when the adapter is detached.
 */
package eureka.futbolecuadorapp.ui.Radio.model

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import eureka.futbolecuadorapp.R
import eureka.futbolecuadorapp.databinding.RadioCardViewBinding

class RadioAdapter(
    private val list: List<RadioModel>,
    private val selectedRadio: RadioModel?,
    onRadioListener: OnRadioAdapterListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var mOnRadioListener: OnRadioAdapterListener = onRadioListener

    private var _binding: RadioCardViewBinding? = null
    /**
     * Throws if it is read while _binding is null, that is, after detachment and before the next
     * create or bind.
     */
    private val binding get() = _binding!!

    class RadioHolder(itemView: View, onRadioListener: OnRadioAdapterListener) :
        RecyclerView.ViewHolder(itemView), View.OnClickListener {
        var radioListener: OnRadioAdapterListener = onRadioListener

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            // adapterPosition is NO_POSITION (-1) when the holder has no bound position, and the
            // listener receives that value unchanged.
            radioListener.onRadioClick(adapterPosition)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        _binding = RadioCardViewBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // The holder keeps only the root view, and onBindViewHolder rebuilds the binding from it.
        return RadioHolder(binding.root, mOnRadioListener)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemView = holder.itemView
        // Bind to the holder's own card, not the most recently inflated one
        _binding = RadioCardViewBinding.bind(itemView)
        val item = list[position]

        binding.textRadioName.text = item.title

        // The placeholder icon shows while the image loads.
        Glide.with(itemView)
            .load(item.imageURL)
            .centerInside()
            .placeholder(R.drawable.ic_radio_podcast)
            .into(binding.imageRadio)

        // Matching is by title, so every radio sharing the selected title shows the marker. Each
        // branch sets visibility explicitly because recycled cards keep their previous value.
        if (selectedRadio != null) {
            if (selectedRadio.title == item.title) {
                binding.imageLive.visibility = View.VISIBLE
            } else {
                binding.imageLive.visibility = View.GONE
            }
        } else {
            binding.imageLive.visibility = View.GONE
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        _binding = null
    }
}
