package immersion

import android.app.Activity
import com.gyf.immersionbar.ImmersionBar

/**
 * Entry to the immersive status and navigation bar settings of a screen.
 */
object ImmersionBarUtils {
    /** The bar settings of the activity; the caller sets them up and applies them with init(). */
    @JvmStatic
    fun setup(activity: Activity): ImmersionBar = ImmersionBar.with(activity)
}
