package app.recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Wraps the RecyclerView a scroll helper attaches to, and tells the helper whether the list is at
 * its start or its end, in the direction the list scrolls.
 */
class RecyclerHolder(val recyclerView: RecyclerView?) {

    val view: View?
        get() = recyclerView

    private val vertical: Boolean
        get() {
            val manager = recyclerView?.layoutManager ?: return true
            return manager.canScrollVertically()
        }

    fun isInAbsoluteStart(): Boolean {
        val list = recyclerView ?: return false
        return if (vertical) !list.canScrollVertically(-1) else !list.canScrollHorizontally(-1)
    }

    fun isInAbsoluteEnd(): Boolean {
        val list = recyclerView ?: return false
        return if (vertical) !list.canScrollVertically(1) else !list.canScrollHorizontally(1)
    }

    fun isVertical(): Boolean = vertical
}
