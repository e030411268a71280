@file:JvmName("ThrottledClick")

package app.ui.click

import android.view.View
import app.callback.UnaryCallback

/** [View.bindThrottledClick] called with the view as its first argument. */
fun bindThrottledClick(view: View, action: (View) -> Any?) {
    view.bindThrottledClick(action)
}

/** [View.bindThrottledClick] called with the view as its first argument. */
fun bindThrottledClick(view: View, action: UnaryCallback) {
    view.bindThrottledClick(action)
}
