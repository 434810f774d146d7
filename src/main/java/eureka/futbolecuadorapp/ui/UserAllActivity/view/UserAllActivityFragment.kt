/*
 * Shows the UserActivityModel array passed in its navigation arguments as a vertical list with
 * dividers, and opens the news detail screen for a tapped entry. onCreateView inflates the layout,
 * sets up the RecyclerView and shows the progress bar, then fills the adapter straight from args,
 * which hides the bar again. The fragment passes itself to the adapter as its
 * OnUserActivityListener, so taps come back through onActivityClick. That method looks up the
 * tapped item by position in args and navigates with the item's parentId.
 */
package eureka.futbolecuadorapp.ui.UserAllActivity.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import eureka.futbolecuadorapp.R
import eureka.futbolecuadorapp.model.UserActivityModel
import eureka.futbolecuadorapp.ui.ProfileInfo.model.OnUserActivityListener
import eureka.futbolecuadorapp.ui.ProfileInfo.model.UserActivityAdapter

class UserAllActivityFragment : Fragment(), OnUserActivityListener {

    private lateinit var recyclerView: RecyclerView
    private lateinit var progressBar: ProgressBar
    private lateinit var adapter: UserActivityAdapter
    /**
     * Read lazily from the fragment's arguments on first access, so a missing or null
     * "user_activity" argument throws here rather than at creation.
     */
    private val args: UserAllActivityFragmentArgs by navArgs()


    @SuppressLint("NotifyDataSetChanged")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflar el diseño del fragmento
        val view = inflater.inflate(R.layout.fragment_user_all_activity, container, false)

        recyclerView = view.findViewById(R.id.recyclerView)
        val itemDecorator = DividerItemDecoration(activity, DividerItemDecoration.VERTICAL)
        recyclerView.addItemDecoration(itemDecorator)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        progressBar = view.findViewById(R.id.progress_bar)
        // The data is already in memory, so setAdapter hides the bar again within the same
        // onCreateView call.
        showProgressBar()
        val userActivity = args.userActivity
        setAdapter(userActivity)

        return view
    }

    private fun setAdapter(userActivity: Array<UserActivityModel>) {
        val list = arrayListOf<UserActivityModel>()
        // Copies the array into a new ArrayList in the same order, so adapter positions match
        // indexes into args.userActivity; an empty array gives an empty list.
        userActivity.forEach { list.add(it) }
        // requireContext throws if the fragment is detached; here it is only reached from
        // onCreateView, while attached.
        val context = requireContext()
        adapter = UserActivityAdapter(list, this, context)
        recyclerView.adapter = adapter
        adapter.notifyDataSetChanged()
        hideProgressBar()
    }

    private fun showProgressBar() {
        // If the fragment has no activity, nothing runs and the bar keeps its current visibility.
        activity?.runOnUiThread {
            progressBar.visibility = View.VISIBLE
        }
    }

    private fun hideProgressBar() {
        activity?.runOnUiThread {
            progressBar.visibility = View.GONE
        }
    }

    /**
     * position indexes args.userActivity directly, which works because the adapter list is an
     * in-order copy; an out-of-range position throws ArrayIndexOutOfBoundsException.
     */
    override fun onActivityClick(position: Int) {
        // selectedNews is null, so the detail screen receives only the parent id of the tapped
        // activity.
        val direction =
            UserAllActivityFragmentDirections.actionUserAllActivityFragmentToNewsDetailFragment2(
                selectedNews = null,
                newsId = args.userActivity[position].parentId
            )
        findNavController().navigate(direction)
    }
}
