/*
 * Moves the first child by translation while the scroll view is already at its top or bottom edge,
 * and animates it back when the finger lifts or the touch is cancelled. lastY and pulling carry
 * state between the events of one gesture.
 */
package com.talvono.appstore.corelib.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView

/**
 * A NestedScrollView that gives way a little when dragged past its top or bottom and springs back
 * when released.
 */
open class BounceNestedScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {

    private var lastY = 0f
    private var pulling = false

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        val content = if (childCount > 0) getChildAt(0) else null
        if (content != null) {
            when (ev.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    lastY = ev.y
                    pulling = false
                }
                MotionEvent.ACTION_MOVE -> {
                    val dy = ev.y - lastY
                    lastY = ev.y
                    val atTop = !canScrollVertically(-1)
                    val atBottom = !canScrollVertically(1)
                    // A pull starts only at an edge when the finger moves beyond it. It continues
                    // while the child is still displaced, so moving back toward rest is absorbed
                    // here rather than scrolled.
                    if ((atTop && (dy > 0 || content.translationY > 0)) ||
                        (atBottom && (dy < 0 || content.translationY < 0))) {
                        // Half the finger's travel, so the pull feels resisted.
                        content.translationY += dy / 2
                        pulling = true
                        // Returning before super keeps this move out of NestedScrollView's own
                        // scrolling.
                        return true
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    if (pulling) {
                        pulling = false
                        content.animate().translationY(0f).setDuration(200L).start()
                    }
                }
            }
        }
        return super.onTouchEvent(ev)
    }
}
