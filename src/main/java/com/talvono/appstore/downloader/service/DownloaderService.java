/*
 * Bound Android service that hosts the downloader. onCreate builds a worker pool and gets the
 * shared manager handler, then creates or reuses the process-wide DownloadScheduler singleton and
 * hands it both handlers plus a reference to this service. Clients bind to receive a
 * DownloadBinderStub that wraps this service. onDestroy unlinks the remote listener's death
 * recipient, shuts down the pool, detaches the scheduler and kills the registered callbacks.
 */
package com.talvono.appstore.downloader.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteCallbackList;

import app.dispatch2.MultiHandler;
import app.download.DownloadConstants;
import app.download.DownloadScheduler;
import app.download.ipc.DownloadCallback;
import app.download.ipc2.BinderDeathRecipient;
import app.download.ipc2.DownloadBinderStub;
import app.download.task.NamedThreadFactory;

import java.util.LinkedList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DownloaderService extends Service {

    /**
     * Holds remote DownloadCallback subscribers; kill() in onDestroy unregisters every one.
     */
    public final RemoteCallbackList<DownloadCallback> callbackList = new RemoteCallbackList<>();

    public DownloadScheduler config;
    public MultiHandler executor;
    public MultiHandler manager;

    public DownloadCallback remoteListener = null;
    public BinderDeathRecipient deathRecipient;

    @Override
    public final IBinder onBind(Intent intent) {
        // Each bind returns a new stub that holds this service.
        return new DownloadBinderStub(this);
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        // 初始化线程池和回调管理器
        MultiHandler dispatcher = new MultiHandler(4);
        NamedThreadFactory threadFactory = new NamedThreadFactory();
        threadFactory.threadCount = 0;
        threadFactory.namePrefix = "downloader";
        // With a SynchronousQueue, each task is handed straight to a thread, and a new thread is
        // created if none is idle, up to Integer.MAX_VALUE. Four core threads stay alive, extra
        // ones exit after 40 idle seconds, and DiscardPolicy silently drops tasks rejected after
        // shutdown.
        dispatcher.target = new ThreadPoolExecutor(4, Integer.MAX_VALUE, 40L, TimeUnit.SECONDS, new SynchronousQueue<Runnable>(), threadFactory, new ThreadPoolExecutor.DiscardPolicy());
        executor = dispatcher;
        manager = MultiHandler.getInstance(getApplicationContext());

        // 初始化Downloader
        Context applicationContext = getApplicationContext();
        // Double-checked creation: only the first service instance in the process builds the
        // scheduler, limited to 2 tasks with retry off, and later instances reuse it.
        if (DownloadScheduler.instance == null) {
            synchronized (DownloadScheduler.class) {
                if (DownloadScheduler.instance == null) {
                    DownloadScheduler scheduler = new DownloadScheduler();
                    scheduler.maxTaskCount = 2;
                    scheduler.retryEnabled = false;
                    scheduler.context = applicationContext;
                    scheduler.taskMap = new ConcurrentHashMap<>();
                    scheduler.waitingQueue = new LinkedList<>();
                    DownloadScheduler.instance = scheduler;
                }
            }
        }
        config = DownloadScheduler.instance;

        // 将管理器、服务和线程池交给Downloader
        config.mainCallback = manager;
        config.downloaderService = this;
        config.backupCallback = executor;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String downloadpath = intent.getStringExtra("download_path");

            int defaultValue = DownloadConstants.defaultValue;
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // 清理监听器
        if (remoteListener != null) {
            try {
                remoteListener.asBinder().unlinkToDeath(deathRecipient, 0);
            } catch (Throwable ignored) {
            }
            remoteListener = null;
        }
        // 关闭线程池
        try {
            ((ThreadPoolExecutor) executor.target).shutdown();
        } catch (Throwable ignored) {
        }
        // 解除Downloader对本服务和线程池的引用
        if (config != null && config.downloaderService == this) {
            config.downloaderService = null;
            config.backupCallback = null;
        }
        // 清理所有订阅者
        callbackList.kill();
    }


}
