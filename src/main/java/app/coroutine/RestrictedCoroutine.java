package app.coroutine;

import app.continuation.Continuation2;
import app.continuation.CoroutineContext;
import app.continuation.EmptyContext;

public abstract class RestrictedCoroutine extends AbstractCoroutine {

    public RestrictedCoroutine(Continuation2 completion) {
        super(completion);
        // A null completion is accepted. A non-empty context is rejected, so getContext can always
        // report EmptyContext.
        if (completion != null && completion.getContext() != EmptyContext.INSTANCE) {
            throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext");
        }
    }

    @Override
    public CoroutineContext getContext() {
        return EmptyContext.INSTANCE;
    }
}
