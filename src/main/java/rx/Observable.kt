package rx

import disposable.Disposable

/**
 * A source of items for observers.
 */
abstract class Observable<T> : ObservableSource<T> {

    final override fun subscribe(observer: Observer<in T>) {
        subscribeActual(observer)
    }

    protected abstract fun subscribeActual(observer: Observer<in T>)

    /**
     * The same items, each signal delivered through [scheduler] in the order it came.
     */
    fun observeOn(scheduler: Scheduler): Observable<T> {
        val upstream = this
        return object : Observable<T>() {
            override fun subscribeActual(observer: Observer<in T>) {
                upstream.subscribe(object : Observer<T> {
                    override fun onSubscribe(d: Disposable) {
                        observer.onSubscribe(d)
                    }

                    override fun onNext(t: T) {
                        scheduler.scheduleDirect { observer.onNext(t) }
                    }

                    override fun onError(e: Throwable) {
                        scheduler.scheduleDirect { observer.onError(e) }
                    }

                    override fun onComplete() {
                        scheduler.scheduleDirect { observer.onComplete() }
                    }
                })
            }
        }
    }

    companion object {
        /** [source] itself when it is an Observable, else an Observable that subscribes to it. */
        @JvmStatic
        fun <T> wrap(source: ObservableSource<T>): Observable<T> {
            @Suppress("UNCHECKED_CAST")
            return source as? Observable<T> ?: object : Observable<T>() {
                override fun subscribeActual(observer: Observer<in T>) {
                    source.subscribe(observer)
                }
            }
        }
    }
}
