/*
 * Creates or reuses one host per graph, tagged by its index so a recreated FragmentManager finds
 * the same host again, and maps each graph id to its tag. Every later step goes through that map:
 * select attaches one host and detaches the rest in a single transaction, and both listeners look
 * hosts up by item id. For that lookup to work, the menu item ids must equal the graph ids.
 */
package eureka.futbolecuadorapp

import android.content.Intent
import android.util.SparseArray
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * One NavHostFragment per graph inside the container: the selected tab's host is attached and the
 * others detached. The LiveData holds the current tab's controller; reselecting a tab goes back to
 * its graph's start, and the intent's deep link is handled by the graph that holds it.
 */
fun BottomNavigationView.setupWithNavController(
    navGraphIds: List<Int>,
    fragmentManager: FragmentManager,
    containerId: Int,
    intent: Intent
): LiveData<NavController> {
    val selectedNavController = MutableLiveData<NavController>()
    val graphIdToTag = SparseArray<String>()
    var deepLinkHandled = false
    navGraphIds.forEachIndexed { index, navGraphId ->
        val tag = "bottomNavigation#$index"
        // After recreation the tagged host already exists, so no second one is added.
        val host = fragmentManager.findFragmentByTag(tag) as NavHostFragment?
            ?: NavHostFragment.create(navGraphId).also {
                // commitNow makes the host's navController and graph ready before graph.id is read
                // on the next line.
                fragmentManager.beginTransaction().add(containerId, it, tag).commitNow()
            }
        val graphId = host.navController.graph.id
        graphIdToTag.put(graphId, tag)
        // Only the first graph that handles the deep link selects its tab; later graphs are not
        // asked.
        if (!deepLinkHandled && host.navController.handleDeepLink(intent)) {
            deepLinkHandled = true
            selectedItemId = graphId
        }
    }
    fun select(graphId: Int) {
        // An id with no graph, such as a menu item missing from navGraphIds, changes nothing.
        val selectedTag = graphIdToTag[graphId] ?: return
        val transaction = fragmentManager.beginTransaction().setReorderingAllowed(true)
        for (i in 0 until graphIdToTag.size()) {
            val host = fragmentManager.findFragmentByTag(graphIdToTag.valueAt(i)) as NavHostFragment
            if (graphIdToTag.valueAt(i) == selectedTag) {
                transaction.attach(host).setPrimaryNavigationFragment(host)
                // Publishes the chosen tab's controller to observers of the returned LiveData.
                selectedNavController.value = host.navController
            } else {
                transaction.detach(host)
            }
        }
        transaction.commitNow()
    }
    // Shows the initially selected tab, or the deep-linked one set in the loop.
    select(selectedItemId)
    // Returning false refuses the switch once state is saved, because a commit at that point would
    // throw.
    setOnItemSelectedListener { item ->
        if (fragmentManager.isStateSaved) false else true.also { select(item.itemId) }
    }
    setOnItemReselectedListener { item ->
        val host = fragmentManager.findFragmentByTag(graphIdToTag[item.itemId]) as NavHostFragment
        // Pops back to the start destination and keeps it, since inclusive is false.
        host.navController.popBackStack(host.navController.graph.startDestinationId, false)
    }
    return selectedNavController
}
