package com.talvono.appstore.corelib.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.request.dialogEventEmitter
import app.task.DownloadEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * The activity-scoped channel from dialogs (and fragments) to their host activity: a dialog posts
 * an event, the activity (BaseVBActivity) and any fragment that listens collect it. Nothing is
 * replayed: an event posted while nobody collects waits until a collector takes it.
 */
class DialogEventViewModel : ViewModel() {

    val eventFlow = MutableSharedFlow<DownloadEvent>()

    val dialogCallbackEvent: SharedFlow<DownloadEvent> = eventFlow.asSharedFlow()

    // The name the fragments collect under.
    val dialogEvent: SharedFlow<DownloadEvent>
        get() = dialogCallbackEvent

    fun post(event: DownloadEvent) {
        viewModelScope.launch { dialogEventEmitter(this@DialogEventViewModel, event) }
    }

    fun postEvent(event: DownloadEvent) = post(event)

    fun postResult(result: DownloadEvent) = post(result)
}
