package e6;

import java.util.Queue;
import java.util.concurrent.atomic.AtomicReference;

import app.util.Failure;

/**
 * Puts every signal it receives into the queue for a blocking loop to take; disposing it puts
 * TERMINATED, the end marker, so the loop stops waiting.
 */
public final class BlockingObserver<T> extends AtomicReference<y5.Disposable> implements x5.Observer<T>, y5.Disposable {

    /** Queued when this observer is disposed. */
    public static final Object TERMINATED = new Object();

    private static final y5.Disposable DISPOSED = () -> {
    };

    final Queue<Object> queue;

    public BlockingObserver(Queue<Object> queue) {
        this.queue = queue;
    }

    @Override
    public void onSubscribe(y5.Disposable upstream) {
        if (!compareAndSet(null, upstream)) {
            upstream.dispose();
        }
    }

    @Override
    public void onNext(T t) {
        queue.offer(t);
    }

    @Override
    public void onError(Throwable e) {
        queue.offer(new Failure(e));
    }

    @Override
    public void onComplete() {
        queue.offer(n6.QueuedSignal.COMPLETE);
    }

    @Override
    public void dispose() {
        y5.Disposable current = getAndSet(DISPOSED);
        if (current != DISPOSED) {
            if (current != null) {
                current.dispose();
            }
            queue.offer(TERMINATED);
        }
    }

    /** True once disposed. */
    public boolean isDisposed() {
        return get() == DISPOSED;
    }
}
