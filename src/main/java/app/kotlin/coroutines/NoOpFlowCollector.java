/*
 * Singleton FlowCollector whose emit ignores each value and returns Unit.instance at once, so a
 * flow can be collected purely for its side effects.
 */
package app.kotlin.coroutines;

import kotlin.coroutines.Continuation;
import app.util.Unit;

public final class NoOpFlowCollector implements kotlinx.coroutines.flow.FlowCollector {
    public static final NoOpFlowCollector instance = new NoOpFlowCollector();

    public final Object emit(Object obj, Continuation continuation2) {
        return Unit.instance;
    }
}
