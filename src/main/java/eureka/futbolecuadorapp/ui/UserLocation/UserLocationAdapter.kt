/*
 * Shows a list of LocationModel entries as text cards, each reading "city, country", and reports
 * taps on a card back through the listener. onCreateViewHolder inflates a card and wraps it in a
 * UserLocationHolder. onBindViewHolder fills the card from the list by position, and the holder
 * forwards clicks with its position.
 */
package eureka.futbolecuadorapp.ui.UserLocation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import eureka.futbolecuadorapp.databinding.TextCardBinding
import eureka.futbolecuadorapp.model.LocationModel
import eureka.futbolecuadorapp.ui.ProfileInfo.model.OnUserActivityListener

class UserLocationAdapter(private val context: Context, private val arrayList :ArrayList<LocationModel>,private val listener: OnUserActivityListener): RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    /**
     * Holds only the card inflated most recently, because each onCreateViewHolder call overwrites
     * it; binding reads it just to get that new card's root.
     */
    private var _binding: TextCardBinding? = null
    private val binding get() = _binding!!

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        _binding = TextCardBinding.inflate(
            LayoutInflater.from(parent.context), parent,false)
        val root = binding.root
        return UserLocationHolder(root, listener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = arrayList[position]
        // Bind to the holder's own card, not the most recently inflated one
        TextCardBinding.bind(holder.itemView).textViewTitle.text = "${model.city?:""}, ${model.country?:""}"
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }
    class UserLocationHolder(itemView: View, private val activityListener: OnUserActivityListener): RecyclerView.ViewHolder(itemView),
        View.OnClickListener{
        init {
            itemView.setOnClickListener(this)
        }
        override fun onClick(v: View?) {
            // The listener receives the holder's current position, which the fragment uses to
            // index its own list.
            activityListener.onActivityClick(adapterPosition)
        }


    }

}
