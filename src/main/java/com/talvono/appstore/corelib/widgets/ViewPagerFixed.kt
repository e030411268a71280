/*
 * Pager whose touch interception and touch handling run inside try/catch. Any Throwable thrown by
 * the superclass is swallowed, and the event is reported as not handled (false), so a failing
 * gesture is dropped rather than propagated.
 */
package com.talvono.appstore.corelib.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.talvono.appstore.corelib.widgets.rtl.RtlViewPager

class ViewPagerFixed : RtlViewPager {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        try {
            return super.onInterceptTouchEvent(ev)
        } catch (ignored: Throwable) {
        }
        return false
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        try {
            return super.onTouchEvent(ev)
        } catch (ignored: Throwable) {
        }
        return false
    }

}
