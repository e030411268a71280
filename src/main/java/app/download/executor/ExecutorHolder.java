/*
 * Static slot for a download ExecutorService, null until assigned elsewhere, plus a shared lock
 * object.
 */
package app.download.executor;

import java.util.concurrent.ExecutorService;

public abstract class ExecutorHolder {
    public static ExecutorService downloadExecutor = null;
    public static final Object lock = new Object();
}
