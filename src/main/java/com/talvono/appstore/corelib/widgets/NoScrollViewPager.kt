/*
 * Pager that never intercepts or consumes touch events and reports it cannot scroll horizontally,
 * so swipes never change the page; page changes must come from calls in code.
 */
package com.talvono.appstore.corelib.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.talvono.appstore.corelib.widgets.rtl.RtlViewPager

class NoScrollViewPager : RtlViewPager {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun canScrollHorizontally(direction: Int): Boolean {
        return false
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return false
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return false
    }
}
