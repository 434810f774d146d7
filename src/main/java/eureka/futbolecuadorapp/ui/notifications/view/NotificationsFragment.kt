/*
 * Shows the notification topics passed in as navigation arguments as sections of subtopic rows,
 * and saves the user's choices. onCreate builds the presenter and the shared preferences wrapper,
 * which onCreateView then needs to build the sections either from the stored "topics" list or from
 * new defaults. Each shown collection is also kept in selectedTopics. The save menu item sends the
 * presenter either that whole list or only the subtopics whose subscribed flag differs from what
 * is stored. When the presenter reports success, selectedTopics is written back under "topics", so
 * the next visit and the next comparison start from it.
 */
package eureka.futbolecuadorapp.ui.notifications.view

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson

import eureka.futbolecuadorapp.R
import eureka.futbolecuadorapp.helpers.SharedPrefApi
import eureka.futbolecuadorapp.model.SubTopic
import eureka.futbolecuadorapp.model.Topic
import eureka.futbolecuadorapp.model.TopicCollection
import eureka.futbolecuadorapp.ui.notifications.NotificationsContract
import eureka.futbolecuadorapp.ui.notifications.model.NotificationsSection
import eureka.futbolecuadorapp.ui.notifications.presenter.NotificationsPresenter

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter

class NotificationsFragment : Fragment(),
   NotificationsSection.ClickListenerTopic,
    NotificationsContract.View {

    /**
     * Navigation arguments. The topics value may be null or empty, which onCreateView treats as
     * nothing to show.
     */
    private val args: NotificationsFragmentArgs by navArgs()
    private lateinit var sectionAdapter: SectionedRecyclerViewAdapter
    private lateinit var recyclerView: RecyclerView
    /**
     * Set in onCreate, which runs before onCreateView reads it through setAdapter.
     */
    private var sharedPreferences: SharedPrefApi? = null
    private lateinit var progressBar: ProgressBar
    /**
     * Holds the same collection objects that are given to the sections. saveSubtopics compares it
     * with the stored list, and topicsSaved stores it.
     */
    private val selectedTopics = ArrayList<TopicCollection>()
    private val deletedTopics = ArrayList<Topic>()
    private lateinit var presenter: NotificationsContract.Presenter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_notifications, container, false)
        recyclerView = rootView.findViewById(R.id.recyclerViewTopics)
        progressBar = rootView.findViewById(R.id.progress_bar)

        val dividerItemDecoration =
            DividerItemDecoration(activity, DividerItemDecoration.VERTICAL)
        recyclerView.addItemDecoration(dividerItemDecoration)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        // With no topics there is nothing to list, so the screen is popped instead of showing an
        // empty list.
        if (!args.topics.isNullOrEmpty()) {
            setAdapter()
        } else {
            findNavController().popBackStack()
        }
        // Needed for onCreateOptionsMenu to be called, which puts the save item in the action bar.
        setHasOptionsMenu(true)
        return rootView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A Fragment gets onCreate before onCreateView, so the presenter and preferences are ready
        // when setAdapter runs.
        setPresenter(NotificationsPresenter(this))
        sharedPreferences = SharedPrefApi(requireContext(), Gson())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Lets the presenter drop its view reference, so a save callback that arrives late does
        // not touch this fragment.
        presenter.onDestroy()
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // remove the items when this fragment is loaded
        menu.clear()
        // initiate action bar items
        inflater.inflate(R.menu.save_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            R.id.mSave -> {
                // setAdapter adds every shown collection here, so this list is empty only when no
                // sections were built.
                if (selectedTopics.isNotEmpty()) {
                    saveSubtopics()
                }else{
                    Toast.makeText(requireContext(), getString(R.string.select_topics), Toast.LENGTH_LONG).show()
                }
                // The save item is consumed whether or not a save started.
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    // save the selected topics through the presenter
    private fun saveSubtopics() {
        val storedTopics =
            sharedPreferences?.getObject("topics", Array<TopicCollection>::class.java)
        storedTopics?.let { collection ->
            if (collection.isEmpty()) {
                // sharedPreferences is empty
                Toast.makeText(requireContext(), getString(R.string.saving_topics), Toast.LENGTH_LONG).show()
                // With nothing stored yet, the whole selection goes to the presenter, and its
                // callback to topicsSaved then stores the list.
                presenter.saveTopicCollection(selectedTopics.toTypedArray())
            } else {
                // Shown here because the comparison below runs before the presenter, which shows
                // progress again, is called.
                showProgress()
                //compare the stored Topics with the selected ones and keep the changed ones
                val collectionToSave = ArrayList<SubTopic>()
                // A selected subtopic is kept when some stored subtopic has the same name but a
                // different subscribed flag, or when it is subscribed and not stored at all (a topic
                // added after the last save). For example, stored "x.goals" subscribed=true and
                // selected "x.goals" subscribed=false gives one entry. The break stops each
                // subtopic from being added twice.
                for(collect in selectedTopics){
                    for(topic in collect.subTopics){
                        // Searches every stored collection, not just the one for this topic,
                        // because subtopic names already carry the topic prefix.
                        if (topic.subscribed && collection.none { c -> c.subTopics.any { it.name == topic.name } }) {
                            collectionToSave.add(topic)
                            continue
                        }
                        for (topicCollection in collection) {
                            val list =
                                topicCollection.subTopics.filter { it.subscribed != topic.subscribed && it.name == topic.name }
                            if(list.isNotEmpty()){
                                collectionToSave.add(topic)
                                break
                            }
                        }
                    }
                }

               // When nothing changed, no save runs, so topicsSaved is not called and the stored
               // list stays as it was. The progress shown above is hidden here instead.
               if(collectionToSave.isNotEmpty()){
                   Toast.makeText(requireContext(), getString(R.string.saving_topics), Toast.LENGTH_SHORT).show()
                   presenter.saveSubTopics(collectionToSave.toTypedArray())
               }else{
                   hideProgress()
               }
            }
        } ?: kotlin.run {
            // Reached when nothing could be read under "topics". As in the empty case, all
            // selected collections are saved as a whole.
            Toast.makeText(requireContext(), getString(R.string.saving_topics), Toast.LENGTH_LONG).show()
            presenter.saveTopicCollection(selectedTopics.toTypedArray())
        }
    }

    /**
     * Builds one section per collection and fills selectedTopics in one of three ways, depending
     * on the stored "topics" list: merged with the arguments when it has entries, or new
     * all-subscribed defaults when it is empty or could not be read.
     */
    private fun setAdapter() {
        sectionAdapter = SectionedRecyclerViewAdapter()
        val storedTopics =
            sharedPreferences?.getObject("topics", Array<TopicCollection>::class.java)

        storedTopics?.let {
            if (it.isNotEmpty()) {
                //compare the current TopicCollection perference with the selected from user
                val sectionToLoad = ArrayList<TopicCollection>()
                // Every stored collection is shown, including ones whose topic is not among the
                // arguments.
                sectionToLoad.addAll(it)
                args.topics?.forEach { itemTopic ->
                    val collect = ArrayList<TopicCollection>()
                    // Collects the stored collections whose topic name matches this argument
                    // topic; the index is not used.
                    it.forEachIndexed { index, topicCollection ->
                        if(topicCollection.topic.name == itemTopic.name){
                            collect.add(topicCollection)
                        }
                    }
                    // An argument topic with nothing stored gets three unsubscribed subtopics, so
                    // saveSubtopics sends them only once their flag is true. For a topic named x,
                    // the names are x.goals, x.matchInfo and x.news.
                    if(collect.isEmpty()){
                        val topicCollection =
                            TopicCollection(
                                topic = itemTopic,
                                subTopics = arrayListOf(
                                    SubTopic(
                                        title = getString(R.string.topic_goals),
                                        subscribed = false,
                                        name = "${itemTopic.name}.goals"
                                    ),
                                    SubTopic(
                                        title = getString(R.string.topic_match_info),
                                        subscribed = false,
                                        name = "${itemTopic.name}.matchInfo"
                                    ),
                                    SubTopic(
                                        title = getString(R.string.topic_news_videos),
                                        subscribed = false,
                                        name = "${itemTopic.name}.news"
                                    )
                                ).toTypedArray()
                            )
                        // Appended after the stored collections, so these topics come last in the
                        // list.
                        sectionToLoad.add(topicCollection)
                        // Only ends this lambda call; the loop goes on with the next argument
                        // topic.
                        return@forEach
                    }
                }
                // Each loaded collection becomes a section and is also tracked in selectedTopics
                // for saving.
                sectionToLoad.forEachIndexed{ _ , topicCollection ->
                    val section = NotificationsSection(topicCollection,this)
                    sectionAdapter.addSection(section)
                    selectedTopics.add(topicCollection)
                }
                recyclerView.adapter = sectionAdapter
                sectionAdapter.notifyDataSetChanged()
            } else {
                // Nothing is stored yet, so each argument topic gets a copy of its Topic and three
                // subtopics that are all subscribed. A first save therefore sends every subtopic
                // as subscribed.
                args.topics?.forEach { itemTopic ->
                    val topic = Topic(
                        itemTopic.title, itemTopic.imageURL,
                        itemTopic.name
                    )
                    val topicCollection =
                        TopicCollection(
                            topic = topic,
                            subTopics = arrayListOf(
                                SubTopic(
                                    title = getString(R.string.topic_goals),
                                    subscribed = true,
                                    name = "${itemTopic.name}.goals"
                                ),
                                SubTopic(
                                    title = getString(R.string.topic_match_info),
                                    subscribed = true,
                                    name = "${itemTopic.name}.matchInfo"
                                ),
                                SubTopic(
                                    title = getString(R.string.topic_news_videos),
                                    subscribed = true,
                                    name = "${itemTopic.name}.news"
                                )
                            ).toTypedArray()
                        )
                    selectedTopics.add(topicCollection)
                    val section = NotificationsSection(topicCollection, this)
                    sectionAdapter.addSection(section)
                }
                recyclerView.adapter = sectionAdapter
                sectionAdapter.notifyDataSetChanged()
            }
        } ?: kotlin.run {
            // Same defaults as the empty case, used when the stored list could not be read at all.
            args.topics?.forEach { itemTopic ->
                val topic = Topic(
                    itemTopic.title, itemTopic.imageURL,
                    itemTopic.name
                )
                val topicCollection =
                    TopicCollection(
                        topic = topic,
                        subTopics = arrayListOf(
                            SubTopic(
                                title = getString(R.string.topic_goals),
                                subscribed = true,
                                name = "${itemTopic.name}.goals"
                            ),
                            SubTopic(
                                title = getString(R.string.topic_match_info),
                                subscribed = true,
                                name = "${itemTopic.name}.matchInfo"
                            ),
                            SubTopic(
                                title = getString(R.string.topic_news_videos),
                                subscribed = true,
                                name = "${itemTopic.name}.news"
                            )
                        ).toTypedArray()
                    )
                selectedTopics.add(topicCollection)
                val section = NotificationsSection(topicCollection, this)
                sectionAdapter.addSection(section)
            }
            recyclerView.adapter = sectionAdapter
            sectionAdapter.notifyDataSetChanged()
        }
    }

    override fun onItemRootViewClicked(
        rowListener: View.OnClickListener,
        itemAdapterPosition: Int,
        topic: Topic?,
        subTopic: SubTopic?,
        collection: TopicCollection?
    ) {
    }


    override fun showProgress() {
        // Runs through runOnUiThread so it can be called from the manager's callback. If the
        // fragment has no activity, nothing changes.
        activity?.runOnUiThread {
            progressBar.visibility = View.VISIBLE
            recyclerView.isEnabled = false
        }
    }

    /**
     * Uses the same thread handling as showProgress and makes the list usable again.
     */
    override fun hideProgress() {
        activity?.runOnUiThread {
            progressBar.visibility = View.GONE
            recyclerView.isEnabled = true
        }
    }

    override fun topicsSaved() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Stores all of selectedTopics, not only the changed subtopics, so the next comparison
            // in saveSubtopics runs against this full state.
            sharedPreferences?.putObject("topics", selectedTopics)
        } else {
            sharedPreferences?.putObject("topics", selectedTopics)
        }
        Toast.makeText(
            requireContext(), getString(R.string.topics_saved),
            Toast.LENGTH_SHORT
        ).show()
    }

    override fun setPresenter(presenter: NotificationsContract.Presenter) {
        // Called from onCreate with a new NotificationsPresenter, before any other method here
        // uses presenter.
        this.presenter = presenter
    }
}
