package kotlinx.coroutines;

import kotlin.coroutines.CoroutineContext;

/**
 * An exception handler written as l(error, context). The coroutine machinery calls
 * handleException, which hands the failure to l.
 */
public interface CoroutineErrorHandler extends CoroutineExceptionHandler {

    void l(Throwable exception, CoroutineContext context);

    @Override
    default void handleException(CoroutineContext context, Throwable exception) {
        l(exception, context);
    }
}
