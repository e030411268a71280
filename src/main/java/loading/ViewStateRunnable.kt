package loading

import com.talvono.appstore.corelib.base.loadretry.LoadingAndRetryLayout

/**
 * Switches [layout] to one of its views when run off the main thread: 0 content, 1 empty,
 * 2 loading, 3 retry. Any other state does nothing.
 */
class ViewStateRunnable(private val layout: LoadingAndRetryLayout, private val state: Int) : Runnable {

    override fun run() {
        when (state) {
            0 -> layout.showView(layout.contentView)
            1 -> layout.showView(layout.emptyView)
            2 -> layout.showView(layout.loadingView)
            3 -> layout.showView(layout.retryView)
        }
    }
}
