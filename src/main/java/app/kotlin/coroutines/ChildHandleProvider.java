/*
 * Abstract contract over a CoroutineState: whether this provider handles it, and which child
 * continuations it exposes.
 */
package app.kotlin.coroutines;

import kotlin.coroutines.Continuation;

public abstract class ChildHandleProvider {
    public abstract boolean canHandle(CoroutineState coroutineState);

    public abstract Continuation[] getChildren(CoroutineState coroutineState);
}
