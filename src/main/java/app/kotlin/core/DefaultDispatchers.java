package app.kotlin.core;

import java.util.concurrent.Executors;

/**
 * The computation scheduler: a fixed pool with one thread per available processor.
 */
public final class DefaultDispatchers extends ExecutorScheduler {
    public DefaultDispatchers() {
        super(Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors(),
                threadFactory("RxComputationThreadPool")));
    }
}
