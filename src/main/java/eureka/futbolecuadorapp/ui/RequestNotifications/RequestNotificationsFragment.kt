/*
 * Shows a screen that asks the user to allow notifications. The skip button only leaves the
 * screen. The notify button opens the system permission dialog on Android 13 and later. The user's
 * answer is sent as a local broadcast with the action "didActivateNotifications" and a boolean
 * "news" extra, and then the screen pops itself off the navigation back stack. Views are bound in
 * onCreateView before setButtons attaches the click listeners.
 */
package eureka.futbolecuadorapp.ui.RequestNotifications

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController

import com.airbnb.lottie.LottieAnimationView

import eureka.futbolecuadorapp.R

class RequestNotificationsFragment : Fragment() {

    private var param1: String? = null
    private var param2: String? = null

    private lateinit var imageViewHeader: ImageView
    private lateinit var textViewTitle: TextView
    private lateinit var textViewDescription: TextView
    private lateinit var imageViewNotification: LottieAnimationView
    private lateinit var buttonSkip: Button
    private lateinit var buttonNotify: Button

    // Register the permissions callback, which handles the user's response to the
    // system permissions dialog.
    private val requestPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            context?.let {
                // If the fragment no longer has a context, nothing happens. Otherwise the
                // broadcast is sent whether or not permission was granted, so receivers must read
                // the "news" flag.
                val localBroadcastIntent = Intent("didActivateNotifications")
                localBroadcastIntent.putExtra("news",isGranted)
                LocalBroadcastManager.getInstance(it).sendBroadcast(localBroadcastIntent)
                // After the broadcast, leaving the screen returns to the previous destination for
                // both answers.
                findNavController().popBackStack()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments exist only when the fragment is built through newInstance; otherwise both
        // params stay null.
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val root = inflater.inflate(R.layout.fragment_request_notifications, container, false)

        this.imageViewHeader = root.findViewById(R.id.imageViewHeaderNotification)
        this.textViewTitle = root.findViewById(R.id.textViewTitleHeaderNotifications)
        this.textViewDescription = root.findViewById(R.id.textViewDescriptionHeaderNotifications)
        this.imageViewNotification = root.findViewById(R.id.imageViewRequestNotification)
        this.buttonSkip = root.findViewById(R.id.buttonSkip)
        this.buttonNotify = root.findViewById(R.id.buttonNotify)

        // This must run after the view lookups above, because the lateinit buttons would throw if
        // they were read before assignment.
        setButtons()

        return root
    }

    private fun setButtons(){
        buttonSkip.setOnClickListener {
            findNavController().popBackStack()
        }

        buttonNotify.setOnClickListener {
            // Below API 33 the tap does nothing, since POST_NOTIFICATIONS is a runtime permission
            // only from that level.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requestPermissionLauncher.launch(
                    Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    companion object {
        /**
         * Both strings go into the arguments Bundle under ARG_PARAM1 and ARG_PARAM2, so they are
         * kept when the fragment is recreated and read back in onCreate.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            RequestNotificationsFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
