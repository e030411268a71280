package com.talvono.appstore.corelib.widgets

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * A vertical LinearLayoutManager that measures all of its rows, so a list with wrap_content height
 * inside a scroll view shows every row and leaves the scrolling to that scroll view.
 */
open class FullyLinearLayoutManager(context: Context) : LinearLayoutManager(context, VERTICAL, false) {

    override fun isAutoMeasureEnabled(): Boolean = true

    override fun canScrollVertically(): Boolean = false
}
