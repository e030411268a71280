/*
 * Keeps the upstream Disposable in the AtomicReference it extends, and the DISPOSED marker in that
 * reference ends delivery, so later signals are dropped. onSubscribe stores the first upstream and
 * passes this observer to the onSubscribe callback. onError and onComplete store DISPOSED before
 * running their callback, and an exception from either callback goes to AppHelper.onError.
 */
package e6;

import java.util.concurrent.atomic.AtomicReference;

/**
 * An observer made of four callbacks. An exception from onNext disposes the subscription and goes
 * to the error callback; after an error or completion nothing more is delivered.
 */
public final class LambdaObserver<T> extends AtomicReference<y5.Disposable> implements x5.Observer<T>, y5.Disposable {

    /**
     * A no-op marker compared by identity, never a real upstream.
     */
    private static final y5.Disposable DISPOSED = () -> {
    };

    final a6.Consumer<? super T> onNext;
    final a6.Consumer<? super Throwable> onError;
    final a6.Action onComplete;
    final a6.Consumer<? super y5.Disposable> onSubscribe;

    public LambdaObserver(a6.Consumer<? super T> onNext, a6.Consumer<? super Throwable> onError,
               a6.Action onComplete, a6.Consumer<? super y5.Disposable> onSubscribe) {
        this.onNext = onNext;
        this.onError = onError;
        this.onComplete = onComplete;
        this.onSubscribe = onSubscribe;
    }

    @Override
    public void onSubscribe(y5.Disposable d) {
        // Only the first upstream is kept; any later one is disposed at once.
        if (compareAndSet(null, d)) {
            try {
                onSubscribe.accept(this);
            } catch (Throwable ex) {
                // If the callback throws, the upstream is released and the failure goes through
                // onError, which ends delivery.
                d.dispose();
                onError(ex);
            }
        } else {
            d.dispose();
        }
    }

    @Override
    public void onNext(T t) {
        if (isDisposed()) {
            return;
        }
        try {
            onNext.accept(t);
        } catch (Throwable e) {
            get().dispose();
            onError(e);
        }
    }

    @Override
    public void onError(Throwable t) {
        if (isDisposed()) {
            return;
        }
        // The end is marked before the callback runs, so a signal sent from inside the callback is
        // dropped.
        lazySet(DISPOSED);
        try {
            onError.accept(t);
        } catch (Throwable e) {
            com.bumptech.glide.AppHelper.onError(e);
        }
    }

    @Override
    public void onComplete() {
        if (isDisposed()) {
            return;
        }
        lazySet(DISPOSED);
        try {
            onComplete.run();
        } catch (Throwable e) {
            com.bumptech.glide.AppHelper.onError(e);
        }
    }

    @Override
    public void dispose() {
        y5.Disposable current = getAndSet(DISPOSED);
        // A null upstream means dispose came before onSubscribe; DISPOSED stays stored, so a later
        // upstream is disposed on arrival.
        if (current != null && current != DISPOSED) {
            current.dispose();
        }
    }

    private boolean isDisposed() {
        return get() == DISPOSED;
    }
}
