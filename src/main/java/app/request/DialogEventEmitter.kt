/*
 * Forwards a download event to the view model's event flow by emitting it.
 */
package app.request

import app.task.DownloadEvent
import com.talvono.appstore.corelib.viewmodel.DialogEventViewModel

suspend fun dialogEventEmitter(viewModel: DialogEventViewModel, event: DownloadEvent) {
    viewModel.eventFlow.emit(event)
}
