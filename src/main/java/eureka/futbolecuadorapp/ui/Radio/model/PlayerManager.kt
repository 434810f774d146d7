/*
 * Wraps one app-wide ExoPlayer, handed out by getInstance, that plays a radio's stream URL as
 * progressive media. Each play and each effective stop also starts OnClearFromRecentService in the
 * foreground, with a stop flag. Player events come in through Player.EventListener and go to
 * whichever OnPlayerManagerListener was registered last, but only when loading starts and when
 * playback begins. releasePlayer frees the player and clears the singleton, so callers must get a
 * fresh instance from getInstance after it.
 */
package eureka.futbolecuadorapp.ui.Radio.model

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log

import androidx.core.content.ContextCompat

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.util.Util

import eureka.futbolecuadorapp.R
import eureka.futbolecuadorapp.services.OnClearFromRecentService

class PlayerManager private constructor(
    private val context: Context,
    mOnPlayerListener: OnPlayerManagerListener
) :
    Player.EventListener {

    private var listener: OnPlayerManagerListener
    /**
     * Built once in init and never replaced; only releasePlayer frees it.
     */
    private var exoPlayer: SimpleExoPlayer

    companion object {
        /**
         * The reference is visible across threads, and getInstance is synchronized, so only one
         * instance is built at a time.
         */
        @Volatile
        private var instance: PlayerManager? = null

        @Synchronized
        fun getInstance(
            context: Context, listener: OnPlayerManagerListener
        ): PlayerManager {
            // Later calls return the first instance, which then reports to their listener; their
            // context is ignored.
            return instance?.also { it.listener = listener } ?: PlayerManager(context, listener).also { instance = it }
        }
    }

    init {
        exoPlayer = SimpleExoPlayer.Builder(context).build()
        listener = mOnPlayerListener
        // Registering this object sends the player's events to the overrides below, which pass
        // them on to listener.
        exoPlayer.addListener(this)
    }

    /**
     * The service is started in the foreground both on play (stop = false) and on stop (stop =
     * true).
     */
    private fun callService(stop: Boolean) {
        val serviceIntent = Intent(context, OnClearFromRecentService::class.java)
        serviceIntent.putExtra("stop", stop)
        ContextCompat.startForegroundService(context, serviceIntent)
    }

    fun isPlaying(): Boolean {
        // Buffering counts as playing once playback is requested. For example, playWhenReady true
        // with STATE_BUFFERING returns true even though exoPlayer.isPlaying is false, so a stream
        // that is still loading can be stopped.
        return exoPlayer.isPlaying || exoPlayer.playWhenReady && exoPlayer.playbackState == Player.STATE_BUFFERING
    }

    /**
     * Does nothing unless a stream is playing or buffering, so the service is only told to stop then.
     */
    fun stop() {
        if (isPlaying()) {
            // Passing true also resets the player and drops the current media source.
            exoPlayer.stop(true)
            callService(true)
        }
    }

    fun play(radio: RadioModel) {
        // This checks only exoPlayer.isPlaying, so a buffering stream is not stopped here; prepare
        // below replaces its source.
        if (exoPlayer.isPlaying) {
            exoPlayer.stop(true)
        }

        // The user agent is built from the app_name string resource.
        val dataSourceFactory = DefaultDataSourceFactory(
            context,
            Util.getUserAgent(
                context, context.getString(R.string.app_name)
            )
        )

        val mediaSource =
            ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(
                Uri.parse(radio.streamingURL!!)
            )
        exoPlayer.prepare(mediaSource)
        // Playback starts once enough data is buffered, and from here isPlaying reports true even
        // while buffering.
        exoPlayer.playWhenReady = true
        callService(false)
    }

    fun releasePlayer() {
        exoPlayer.release()
        // Clearing the singleton lets the next getInstance build a new player.
        instance = null
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        // Only the change to playing is forwarded; a change to not playing is just logged.
        if (isPlaying)  {
            Log.i("PlayerManager", "onIsPlayingChanged $isPlaying")

            listener.onPlayerIsPlaying()
        } else {
            Log.i("PlayerManager", "onIsPlayingChanged $isPlaying")
        }
    }

    override fun onLoadingChanged(isLoading: Boolean) {
        Log.i("PlayerManager", "onLoadingChanged $isLoading")
        // The end of loading is logged but not forwarded.
        if (isLoading) {
            listener.onPlayerIsLoading()
        }
    }

    override fun onPlayerError(error: ExoPlaybackException) {
        Log.i("PlayerManager", "onPlayerError $error")

        if (error.type == ExoPlaybackException.TYPE_SOURCE) {
            val cause = error.sourceException

            if (cause is HttpDataSource.HttpDataSourceException) {
                val httpError = cause
                val requestDataSpec = httpError.dataSpec
                val isInvalidResponseCode = httpError is HttpDataSource.InvalidResponseCodeException
            }
        }
    }
}
