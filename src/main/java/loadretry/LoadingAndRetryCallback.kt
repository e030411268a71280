package loadretry

import android.view.View

/**
 * What a screen wrapped in a LoadingAndRetryLayout supplies: its own loading, empty and retry
 * views (a layout id, a view, or 0 and null for the defaults), and the hooks called once the
 * loading and retry views are made.
 */
interface LoadingAndRetryCallback {
    fun onLoadingViewCreated(loadingView: View)

    fun onRetryViewCreated(retryView: View)

    fun customLoadingLayoutId(): Int

    fun customLoadingView(): View?

    fun customEmptyLayoutId(): Int

    fun customEmptyView(): View?

    fun customRetryLayoutId(): Int

    fun customRetryView(): View?
}
