/*
 * Collects source through a ThrottleCollector that shares one timestamp per run. Because that
 * timestamp starts at zero, the first value passes whenever uptime exceeds intervalMs.
 */
package app.ui.click

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ThrottledClickJob(
    private val source: Flow<Any?>,
    private val intervalMs: Long
) {
    suspend fun run(downstream: FlowCollector<Any?>) {
        val lastEmitTime = Ref.LongRef()
        source.collect(
            ThrottleCollector(lastEmitTime, intervalMs, downstream)
        )
    }
}
