/*
 * A LinkMovementMethod subclass that changes only vertical D-pad handling and passes every other
 * key to the base class.
 */
package app.ui.welcome

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.KeyEvent
import android.view.View
import android.widget.TextView

/**
 * 方向键上下时先交给 LinkMovementMethod 在链接间移动, 无法移动时把焦点交给相邻的 View。
 * @param nextView 按方向下键时接收焦点的 View
 * @param previousView 按方向上键时接收焦点的 View
 */
class FocusLinkMovementMethod(val nextView: View?, val previousView: View?) : LinkMovementMethod() {

    /**
     * Both vertical keys return true whether a link moved or focus was handed on, so the key is
     * always consumed; with a null neighbour it is simply swallowed.
     */
    override fun onKeyDown(widget: TextView, buffer: Spannable, keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                if (!super.down(widget, buffer)) nextView?.requestFocus()
                return true
            }
            KeyEvent.KEYCODE_DPAD_UP -> {
                if (!super.up(widget, buffer)) previousView?.requestFocus()
                return true
            }
        }
        return super.onKeyDown(widget, buffer, keyCode, event)
    }
}
