/*
 * Turns a view's clicks into a callback flow by installing a listener that sends into the producer
 * scope. It suspends until the flow closes, then runs a cleanup lambda on the view.
 */
package app.ui.click

import android.view.View
import app.listener.MultiClickListener
import app.search.ViewModelLambda
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal class ClickListenerJob(
    private val view: View
) {
    suspend fun run(flow: ProducerScope<Any?>) {
        view.setOnClickListener(MultiClickListener(flow, 4))
        flow.awaitClose { ViewModelLambda(view, 10).invoke() }
    }
}
