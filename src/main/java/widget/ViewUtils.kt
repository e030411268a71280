package widget

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

/**
 * View helpers.
 */
object ViewUtils {
    /**
     * Lets go of views that are being replaced: each is taken out of its parent and an image view
     * drops its drawable. A null list does nothing.
     */
    @JvmStatic
    fun recycleViews(views: List<View?>?) {
        views?.forEach { view ->
            (view?.parent as? ViewGroup)?.removeView(view)
            (view as? ImageView)?.setImageDrawable(null)
        }
    }
}
