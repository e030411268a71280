package app.ui.click

import android.os.SystemClock
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/** Passes a value on only when more than [throttleMs] have passed since the last value it passed on. */
internal class ThrottleCollector(
    private val lastEmitTime: Ref.LongRef,
    private val throttleMs: Long,
    private val downstream: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val now = SystemClock.elapsedRealtime()
        // The shared ref starts at 0, so the first value is measured against the time since boot.
        val elapsed = now - lastEmitTime.element
        // Strict test: with throttleMs 500, a value 500 ms after the last passed one is dropped,
        // and one 501 ms after passes.
        if (elapsed > throttleMs) {
            lastEmitTime.element = now
            downstream.emit(value)
        }
    }
}
