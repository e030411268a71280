/*
 * Switches a screen between loading, retry, empty and content views. initView wraps rootView in a
 * DispatchHolder when supportLoadAndRetry() is true. Each show method reaches the layout through
 * the holder's first value, cast to LoadingAndRetryLayout. The remaining overrides are the
 * LoadRetryCallback hooks and supply no custom layouts or views by default.
 */
package com.talvono.appstore.corelib.base.activity

import android.os.Looper
import android.view.View
import androidx.viewbinding.ViewBinding
import com.talvono.appstore.corelib.base.loadretry.LoadingAndRetryLayout
import app.download6.DispatchHolder
import loadretry.LoadingAndRetryCallback as LoadRetryCallback
import loading.ViewStateRunnable

abstract class BaseStatesVBActivity<VB : ViewBinding>: BaseVBActivity<VB>(), LoadRetryCallback {
    /**
     * Null before initView and whenever supportLoadAndRetry() returns false, which
     * BaseTitleVBActivity does, so the show methods then do nothing.
     */
    var loadRetryHelper: DispatchHolder? = null
        private set

    override fun initView() {
        super.initView()
        if (supportLoadAndRetry()) {
            loadRetryHelper = DispatchHolder(22, false).also {
                it.wrapWithLoadingAndRetry(rootView, this)
            }
        }

    }

    /**
     * 当前Activity是否支持在数据为空或加载失败时自动切换状态
     *
     * @return true, 各状态时切换刷新状态, false不支持自动刷新
     */
    open fun supportLoadAndRetry(): Boolean {
        return true
    }

    override fun onLoadingViewCreated(loadingView: View) {}
    override fun onRetryViewCreated(retryView: View) {}
    /**
     * 0 and null are what these hooks report when a subclass supplies no custom layout or view.
     */
    override fun customLoadingLayoutId(): Int {
        return 0
    }

    override fun customLoadingView(): View? {
        return null
    }

    open fun onEmptyViewCreated(emptyView: View) {}
    override fun customEmptyLayoutId(): Int {
        return 0
    }

    override fun customEmptyView(): View? {
        return null
    }

    override fun customRetryLayoutId(): Int {
        return 0
    }

    override fun customRetryView(): View? {
        return null
    }

    fun showLoadingView() {
        // A null helper or a null first value makes each show method a no-op.
        val layout = loadRetryHelper?.first as LoadingAndRetryLayout?
        if (layout != null) {
            // Views must be changed on the main thread. There the switch is immediate; elsewhere a
            // ViewStateRunnable is posted to the layout and runs later on the UI thread.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                layout.showView(layout.loadingView)
            } else {
                layout.post(ViewStateRunnable(layout, 2))
            }
        }
    }

    fun showRetryView() {
        val layout = loadRetryHelper?.first as LoadingAndRetryLayout?
        if (layout != null) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                layout.showView(layout.retryView)
            } else {
                layout.post(ViewStateRunnable(layout, 3))
            }
        }
    }

    fun showEmptyView() {
        val layout = loadRetryHelper?.first as LoadingAndRetryLayout?
        if (layout != null) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                layout.showView(layout.emptyView)
            } else {
                layout.post(ViewStateRunnable(layout, 1))
            }
        }
    }

    fun showContentView() {
        val layout = loadRetryHelper?.first as LoadingAndRetryLayout?
        if (layout != null) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                layout.showView(layout.contentView)
            } else {
                layout.post(ViewStateRunnable(layout, 0))
            }
        }
    }

}
