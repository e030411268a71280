package app.callbacks

import com.talvono.appstore.corelib.base.activity.BaseVBActivity

/**
 * Suspends while the event flow is active and handles each event in arrival order.
 */
suspend fun collectDialogEvents(activity: BaseVBActivity) {
    activity.dialogEventViewModel.events.collect {
        BaseVBActivity.handleDialogEvent(activity, it)
    }
}
