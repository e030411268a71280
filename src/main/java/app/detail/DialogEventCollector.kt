/*
 * Collects the fragment view model's dialog events and passes each one to a DialogEventHandler,
 * either as a plain suspend call or wrapped as a coroutine block that ignores its scope.
 */
package app.detail

import app.callbacks.DialogEventHandler
import com.talvono.appstore.appdetail.AppDetailFragment

internal suspend fun collectDialogEvents(fragment: AppDetailFragment) {
    fragment.viewModel.dialogEvent.collect(DialogEventHandler(fragment, 1))
}

/**
 * The same collection as a coroutine block, for lifecycleScope.launchWhenStarted.
 */
class DialogEventCollector(private val fragment: AppDetailFragment) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        collectDialogEvents(fragment)
    }
}
