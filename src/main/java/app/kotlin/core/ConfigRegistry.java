package app.kotlin.core;

import java.util.concurrent.Executors;

/**
 * The io scheduler: a growing pool that reuses idle threads for blocking work.
 */
public final class ConfigRegistry extends ExecutorScheduler {
    public ConfigRegistry() {
        super(Executors.newCachedThreadPool(threadFactory("RxCachedThreadScheduler")));
    }
}
