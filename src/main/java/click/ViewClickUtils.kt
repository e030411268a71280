package click

import android.view.View
import app.ui.click.bindThrottledClick

/**
 * Click binding with the app's throttle, so rapid taps run the action once.
 */
object ViewClickUtils {
    @JvmStatic
    fun setOnClick(view: View, action: (View) -> Any?) {
        view.bindThrottledClick(action)
    }
}
