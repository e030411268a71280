package rx

import disposable.Disposable
import java.util.concurrent.TimeUnit

/**
 * Runs work somewhere (a thread, a looper) and tells the time.
 */
abstract class Scheduler {
    /** The current time in [unit]. */
    open fun now(unit: TimeUnit): Long = unit.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS)

    /** Runs [run] on this scheduler; disposing the result drops it if it has not run yet. */
    abstract fun scheduleDirect(run: Runnable): Disposable
}
