package com.google.firebase.crashlytics.internal.send

import android.content.Context
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator
import com.talvono.appstore.category.DefaultFooter
import com.talvono.appstore.category.DefaultHeader
import com.talvono.appstore.network.listener.ApiException
import com.talvono.appstore.network.listener.ApiExceptionListener
import com.talvono.appstore.network.listener.OtherExceptionListener
import logging.Logger

/**
 * Kind-switched listener; each kind is used through its own interface.
 * - 3: the refresh layouts' default header and footer (the classification page's DefaultHeader
 *   and DefaultFooter).
 * - 4: the API-error listener of a result observer that ignores API errors.
 * - 5: the other-error listener of a result observer, which only logs the error.
 */
class DefaultListener(@JvmField val kind: Int) : DefaultRefreshHeaderCreator, DefaultRefreshFooterCreator,
    ApiExceptionListener, OtherExceptionListener {

    override fun createRefreshHeader(context: Context, layout: RefreshLayout): RefreshHeader =
        DefaultHeader(context, null)

    override fun createRefreshFooter(context: Context, layout: RefreshLayout): RefreshFooter =
        DefaultFooter(context, null)

    override fun onError(e: ApiException) {
    }

    override fun onError(t: Throwable) {
        Logger.e("exception", "${t.message}")
    }
}
