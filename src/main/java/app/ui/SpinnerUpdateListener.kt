package app.ui

import android.animation.ValueAnimator
import com.talvono.appstore.corelib.widgets.DownLoadProgressButton

/**
 * Advances the start angle of the downloading arc of [button] by one degree on each animator frame.
 */
class SpinnerUpdateListener(@JvmField val button: DownLoadProgressButton) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val animatedValue = animator.getAnimatedValue() as Float
        // The modulo keeps the angle within 0 to 359, so it never grows without bound.
        button.arcStartAngle = (button.arcStartAngle + 1) %360

        // postInvalidate may be called from a thread other than the UI thread.
        button.postInvalidate()
    }
}
