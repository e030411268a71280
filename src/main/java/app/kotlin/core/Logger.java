package app.kotlin.core;

import disposable.Disposable;

import rx.Scheduler;

/**
 * The trampoline scheduler (not a logger): a task runs at once on the calling thread, so it is
 * already done when scheduleDirect returns.
 */
public final class Logger extends Scheduler {
    public static final Logger instance = new Logger();

    private Logger() {
    }

    @Override
    public Disposable scheduleDirect(Runnable run) {
        run.run();
        return new Disposable() {
            @Override
            public void dispose() {
            }

            @Override
            public boolean isDisposed() {
                return true;
            }
        };
    }
}
