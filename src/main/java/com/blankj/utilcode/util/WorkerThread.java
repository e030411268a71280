package com.blankj.utilcode.util;

/**
 * The app's own worker thread (not a utilcode class): a named daemon thread that runs its task at
 * the given priority.
 */
public final class WorkerThread extends Thread {

    public WorkerThread(Runnable runnable, String name, int priority) {
        super(runnable, name);
        setDaemon(true);
        setPriority(Math.max(Thread.MIN_PRIORITY, Math.min(Thread.MAX_PRIORITY, priority)));
    }
}
