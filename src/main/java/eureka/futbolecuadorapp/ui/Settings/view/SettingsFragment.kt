/*
 * Drives the settings screen: buttons for notification settings, sharing, rating in the store and
 * an about page, plus a label with the app version. The presenter is created in onCreate and told
 * to drop this view in onDestroy. The presenter calls back through showProgress, hideProgress and
 * showTopics, and showTopics moves to the notifications screen with the loaded topics as
 * arguments. Outside actions either start other apps through intents or send a local broadcast.
 */
package eureka.futbolecuadorapp.ui.Settings.view

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController

import com.google.gson.Gson

import eureka.futbolecuadorapp.BuildConfig
import eureka.futbolecuadorapp.R
import eureka.futbolecuadorapp.firebase.RemoteConfigSingleton
import eureka.futbolecuadorapp.firebase.analytics.AnalyticsFirebase
import eureka.futbolecuadorapp.firebase.analytics.AnalyticsInteractor
import eureka.futbolecuadorapp.firebase.analytics.AnalyticsManager
import eureka.futbolecuadorapp.helpers.SharedPrefApi
import eureka.futbolecuadorapp.model.Topic
import eureka.futbolecuadorapp.ui.Settings.SettingsContract
import eureka.futbolecuadorapp.ui.Settings.presenter.SettingsPresenter

class SettingsFragment : Fragment(), SettingsContract.View {

    private lateinit var presenter: SettingsContract.Presenter
    private var sharedPreferences: SharedPrefApi? = null
    private lateinit var progressBar: ProgressBar
    private var textAppVersion: TextView? = null

    /**
     * Created when the fragment is constructed, so it is ready before any button can be tapped.
     */
    private var managerAnalytics: AnalyticsManager = AnalyticsInteractor(AnalyticsFirebase()).manager

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_settings, container, false)
        val buttonPushNotifications: Button = root.findViewById(R.id.buttonPushNotification)
        val buttonShare: Button = root.findViewById(R.id.buttonShare)
        val buttonRateAppStore: Button = root.findViewById(R.id.buttonRateAppStore)
        val buttonAboutUs: Button = root.findViewById(R.id.buttonAboutUs)
        this.textAppVersion = root.findViewById(R.id.textAppVersion)
        progressBar = root.findViewById(R.id.progress_bar)

        buttonPushNotifications.setOnClickListener {
            settingsPushNotifications()
        }

        buttonShare.setOnClickListener {
            shareWitFriends()
        }

        buttonRateAppStore.setOnClickListener {
            // The rating event is logged before the store is opened, so it is recorded even when
            // no market app can handle the link.
            managerAnalytics.didSelectRateApp(BuildConfig.VERSION_NAME)
            rateAppStore()
        }

        buttonAboutUs.setOnClickListener {
            aboutUs()
        }

        setVersionName()

        return root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, which runs before onCreateView; requireContext works here because the
        // fragment is already attached.
        setPresenter(SettingsPresenter(this))
        sharedPreferences = SharedPrefApi(requireContext(), Gson())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the presenter's reference to this view so a topics callback arriving after
        // destruction does not touch the fragment.
        presenter.onDestroy()
    }

    private fun setVersionName(){
        textAppVersion?.text = BuildConfig.VERSION_NAME
    }

    private fun settingsPushNotifications(){
        val notificationManager = NotificationManagerCompat.from(requireContext())
        // The "showNotifications" broadcast is sent only when the app may post notifications;
        // otherwise a long toast asks the user to turn them on.
        if(notificationManager.areNotificationsEnabled())
        {
            val localBroadcastIntent = Intent("showNotifications")
            LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(localBroadcastIntent)
        } else {
            Toast.makeText(context, getString(R.string.please_activate_notifications),Toast.LENGTH_LONG).show()
        }
    }

    private fun shareWitFriends(){
        val url = "https://www.sports-app.example"
        managerAnalytics.shareApp(url)
        // The shared text is the share_friends string, a space and the URL, which is the same URL
        // passed to analytics.
        val bodyMessage = getString(R.string.share_friends) + " " + url
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.putExtra(Intent.EXTRA_TEXT,bodyMessage)
        shareIntent.type = "text/plain"
        startActivity(shareIntent)
    }

    private fun rateAppStore(){
        val uri = Uri.parse("market://details?id=" + requireContext().packageName)
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        try {
            startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(requireContext(), "unable to find market app", Toast.LENGTH_LONG).show()
        }
    }

    private fun aboutUs(){
        // The target address comes from RemoteConfigSingleton.aboutUs.
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(RemoteConfigSingleton.aboutUs))
        startActivity(browserIntent)
    }

    override fun showProgress() {
        // Progress changes run on the UI thread, so they work from whatever thread the presenter's
        // callback uses.
        activity?.runOnUiThread {
            progressBar.visibility = View.VISIBLE
        }
    }

    override fun hideProgress() {
        activity?.runOnUiThread {
            progressBar.visibility = View.GONE
        }
    }

    override fun showTopics(topics: Array<Topic>?) {
        // A null or empty result leaves the user on the settings screen with no navigation.
        if(topics.isNullOrEmpty()) return
        // The topics travel to the notifications screen as a parcelable array in the action's
        // arguments.
        val action: NavDirections = SettingsFragmentDirections.actionSettingsFragmentToNotificationsFragment(topics)
        findNavController().navigate(action)
    }

    override fun setPresenter(presenter: SettingsContract.Presenter) {
        this.presenter = presenter
    }
}
