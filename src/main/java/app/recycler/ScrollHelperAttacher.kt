package app.recycler

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Gives the wrapped list a bounce when it is dragged past its start or its end: the list follows
 * the finger at a third of the distance and springs back when it is let go. The constructor does
 * the attaching.
 */
class ScrollHelperAttacher(private val holder: RecyclerHolder) : View.OnTouchListener {

    private var lastPos = 0f
    private var dragging = false

    init {
        holder.view?.let {
            it.overScrollMode = View.OVER_SCROLL_NEVER
            it.setOnTouchListener(this)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val pos = if (holder.isVertical()) event.rawY else event.rawX
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastPos = pos
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val delta = pos - lastPos
                lastPos = pos
                val offset = translation(v)
                val pullingStart = delta > 0 && holder.isInAbsoluteStart()
                val pullingEnd = delta < 0 && holder.isInAbsoluteEnd()
                if (offset != 0f || pullingStart || pullingEnd) {
                    var next = offset + delta / DRAG_RATIO
                    // The list never crosses its resting place while dragged back.
                    if ((offset > 0f && next < 0f) || (offset < 0f && next > 0f)) {
                        next = 0f
                    }
                    setTranslation(v, next)
                    dragging = next != 0f
                    return dragging
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (translation(v) != 0f) {
                    val animator = v.animate().setDuration(BOUNCE_BACK_MS)
                    if (holder.isVertical()) animator.translationY(0f) else animator.translationX(0f)
                    animator.start()
                    val consumed = dragging
                    dragging = false
                    return consumed
                }
            }
        }
        return false
    }

    private fun translation(v: View): Float = if (holder.isVertical()) v.translationY else v.translationX

    private fun setTranslation(v: View, value: Float) {
        if (holder.isVertical()) v.translationY = value else v.translationX = value
    }

    private companion object {
        const val DRAG_RATIO = 3f
        const val BOUNCE_BACK_MS = 300L
    }
}
