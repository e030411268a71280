package com.talvono.appstore.corelib.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class ThreadUtils {

    // 静态标记对象，用于同步锁定
    public static final Object lock = new Object();

    // 静态 Handler 实例，用于主线程回调
    public static Handler mainHandler;

    // 获取主线程 Handler
    public static Handler getMainHandler() {
        // Created on first use and bound to the main looper. Callbacks posted to it run on the UI
        // thread, whichever thread calls this.
        if (mainHandler == null) {
            synchronized (lock) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mainHandler;
    }

    public static Handler backgroundHandler;

    public static HandlerThread handlerThread;

    // 创建一个 ThreadPoolExecutor，并设置其 corePoolSize 为 3
    public static final ThreadPoolExecutor executor;

    static {
        executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.SECONDS, new LinkedBlockingQueue());
        // The JVM's executor refuses a core size above the maximum, which Android's tolerates.
        executor.setMaximumPoolSize(3);
        executor.setCorePoolSize(3);
    }

}
