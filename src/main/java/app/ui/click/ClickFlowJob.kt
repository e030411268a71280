/*
 * Bridges a ClickableLinkSpan into a callback flow. Its success listener is set to send into the
 * producer scope, and a cleanup lambda built from the span runs once the flow closes.
 */
package app.ui.click

import app.callbacks2.DispatchLambda
import app.listener.ClickableLinkSpan
import app.search.ViewModelLambda
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal class ClickFlowJob(
    private val stateHolder: ClickableLinkSpan
) {
    suspend fun run(flow: ProducerScope<Any?>) {
        stateHolder.successListener = DispatchLambda(flow, 21)
        flow.awaitClose { ViewModelLambda(stateHolder, 9).invoke() }
    }
}
