/*
 * Scroll listener whose two overrides only pass each event to the base class and add no behavior
 * of their own.
 */
package com.talvono.appstore.horizontalList

import androidx.recyclerview.widget.RecyclerView

class HorizontalListScrollListener : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
    }
}
