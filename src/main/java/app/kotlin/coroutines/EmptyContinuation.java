package app.kotlin.coroutines;

import kotlin.coroutines.Continuation;
import app.kotlin.context.CoroutineContext;
import app.kotlin.context.EmptyContext;

public final class EmptyContinuation implements Continuation {
    public static final EmptyContinuation instance = new EmptyContinuation();

    public final CoroutineContext getContext() {
        // Always reports the empty context.
        return EmptyContext.instance;
    }

    /**
     * Every result is discarded, including failures.
     */
    public final void resumeWith(Object obj) {
    }
}
