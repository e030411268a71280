package com.google.exoplayer.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.exoplayer.XExoPlayer

/**
 * The app's video view: ExoPlayer's StyledPlayerView that builds its own player (XExoPlayer) the
 * first time a video is played, keeps the listeners given before that, and lets the screens show
 * or hide the controller's bottom bar and time bar.
 */
open class StyledPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : com.google.android.exoplayer2.ui.StyledPlayerView(context, attrs, defStyleAttr) {

    private val playerListeners = ArrayList<Player.Listener>()

    /**
     * Whether the player is shown full screen; the full-screen button follows it.
     */
    var isFullScreen: Boolean = false
        private set

    fun updateFullScreenButtonForState(fullScreen: Boolean) {
        isFullScreen = fullScreen
    }

    /**
     * Plays url from its start, creating the player on first use. With autoPlay false the video is
     * prepared and waits for the play button.
     */
    fun playVideo(url: String?, autoPlay: Boolean) {
        if (url.isNullOrEmpty()) {
            return
        }
        val current = player ?: XExoPlayer.getSimpleExoPlayer(context).also { created ->
            playerListeners.forEach { created.addListener(it) }
            player = created
        }
        current.setMediaItem(MediaItem.fromUri(url))
        current.prepare()
        current.playWhenReady = autoPlay
    }

    /**
     * The listener is added to the current player and to any player created later.
     */
    fun addPlayerListener(listener: Player.Listener) {
        if (!playerListeners.contains(listener)) {
            playerListeners.add(listener)
            player?.addListener(listener)
        }
    }

    /**
     * Releases the player; a later playVideo creates a new one.
     */
    fun release() {
        val current = player ?: return
        playerListeners.forEach { current.removeListener(it) }
        player = null
        current.release()
    }

    fun setShowBottomBar(show: Boolean) {
        findViewById<View>(com.google.android.exoplayer2.ui.R.id.exo_bottom_bar)?.visibility =
            if (show) View.VISIBLE else View.GONE
    }

    fun setBottomBarMargin(left: Int, top: Int, right: Int, bottom: Int) {
        val bar = findViewById<View>(com.google.android.exoplayer2.ui.R.id.exo_bottom_bar) ?: return
        val params = bar.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.setMargins(left, top, right, bottom)
        bar.layoutParams = params
    }

    fun setShowTimeBar(show: Boolean) {
        val visibility = if (show) View.VISIBLE else View.GONE
        findViewById<View>(com.google.android.exoplayer2.ui.R.id.exo_progress)?.visibility = visibility
        findViewById<View>(com.google.android.exoplayer2.ui.R.id.exo_time)?.visibility = visibility
    }
}
