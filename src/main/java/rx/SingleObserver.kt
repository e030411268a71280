package rx

import disposable.Disposable

/**
 * Receives the one value of a single, or its error.
 */
interface SingleObserver<T> {
    fun onSubscribe(d: Disposable)

    fun onSuccess(t: T)

    fun onError(e: Throwable)
}
