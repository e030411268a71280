/*
 * Base for coroutines limited to the empty context: the constructor rejects a non-null completion
 * whose context differs, and getContext always returns the empty context.
 */
package app.coroutine;

import kotlin.coroutines.Continuation;
import app.continuation.CoroutineContext;
import app.continuation.EmptyContext;

public abstract class RestrictedCoroutine extends AbstractCoroutine {

    public RestrictedCoroutine(Continuation completion) {
        super(completion);
        if (completion != null && completion.getContext() != EmptyContext.INSTANCE) {
            throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext");
        }
    }

    @Override
    public CoroutineContext getContext() {
        return EmptyContext.INSTANCE;
    }
}
