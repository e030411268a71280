package scheduling;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledThreadPoolExecutor;

/**
 * The scheduled executors made by the app's schedulers, kept so a periodic task can purge their
 * cancelled work and drop the ones that were shut down.
 */
public final class ExecutorRegistry {
    public static final ConcurrentHashMap<ScheduledThreadPoolExecutor, Object> executors = new ConcurrentHashMap<>();

    private ExecutorRegistry() {
    }
}
