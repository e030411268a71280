/*
 * FrameLayout that, while attached, checks on every draw of its view tree how much of its own
 * height is visible. It calls exposeCallback when the visible part reaches exposeRatio of the
 * height, and hideCallback otherwise, so either callback repeats on each draw.
 */
package com.talvono.appstore.corelib.widgets

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.ViewTreeObserver
import android.widget.FrameLayout

class ExposeLayout : FrameLayout {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    @JvmField val exposeRatio = 0.75f//暴露百分比，取值0~1.0
    @JvmField var exposeCallback: (() -> Any?)? = null
    @JvmField var hideCallback: (() -> Any?)? = null
    /**
     * One lazily created listener instance, so the add and remove calls always refer to the same
     * object.
     */
    private val drawListener = lazy {
        // 可见高度达到暴露比例时回调曝光，否则回调隐藏
        ViewTreeObserver.OnDrawListener {
            val visibleRect = Rect()
            // Example: a height of 200 needs at least 150 px visible; a height of 0 always counts
            // as hidden.
            if (getLocalVisibleRect(visibleRect) && height > 0 && visibleRect.height() >= height * exposeRatio) {
                exposeCallback?.invoke()
            } else {
                hideCallback?.invoke()
            }
        }
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = DEFAULT_VALUE) : super(context, attrs, defStyleAttr)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewTreeObserver.apply {
            // Removing before adding keeps the listener registered only once if the layout is
            // attached again.
            removeOnDrawListener(drawListener.value)
            addOnDrawListener(drawListener.value)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewTreeObserver.apply {
            removeOnDrawListener(drawListener.value)
        }
    }

}
