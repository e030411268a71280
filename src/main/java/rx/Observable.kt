package rx

import disposable.Disposable
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicInteger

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
                    // Signals wait here and one run of the scheduler at a time delivers them, so a
                    // scheduler with many threads still keeps their order and runs none at once.
                    val signals = ConcurrentLinkedQueue<Runnable>()
                    val pending = AtomicInteger()

                    fun deliver(signal: Runnable) {
                        signals.offer(signal)
                        if (pending.getAndIncrement() == 0) {
                            scheduler.scheduleDirect {
                                do {
                                    signals.poll()!!.run()
                                } while (pending.decrementAndGet() != 0)
                            }
                        }
                    }

                    override fun onSubscribe(d: Disposable) {
                        observer.onSubscribe(d)
                    }

                    override fun onNext(t: T) {
                        deliver { observer.onNext(t) }
                    }

                    override fun onError(e: Throwable) {
                        deliver { observer.onError(e) }
                    }

                    override fun onComplete() {
                        deliver { observer.onComplete() }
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
