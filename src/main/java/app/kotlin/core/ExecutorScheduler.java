package app.kotlin.core;

import disposable.Disposable;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Scheduler;

/**
 * A scheduler that runs each task on an executor. Disposing the returned handle cancels the task
 * if it has not run yet.
 */
abstract class ExecutorScheduler extends Scheduler {
    private final ExecutorService executor;

    ExecutorScheduler(ExecutorService executor) {
        this.executor = executor;
    }

    @Override
    public Disposable scheduleDirect(Runnable run) {
        final Future<?> future = executor.submit(run);
        return new Disposable() {
            @Override
            public void dispose() {
                future.cancel(false);
            }

            @Override
            public boolean isDisposed() {
                return future.isCancelled();
            }
        };
    }

    /**
     * Daemon threads named prefix-1, prefix-2, ..., so idle workers never keep the process alive.
     */
    static ThreadFactory threadFactory(final String prefix) {
        final AtomicInteger count = new AtomicInteger();
        return new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, prefix + "-" + count.incrementAndGet());
                thread.setDaemon(true);
                return thread;
            }
        };
    }
}
