/*
 * Creates WorkerThread instances named from namePrefix plus a counter. Each new thread is named
 * with the counter's current value, and the counter then goes up by one, so a counter at 0 gives
 * "prefix-thread-0" first.
 */
package app.download.task;

import com.blankj.utilcode.util.WorkerThread;

import java.util.concurrent.ThreadFactory;

/**
 * Description: 自定义的线程工厂
 */
public final class NamedThreadFactory implements ThreadFactory {
    public String namePrefix;
    public int threadCount;

    @Override
    public final Thread newThread(Runnable runnable) {
        WorkerThread thread = new WorkerThread(runnable, namePrefix + "-thread-" + threadCount, 1);

        threadCount += 1;
        return thread;
    }
}
