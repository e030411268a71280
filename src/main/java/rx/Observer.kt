package rx

import disposable.Disposable

/**
 * Receives the items of an observable, then either its completion or its error.
 */
interface Observer<T> {
    fun onSubscribe(d: Disposable)

    fun onNext(t: T)

    fun onError(e: Throwable)

    fun onComplete()
}
