/*
 * A FrameLayout that holds up to four state views (content, empty, loading and retry) and shows
 * one of them at a time. The empty, loading and retry setters replace any earlier view of that
 * role as a child. showView then flips visibility between the four roles. contentView is only a
 * field here: no method in this class adds it as a child.
 */
package com.talvono.appstore.corelib.base.loadretry

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

class LoadingAndRetryLayout : FrameLayout {

    @JvmField
    var contentView: View? = null
    @JvmField
    var emptyView: View? = null
    @JvmField
    var loadingView: View? = null
    @JvmField
    var retryView: View? = null
    @JvmField
    val inflater: LayoutInflater

    /**
     * Delegates to the three-argument constructor, so inflater is set on both construction paths.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        inflater = LayoutInflater.from(context)
    }

    fun setEmptyView(view: View) {
        if (emptyView != null) {
            Log.w("LoadingAndRetryLayout", "you have already set a empty view and would be instead of this new one.")
        }
        // The old view is removed before the new one is added, so each role keeps only one child.
        // The new view is added last, which puts it on top in the FrameLayout's drawing order.
        this.removeView(emptyView)
        this.addView(view)
        emptyView = view
        // A clickable view consumes touches, so taps on this overlay do not reach the views
        // beneath it.
        view.isClickable = true
    }

    fun setLoadingView(view: View) {
        if (loadingView != null) {
            Log.w("LoadingAndRetryLayout", "you have already set a loading view and would be instead of this new one.")
        }
        this.removeView(loadingView)
        this.addView(view)
        loadingView = view
        view.isClickable = true
    }

    fun setRetryView(view: View) {
        if (retryView != null) {
            Log.w("LoadingAndRetryLayout", "you have already set a retry view and would be instead of this new one.")
        }
        this.removeView(retryView)
        this.addView(view)
        retryView = view
        view.isClickable = true
    }

    // Shows the given state view and hides the other state views.
    fun showView(view: View?) {
        // A null argument leaves every visibility unchanged, as does a view that matches none of
        // the four roles. The checks run in the order loading, retry, content, empty. If one view
        // fills two roles, the earlier branch wins. For example, showView(retryView) makes retry
        // VISIBLE and the other three GONE.
        if (view == null) return
        if (view == loadingView) {
            loadingView?.visibility = View.VISIBLE
            retryView?.visibility = View.GONE
            emptyView?.visibility = View.GONE
            contentView?.visibility = View.GONE
        } else if (view == retryView) {
            retryView?.visibility = View.VISIBLE
            loadingView?.visibility = View.GONE
            emptyView?.visibility = View.GONE
            contentView?.visibility = View.GONE
        } else if (view == contentView) {
            contentView?.visibility = View.VISIBLE
            loadingView?.visibility = View.GONE
            emptyView?.visibility = View.GONE
            retryView?.visibility = View.GONE
        } else if (view == emptyView) {
            emptyView?.visibility = View.VISIBLE
            loadingView?.visibility = View.GONE
            contentView?.visibility = View.GONE
            retryView?.visibility = View.GONE
        }
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
