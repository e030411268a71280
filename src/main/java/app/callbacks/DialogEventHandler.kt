package app.callbacks

import app.task.DownloadEvent
import app.task.SimpleEvent
import com.talvono.appstore.appdetail.AppDetailFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector of the dialog events the detail fragment listens to (kind 1). A dialog answer (a
 * download confirmed or declined) may change what the fragment's app lists show, so each event
 * redraws their download buttons. The mobile-data prompt's "Continue" (SimpleEvent 1) lets the
 * screenshot videos play off Wi-Fi: the rows are bound again and play.
 */
class DialogEventHandler(
    private val fragment: AppDetailFragment,
    private val kind: Int
) : FlowCollector<DownloadEvent> {
    override suspend fun emit(value: DownloadEvent) {
        if (fragment.isAdded) {
            if (value is SimpleEvent && value.type == 1) {
                fragment.screenShotAdapter?.let { adapter ->
                    adapter.videoPaused = true
                    adapter.notifyDataSetChanged()
                }
            }
            fragment.refreshDownloadState(null)
        }
    }
}
