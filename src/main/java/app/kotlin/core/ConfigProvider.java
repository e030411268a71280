package app.kotlin.core;

import java.util.concurrent.Executors;

/**
 * The single scheduler: every task runs, in order, on one shared background thread.
 */
public final class ConfigProvider extends ExecutorScheduler {
    public ConfigProvider() {
        super(Executors.newSingleThreadExecutor(threadFactory("RxSingleScheduler")));
    }
}
