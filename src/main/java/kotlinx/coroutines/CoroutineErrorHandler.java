package kotlinx.coroutines;

import kotlin.coroutines.CoroutineContext;

/**
 * An exception handler written as onError(error, context). The coroutine machinery calls
 * handleException, which hands the failure to onError.
 */
public interface CoroutineErrorHandler extends CoroutineExceptionHandler {

    void onError(Throwable exception, CoroutineContext context);

    @Override
    default void handleException(CoroutineContext context, Throwable exception) {
        onError(exception, context);
    }
}
