package swipe

import android.app.Activity
import android.os.Build
import app.download6.DispatchHolder
import me.imid.swipebacklayout.lib.SwipeBackLayout

/**
 * Listens to the swipe of a kind 24 holder's activity: when a swipe starts at the edge, the
 * activity turns translucent so the screen below shows while it is dragged away.
 */
class SwipeBackListener(private val holder: DispatchHolder) : SwipeBackLayout.SwipeListener {
    override fun onScrollStateChange(state: Int, scrollPercent: Float) {}

    override fun onEdgeTouch(edgeFlag: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            (holder.first as Activity).setTranslucent(true)
        }
    }

    override fun onScrollOverThreshold() {}
}
