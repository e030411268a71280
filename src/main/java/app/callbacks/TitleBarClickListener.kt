/*
 * Routes title bar clicks to the activity by kind. Kind 0 goes to back, 1 to close, 2 to the icon
 * menu with the clicked View, and any other value to the text menu.
 */
package app.callbacks

import android.view.View
import app.callback.UnaryCallback
import com.talvono.appstore.corelib.base.activity.BaseTitleVBActivity

class TitleBarClickListener(
    val activity: BaseTitleVBActivity<*>,
    val kind: Int,
) : UnaryCallback {

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
                0 -> {
                activity.onBackNavBtnClick()
                Unit
            }
                1 -> {
                activity.onCloseNavBtnClick()
                Unit
            }
                2 -> {
                // Kind 2 needs a View argument; anything else makes the cast throw.
                val menuBtn = p1 as View
                activity.onIconMenuClick(menuBtn)
                Unit
            }
                else -> {
                activity.onTextMenuClick()
                Unit
            }
        }
    }
}
