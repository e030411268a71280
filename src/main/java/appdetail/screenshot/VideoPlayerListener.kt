/*
 * Player listener for a screenshot video item that shows or hides its thumbnail and cover images
 * by playback state. When playback ends or fails, it also clears the adapter's videoPaused flag.
 * READY hides both images, idle and any other unmatched state show them, and errors show them too.
 */
package appdetail.screenshot

import android.view.View
import com.talvono.appstore.appdetail.adapter.AppDetailScreenShotListAdapter
import com.talvono.appstore.databinding.ZyAppDetailScreenShotVideoBinding
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player

class VideoPlayerListener(
    private val binding: ZyAppDetailScreenShotVideoBinding,
    private val adapter: AppDetailScreenShotListAdapter
) : Player.Listener {

    override fun onPlaybackStateChanged(state: Int) {
        when (state) {
            // Buffering leaves the images as they are, so a stall during playback does not bring
            // the cover back.
            Player.STATE_BUFFERING -> {}
            Player.STATE_ENDED -> {
                adapter.videoPaused = false
            }
            Player.STATE_READY -> {
                binding.thumbnailImage.visibility = View.GONE
                binding.coverImage.visibility = View.GONE
            }
            else -> {
                binding.thumbnailImage.visibility = View.VISIBLE
                binding.coverImage.visibility = View.VISIBLE
            }
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        binding.thumbnailImage.visibility = View.VISIBLE
        binding.coverImage.visibility = View.VISIBLE
        adapter.videoPaused = false
    }
}
