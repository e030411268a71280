package observable

import disposable.Disposable
import functions.Function
import rx.Observable
import rx.ObservableSource
import rx.Observer

/**
 * The items of [source], each passed through [mapper]. A throwing mapper ends the stream with
 * its error. [kind] is the role the caller built it for; every kind maps the same way.
 */
class ObservableMap(
    private val source: ObservableSource<Any?>,
    private val mapper: Function<Any?, Any?>,
    private val kind: Int
) : Observable<Any?>() {

    override fun subscribeActual(observer: Observer<in Any?>) {
        source.subscribe(object : Observer<Any?> {
            private var done = false

            override fun onSubscribe(d: Disposable) {
                observer.onSubscribe(d)
            }

            override fun onNext(t: Any?) {
                if (done) return
                val mapped = try {
                    mapper.apply(t)
                } catch (e: Throwable) {
                    exceptions.Exceptions.throwIfFatal(e)
                    done = true
                    observer.onError(e)
                    return
                }
                observer.onNext(mapped)
            }

            override fun onError(e: Throwable) {
                if (done) return
                done = true
                observer.onError(e)
            }

            override fun onComplete() {
                if (done) return
                done = true
                observer.onComplete()
            }
        })
    }
}
