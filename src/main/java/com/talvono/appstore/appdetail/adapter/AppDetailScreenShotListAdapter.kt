/*
 * Shows an app's screenshots and preview videos in a RecyclerView, picking an item layout for each
 * entry and filling it in convert. Image rows load their picture by URL and get a throttled click
 * listener. Rows of type 3 or 0 are instead fetched as bitmaps through loadScreenshot, and type 0
 * video rows are collapsed to zero size. Other video rows start playback on bind and on attach
 * when on Wi-Fi or when videoPaused is set; otherwise they show their cover and thumbnail
 * overlays. The detached flag, kept by the RecyclerView attach callbacks, decides whether a row
 * leaving the window is only paused or, once recycled, has its player released.
 */
package com.talvono.appstore.appdetail.adapter

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.category.DetailActionHandler
import app.ui.click.bindThrottledClick
import com.bumptech.glide.Glide
import com.talvono.appstore.R
import com.talvono.appstore.corelib.base.adapter.VBBaseMultiItemQuickAdapter
import com.talvono.appstore.corelib.base.adapter.VBBaseViewHolder
import com.talvono.appstore.corelib.utils.DeviceUtils
import com.talvono.appstore.databinding.ZyAppDetailScreenShotHorizontalImageBinding
import com.talvono.appstore.databinding.ZyAppDetailScreenShotVerticalImageBinding
import com.talvono.appstore.databinding.ZyAppDetailScreenShotVideoBinding
import com.google.android.exoplayer2.Player
import dispatch.SchedulerCallback
import app.image.UrlImageLoader
import model.ScreenShotItem
import appdetail.screenshot.HorizontalScreenShotInflater
import appdetail.screenshot.ScreenShotClickListener
import screenshot.ScreenShotTarget
import appdetail.screenshot.VerticalScreenShotInflater
import appdetail.screenshot.VerticalScreenShotInflaterAlt
import appdetail.screenshot.VideoPlayerListener
import appdetail.screenshot.VideoScreenShotInflater
import appdetail.screenshot.VideoScreenShotInflaterAlt
import appdetail.screenshot.VideoScreenShotInflaterCopy

