package com.talvono.appstore.corelib.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import app.search.ClickTouchListener

/**
 * An app icon or poster that shows it is pressed: it shrinks slightly while a finger is on it and
 * comes back when the finger lifts or the touch is cancelled. Clicks work as on any ImageView.
 */
open class ClickImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        setOnTouchListener(ClickTouchListener(this, 1))
    }

    companion object {
        private const val PRESSED_SCALE = 0.92f

        /**
         * Applies the pressed look for the touch event; returns false so the view still handles
         * the event (and its click) itself.
         */
        @JvmStatic
        fun handleTouch(view: ClickImageView, event: MotionEvent): Boolean {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN ->
                    view.animate().scaleX(PRESSED_SCALE).scaleY(PRESSED_SCALE).setDuration(100L).start()
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                    view.animate().scaleX(1f).scaleY(1f).setDuration(100L).start()
            }
            return false
        }
    }
}
