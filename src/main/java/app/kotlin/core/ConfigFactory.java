package app.kotlin.core;

import disposable.Disposable;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.Scheduler;

/**
 * The new-thread scheduler: each task gets a thread of its own.
 */
public final class ConfigFactory extends Scheduler {
    private final ThreadFactory threadFactory = ExecutorScheduler.threadFactory("RxNewThreadScheduler");

    @Override
    public Disposable scheduleDirect(final Runnable run) {
        final AtomicBoolean disposed = new AtomicBoolean();
        threadFactory.newThread(new Runnable() {
            @Override
            public void run() {
                // A task disposed before its thread gets to it is skipped.
                if (!disposed.get()) {
                    run.run();
                }
            }
        }).start();
        return new Disposable() {
            @Override
            public void dispose() {
                disposed.set(true);
            }

            @Override
            public boolean isDisposed() {
                return disposed.get();
            }
        };
    }
}