class AppDetailScreenShotListAdapter(
    @JvmField val activity: FragmentActivity,
    val screenShots: List<ScreenShotItem>
): VBBaseMultiItemQuickAdapter<ScreenShotItem>() {

    init {
        // Six keys, 0 to 5, each paired with one inflater. convert tells the resulting layouts
        // apart only by binding class, so a binding of any other class gets no content.
        addViewBinding2(5, HorizontalScreenShotInflater)
        addViewBinding2(4, VerticalScreenShotInflater)
        addViewBinding2(3, VerticalScreenShotInflaterAlt)
        addViewBinding2(1, VideoScreenShotInflater)
        addViewBinding2(2, VideoScreenShotInflaterAlt)
        addViewBinding2(0, VideoScreenShotInflaterCopy)
        // Cleared first so the adapter holds exactly the items of screenShots, in the same order,
        // with nothing left from before.
        data.clear()
        data.addAll(screenShots)
    }

    override fun convert(holder: VBBaseViewHolder<ViewBinding>, item: ScreenShotItem) {
        val binding = holder.binding
        if (binding is ZyAppDetailScreenShotHorizontalImageBinding) {
            UrlImageLoader.getInstance().loadImage(
                activity, binding.screenshotImage, item.url,
                0, 0, 0, R.drawable.zy_app_detail_screen_shot_default
            )
            binding.screenshotImage.bindThrottledClick(ScreenShotClickListener(this, item, 0))
        } else if (binding is ZyAppDetailScreenShotVerticalImageBinding) {
            // Type 3 gets only the placeholder now and no click listener. The picture arrives
            // later through the Glide target started by loadScreenshot.
            if (item.type == 3) {
                binding.screenshotImage.setImageResource(R.drawable.zy_app_detail_screen_shot_default)
                loadScreenshot(item)
            } else {
                UrlImageLoader.getInstance().loadImage(
                    activity, binding.screenshotImage, item.url,
                    0, 0, 0, R.drawable.zy_app_detail_screen_shot_default
                )
                binding.screenshotImage.bindThrottledClick(ScreenShotClickListener(this, item, 1))
            }
        } else if (binding is ZyAppDetailScreenShotVideoBinding) {
            if (item.type == 0) {
                // Type 0 rows shrink their card to 0 by 0 pixels, so they take no space, and only
                // fetch the bitmap.
                val params = binding.cardView.layoutParams
                params.width = 0
                params.height = 0
                loadScreenshot(item)
            } else {
                val params = binding.cardView.layoutParams
                // Type 1 uses the vertical width, and every other non-zero type uses the
                // horizontal width. Both use the vertical height.
                when (item.type) {
                    1 -> {
                        params.width = activity.resources.getDimensionPixelOffset(R.dimen.zy_app_detail_screen_shot_vertical_width)
                        params.height = activity.resources.getDimensionPixelOffset(R.dimen.zy_app_detail_screen_shot_vertical_height)
                    }
                    else -> {
                        params.width = activity.resources.getDimensionPixelOffset(R.dimen.zy_app_detail_screen_shot_horizontal_width)
                        params.height = activity.resources.getDimensionPixelOffset(R.dimen.zy_app_detail_screen_shot_vertical_height)
                    }
                }
                UrlImageLoader.getInstance().loadImage(
                    activity, binding.coverImage, item.url,
                    0, 0, 0, R.drawable.zy_app_detail_screen_shot_default
                )
                binding.thumbnailImage.bindThrottledClick(DetailActionHandler(this, 1, binding, item))
                // Playback starts on bind on Wi-Fi, or on any network once videoPaused is true. On
                // other networks it waits for the thumbnail click.
                if (DeviceUtils.isWifiNetwork() || videoPaused) {
                    playScreenShotVideo(binding, item)
                }
            }
        }
    }

    /**
     * Does nothing for an item that screenShots does not contain, compared with equals. Otherwise
     * Glide decodes item.url as a Bitmap and hands it to a ScreenShotTarget that holds the item
     * and this adapter.
     */
    fun loadScreenshot(item: ScreenShotItem) {
        val index = screenShots.indexOf(item)
        if (index == -1) {
            return
        }
        val builder = Glide.with(activity).asBitmap().load(item.url)
        builder.into(ScreenShotTarget(item, this))
    }

    override fun onViewAttachedToWindow(holder: VBBaseViewHolder<ViewBinding>) {
        val binding = holder.binding
        if (binding is ZyAppDetailScreenShotVideoBinding) {
            // layoutPosition indexes data, the same list convert binds from.
            val position = holder.layoutPosition
            val item = data[position]
            // Type 0 rows never get a player started, so there is nothing to resume.
            if (item.type != 0) {
                if (DeviceUtils.isWifiNetwork() || videoPaused) {
                    playScreenShotVideo(binding, item)
                } else {
                    // Shows the overlays again, so a row paused while off screen displays its
                    // cover until playback is started.
                    binding.thumbnailImage.visibility = View.VISIBLE
                    binding.coverImage.visibility = View.VISIBLE
                }
            }
        }
        super.onViewAttachedToWindow(holder)
    }

    /**
     * Hides both overlays, then either resumes an existing player or starts again from
     * item.videoUrl.
     */
    fun playScreenShotVideo(binding: ZyAppDetailScreenShotVideoBinding, item: ScreenShotItem) {
        binding.thumbnailImage.visibility = View.GONE
        binding.coverImage.visibility = View.GONE
        val playerView = binding.playerView
        val controller = playerView.player
        if (controller != null) {
            val position = controller.currentPosition
            // With a player at 5000 ms of 30000 ms, play() resumes in place and the method
            // returns. At 0 ms or at 30000 ms it seeks to 0 and falls through to load the URL
            // again.
            if (position <= 0 || position >= controller.duration) {
                controller.seekTo(0)
            } else {
                controller.play()
                return
            }
        }
        playerView.updateFullScreenButtonForState(true)
        playerView.playVideo(item.videoUrl, true)
        playerView.setControllerOnFullScreenModeChangedListener(SchedulerCallback(binding, this, item))
        // The tag records that a VideoPlayerListener was already added, so repeated binds of the
        // same view add it only once. A tag of any other kind is overwritten.
        if (playerView.tag !is Player.Listener) {
            val listener = VideoPlayerListener(binding, this)
            playerView.addPlayerListener(listener)
            playerView.tag = listener
        }
    }

    @JvmField val pendingItems = arrayListOf<com.talvono.appstore.report.uniform.bean.SceneInfo>() // the scene list handed to the full-screen player

    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * True between onDetachedFromRecyclerView and the next onAttachedToRecyclerView.
     * onViewDetachedFromWindow pauses only while it is false, and onViewRecycled releases only
     * while it is true.
     */
    var detached: Boolean = false

    /**
     * Starts false and is not assigned anywhere in this class. playRequested returns it as is.
     */
    var videoPaused: Boolean = false

    /**
     * Whether the user asked for playback (a thumbnail click), so it plays off Wi-Fi too.
     */
    val playRequested: Boolean
        get() = videoPaused

    /**
     * Behaves exactly like playScreenShotVideo, including its choice between resuming and
     * restarting.
     */
    fun playVideo(binding: ZyAppDetailScreenShotVideoBinding, item: ScreenShotItem) {
        playScreenShotVideo(binding, item)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        detached = false
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        detached = true
    }

    override fun onViewDetachedFromWindow(holder: VBBaseViewHolder<ViewBinding>) {
        val binding = holder.binding
        // Pausing rather than releasing keeps the position, so the next playScreenShotVideo on
        // this view resumes with play() instead of reloading the URL.
        if (binding is ZyAppDetailScreenShotVideoBinding && !detached) {
            val position = holder.layoutPosition
            val item = data[position]
            if (item.type != 0) {
                binding.thumbnailImage.visibility = View.VISIBLE
                binding.coverImage.visibility = View.VISIBLE
                binding.playerView.player?.pause()
            }
        }
        super.onViewDetachedFromWindow(holder)
    }

    override fun onViewRecycled(holder: VBBaseViewHolder<ViewBinding>) {
        super.onViewRecycled(holder)
        val binding = holder.binding
        // Releases only after the adapter has left its RecyclerView; while it is still attached,
        // recycled rows keep their player.
        if (binding is ZyAppDetailScreenShotVideoBinding && detached) {
            binding.playerView.player?.release()
        }
    }
}
