package disposal

import disposable.Disposable
import observer.DisposableObserver

/**
 * Attaches upstreams to observers.
 */
object DisposableHelper {
    /**
     * Sets [d] as the upstream of [observer] if none was set. If one was, [d] is disposed; and if
     * the observer had not been disposed, setting twice is reported as an error.
     */
    @JvmStatic
    fun attach(observer: DisposableObserver, d: Disposable): Boolean {
        if (!observer.compareAndSet(null, d)) {
            d.dispose()
            if (observer.get() !== DisposableObserver.DISPOSED) {
                com.bumptech.glide.AppHelper.onError(IllegalStateException("Disposable already set!"))
            }
            return false
        }
        return true
    }
}
