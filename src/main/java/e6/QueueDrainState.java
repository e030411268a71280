package e6;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The state a queue drain loop reads (see UpdateUtil.drainLoop): cancelled, done, error (set
 * once done) and pendingDrains, the count of pending drain requests. accept(observer, value)
 * delivers one value.
 */
public abstract class QueueDrainState<T, U, V> {

    public volatile boolean cancelled;

    public volatile boolean done;

    public Throwable error;

    public final AtomicInteger pendingDrains = new AtomicInteger();

    /** Delivers one drained value; does nothing unless a subclass says otherwise. */
    public void accept(p6.CompletionObserver<? super V> observer, U value) {
    }
}
