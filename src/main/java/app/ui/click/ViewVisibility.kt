@file:JvmName("ViewVisibility")

package app.ui.click

import android.view.View

/** [View.show] called with the view as its argument. */
fun show(view: View) {
    view.show()
}

/** [View.hide] called with the view as its argument. */
fun hide(view: View) {
    view.hide()
}
