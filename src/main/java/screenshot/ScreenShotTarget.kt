package screenshot

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.talvono.appstore.appdetail.adapter.AppDetailScreenShotListAdapter
import model.ScreenShotItem

/**
 * Loads a screenshot whose orientation the server left open (type 3 for an image, 0 for a video
 * cover) and, from the picture's size, gives the item its real type: wider than high is
 * horizontal (5 image, 2 video), otherwise vertical (4 image, 1 video). The row is then redrawn
 * with the matching layout, posted to the main thread so it never lands inside a layout pass.
 */
class ScreenShotTarget(
    private val item: ScreenShotItem,
    private val adapter: AppDetailScreenShotListAdapter
) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        val horizontal = resource.width > resource.height
        val newType = when (item.type) {
            3 -> if (horizontal) 5 else 4
            0 -> if (horizontal) 2 else 1
            else -> return
        }
        adapter.mainHandler.post {
            item.type = newType
            val index = adapter.data.indexOf(item)
            if (index != -1) {
                adapter.notifyItemChanged(index)
            }
        }
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
