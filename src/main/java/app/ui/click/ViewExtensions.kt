package app.ui.click

import android.view.View
import app.callback.UnaryCallback
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Runs [action] on clicks, ignoring clicks that come within 500 ms of the last handled one.
 * Without a lifecycle owner on the view, the clicks are collected in a main-thread scope.
 */
fun View.bindThrottledClick(action: (View) -> Any?) {
    // Cold flow: the listener is set only when collection starts, not at bind time.
    val clickFlow = callbackFlow<Any?> { ClickListenerJob(this@bindThrottledClick).run(this) }
    val throttledFlow = flow<Any?> { ThrottledClickJob(clickFlow, 500L).run(this) }
    val collectedFlow = throttledFlow.onEach { action(this@bindThrottledClick) }

    // The owner is looked up once, here. A lifecycle scope stops collection when the owner is
    // destroyed. The fallback scope is not cancelled by anything shown here.
    val scope = findViewTreeLifecycleOwner()?.lifecycleScope
        ?: CoroutineScope(Dispatchers.Main)

    scope.launch {
        collectedFlow.collect()
    }
}

/** The same, for a [UnaryCallback], which is invoked with the clicked view. */
fun View.bindThrottledClick(action: UnaryCallback) {
    bindThrottledClick { view -> action.invoke(view) }
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}
