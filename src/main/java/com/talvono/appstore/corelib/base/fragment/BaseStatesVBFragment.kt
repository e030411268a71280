/*
 * Wraps the binding root from BaseVBFragment in a loading and retry state layout, with itself as
 * the callback.
 */
package com.talvono.appstore.corelib.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.download6.DispatchHolder
import loadretry.LoadingAndRetryCallback as StateLayoutProvider

/**
 * 说明：基类
 * 默认自带根据状态页面显示缺省页的功能
 */
abstract class BaseStatesVBFragment<VB : ViewBinding> : BaseVBFragment<VB>(),StateLayoutProvider {
    //用状态布局包裹根布局
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The non-null assertion relies on BaseVBFragment either returning its root or throwing
        // when inflation fails.
        return super.onCreateView(inflater, container, savedInstanceState).let { DispatchHolder(22,false).wrapWithLoadingAndRetry(it!!,this) }
    }

    /**
     * These callbacks are final and return nothing custom, so subclasses cannot replace the
     * loading, retry or empty views.
     */
    final override fun onLoadingViewCreated(view: View) {}
    final override fun onRetryViewCreated(view: View) {}
    final override fun customEmptyView(): View? = null
    final override fun customEmptyLayoutId(): Int = 0
    final override fun customLoadingView(): View? = null
    final override fun customLoadingLayoutId(): Int = 0
    final override fun customRetryView(): View? = null
    final override fun customRetryLayoutId(): Int = 0
}
