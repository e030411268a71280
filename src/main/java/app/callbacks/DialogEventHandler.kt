package app.callbacks

import app.task.DownloadEvent
import com.talvono.appstore.appdetail.AppDetailFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector of the dialog events the detail fragment listens to (kind 1). A dialog answer (a
 * download confirmed or declined) may change what the fragment's app lists show, so each event
 * redraws their download buttons.
 */
class DialogEventHandler(
    private val fragment: AppDetailFragment,
    private val kind: Int
) : FlowCollector<DownloadEvent> {
    override suspend fun emit(value: DownloadEvent) {
        if (fragment.isAdded) {
            fragment.refreshDownloadState(null)
        }
    }
}
