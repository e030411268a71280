/*
 * Suspends while collecting the dialog callback events of the activity-scoped
 * DialogEventViewModel, handing each one to the activity in arrival order.
 */
package app.callbacks

import androidx.lifecycle.ViewModelProvider
import com.talvono.appstore.corelib.base.activity.BaseVBActivity
import com.talvono.appstore.corelib.viewmodel.DialogEventViewModel

suspend fun collectDialogEvents(activity: BaseVBActivity<*>) {
    ViewModelProvider(activity)[DialogEventViewModel::class.java].dialogCallbackEvent.collect {
        activity.processDialogCallbackEvent(it)
    }
}
