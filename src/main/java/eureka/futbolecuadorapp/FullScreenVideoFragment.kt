/*
 * Builds the player when the view is created and leaves the video load to the ready callback, so
 * the arguments are read for each new view. Full-screen state lasts only from onResume to onPause.
 * onResume hides the action bar and enters full screen through a new helper. onPause exits full
 * screen, drops the helper and shows the action bar again, so each resume starts with a fresh
 * helper.
 */
package eureka.futbolecuadorapp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import eureka.futbolecuadorapp.databinding.FragmentFullScreenVideoBinding
import eureka.futbolecuadorapp.helpers.getVideoIdYoutube
import eureka.futbolecuadorapp.ui.NewsDetail.view.FullScreenHelper

/**
 * Plays videoURL from currentSecond over the whole screen: the system bars, action bar and bottom
 * bar are hidden while it is shown.
 */
class FullScreenVideoFragment : Fragment() {

    /**
     * Holds videoURL and currentSecond, read lazily from the fragment's arguments on first use.
     */
    private val args: FullScreenVideoFragmentArgs by navArgs()
    private var fullScreenHelper: FullScreenHelper? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentFullScreenVideoBinding.inflate(inflater, container, false)
        // A bare id is played as given.
        val videoId = getVideoIdYoutube(args.videoURL) ?: args.videoURL
        val player = binding.youtubePlayerView
        player.matchParent()
        // Pauses and releases the player with the view.
        viewLifecycleOwner.lifecycle.addObserver(player)
        player.addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
            override fun onReady(youTubePlayer: YouTubePlayer) {
                // The player takes the start position in seconds as a Float, so a currentSecond of
                // 75 starts at 75.0f.
                youTubePlayer.loadVideo(videoId, args.currentSecond.toFloat())
            }
        })
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // With no activity attached there are no bars to hide, so nothing happens.
        val activity = activity ?: return
        (activity as? AppCompatActivity)?.supportActionBar?.hide()
        // listOfNotNull drops nav_view when the activity has none, and the helper then gets no
        // extra views; the spread passes the rest as varargs.
        fullScreenHelper = FullScreenHelper(activity, *listOfNotNull(activity.findViewById<View>(R.id.nav_view)).toTypedArray())
            .also { it.enterFullScreen() }
    }

    override fun onPause() {
        super.onPause()
        fullScreenHelper?.exitFullScreen()
        // Clearing the field after exiting keeps a second pause from exiting again.
        fullScreenHelper = null
        (activity as? AppCompatActivity)?.supportActionBar?.show()
    }
}
