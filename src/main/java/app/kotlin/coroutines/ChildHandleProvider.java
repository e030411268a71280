package app.kotlin.coroutines;

import app.kotlin.context.Continuation2;

/**
 * Implementations decide, for a given state, whether they handle it and which child continuations
 * it has.
 */
public abstract class ChildHandleProvider {
    public abstract boolean canHandle(CoroutineState coroutineState);

    public abstract Continuation2[] getChildren(CoroutineState coroutineState);
}
