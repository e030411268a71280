package observer

import disposable.Disposable
import java.util.concurrent.atomic.AtomicReference

/**
 * An observer that holds the [Disposable] of its upstream, set once.
 */
open class DisposableObserver : AtomicReference<Disposable?>(), Disposable {

    override fun dispose() {
        getAndSet(DISPOSED)?.takeIf { it !== DISPOSED }?.dispose()
    }

    override fun isDisposed(): Boolean = get() === DISPOSED

    companion object {
        /** The marker held once the observer is disposed. */
        @JvmField
        val DISPOSED: Disposable = object : Disposable {
            override fun dispose() {}

            override fun isDisposed(): Boolean = true
        }
    }
}
