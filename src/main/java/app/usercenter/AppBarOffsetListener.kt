/*
 * Tracks an AppBarLayout's scroll offset, classifies it as expanded, collapsed or in between, and
 * reports the scrolled fraction to subclasses through onProgress.
 */
package app.usercenter

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

abstract class AppBarOffsetListener : AppBarLayout.OnOffsetChangedListener {
    private var state: State? = null
    private var offsetRatio = 0f

    override fun onOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
        this.state = when (offset) {
            0 -> State.EXPANDED
            else -> {
                val scrollRange = appBarLayout.totalScrollRange
                if (abs(offset) >= scrollRange) State.COLLAPSED else State.MID
            }
        }
        // The ratio is |offset| / range, e.g. -150 over 300 gives 0.5 with state MID; a zero range
        // yields 0 instead of dividing by zero.
        val offsetRatio = if (appBarLayout.totalScrollRange == 0) 0f else abs(offset / appBarLayout.totalScrollRange.toFloat())
        // Only changed ratios are reported, so a first callback at ratio 0 is skipped.
        if (offsetRatio != this.offsetRatio) {
            this.offsetRatio = offsetRatio
            onProgress(offsetRatio, state)
        }
    }

    /**
     * progress: 0 ~ 1
     */
    abstract fun onProgress(progress: Float, state: State?)

    enum class State {
        EXPANDED,
        COLLAPSED,
        MID,
    }
}
