/*
 * Coroutine context that pairs a Throwable with another context. Every CoroutineContext operation
 * is forwarded to the delegate, so the cause never appears in get, fold, plus or minusKey and can
 * be read only through the cause field. plus and minusKey return the delegate's result, so the
 * wrapper and its cause are not carried into the new context.
 */
package app.kotlin.coroutines;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.CoroutineContext;

public final class ExceptionCoroutineContext implements CoroutineContext {
    public final Throwable cause;
    public final CoroutineContext delegate;

    public ExceptionCoroutineContext(Throwable th, CoroutineContext coroutineContext) {
        this.cause = th;
        this.delegate = coroutineContext;
    }

    public final Object fold(Object obj, Function2 binaryCallback) {
        return this.delegate.fold(obj, binaryCallback);
    }

    public final CoroutineContext.Element get(CoroutineContext.Key contextKey2) {
        return this.delegate.get(contextKey2);
    }

    public final CoroutineContext minusKey(CoroutineContext.Key contextKey2) {
        return this.delegate.minusKey(contextKey2);
    }

    public final CoroutineContext plus(CoroutineContext coroutineContext) {
        return this.delegate.plus(coroutineContext);
    }
}
