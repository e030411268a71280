/*
 * Runs the download runtime as a service that is both started and bound. onCreate builds a
 * DownloadDispatcher, two HandlerThreads and the binder. onBind starts the service and then
 * returns the binder. onStartCommand turns intent extras into handler messages: flags 2, 3, 4, 5,
 * 8 and 9 go to the user handler, which targets the dispatcher, and any other flag goes to the
 * runtime handler, which targets the auto-update scheduler. The handlers and binder are lateinit,
 * so onCreate must run before either entry point; onDestroy tears down the remote link, the
 * binding, the threads and the receiver in turn.
 */
package com.talvono.appstore.download.service

import android.app.Service
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.HandlerThread
import android.os.IBinder
import android.os.RemoteException
import androidx.activity.PostedTask
import com.talvono.appstore.corelib.receiver.SelfUpdateInstallReceiver
import com.talvono.appstore.corelib.utils.ThreadUtils
import com.talvono.appstore.network.data.LinkedAppInfoBean
import app.appupdate.adapter.AppLifecycleManager
import app.callbacks.DownloadServiceConnection as RemoteServiceConnection
import app.download4.DownloadDispatcher
import app.download4.DownloadServiceStub
import app.galletix.DispatchHandler
import app.dispatch.MultiTypeDispatcher
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import app.download.DownloadRunnable
import logging.Logger
import download.DownloadTaskManager
import app.network.NetworkState
import app.download6.DownloadQueue
import app.cache.DownloadTask
import app.update2.AppUpdateManager

class RuntimeService : Service() {

    /**
     * Set once in onCreate. The user handler targets it, and it holds that handler in util, so the
     * two refer to each other.
     */
    lateinit var dispatcher: DownloadDispatcher

    /**
     * Returned from every onBind. Its handler is userHandler, so binder requests are handled on
     * UserHandleThread.
     */
    private lateinit var binder: DownloadServiceStub

    /**
     * Started in onCreate because a HandlerThread's looper exists only after start; both threads
     * are quit in onDestroy.
     */
    private lateinit var userHandlerThread: HandlerThread

    private lateinit var runtimeHandlerThread: HandlerThread

    lateinit var userHandler: DispatchHandler

    /**
     * Receives every event flag that onStartCommand does not match explicitly.
     */
    lateinit var runtimeHandler: DispatchHandler

    /**
     * A single instance, so onDestroy unregisters the same object that onCreate registered.
     */
    private val selfUpdateReceiver = SelfUpdateInstallReceiver()

    override fun onBind(intent: Intent?): IBinder? {
        // Starting itself keeps the service alive after clients unbind. Any exception from the
        // start call is swallowed, so the binder is still returned.
        runCatching {
            val iRuntime = Intent(this, RuntimeService::class.java)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                retrofit2.Api26Helper.startForegroundService(this, iRuntime)
            } else {
                startService(iRuntime)
            }
        }
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        Logger.info("RuntimeService : RuntimeService onCreate")
        val networkAvailable = NetworkState.available
        val context = applicationContext
        // Starts the dispatcher disconnected and unstarted, with an empty pending list, a retry
        // count of -1 and an empty concurrent task map. onDestroy later unbinds the connection
        // created here.
        val downloadDispatcher = DownloadDispatcher()
        downloadDispatcher.isConnected = false
        downloadDispatcher.pendingTasks = ArrayList()
        downloadDispatcher.mRetryCount = -1
        downloadDispatcher.connection = RemoteServiceConnection(downloadDispatcher, 1)
        downloadDispatcher.started = false
        downloadDispatcher.context = context
        downloadDispatcher.dataHolder = DownloadTaskManager.getInstance()
        downloadDispatcher.taskMap = ConcurrentHashMap()
        dispatcher = downloadDispatcher
        userHandlerThread = HandlerThread("UserHandleThread").apply {
            start()
        }
        userHandler = DispatchHandler(userHandlerThread.looper, 2).apply {
            target = dispatcher
        }
        // attachInterface makes queryLocalInterface return this stub for the descriptor, so
        // callers in the same process get the object directly.
        binder = DownloadServiceStub().apply {
            attachInterface(this, "com.talvono.appstore.download.service.IDownloadService")
            handler = userHandler
            messengerHolder = MultiTypeDispatcher.getInstance()
        }
        runtimeHandlerThread = HandlerThread("RuntimeHandleThread").apply {
            start()
        }
        runtimeHandler = DispatchHandler(runtimeHandlerThread.looper, 1).apply {
            target = AppUpdateManager.getInstance().autoUpdateScheduler
        }
        dispatcher.util = userHandler
        // Queued on UserHandleThread, so it runs off the main thread, after the dispatcher and
        // binder are wired.
        userHandler.post(DownloadRunnable(dispatcher.connection, 13))

        val intentFilter = IntentFilter().apply {
            addAction(Intent.ACTION_SCREEN_ON)
        }
        // From API 33 the receiver is registered through a helper that marks it exported; older
        // versions use the plain call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            retrofit2.Api26Helper.registerExportedReceiver(this, selfUpdateReceiver, intentFilter)
        } else {
            registerReceiver(selfUpdateReceiver, intentFilter)
        }
        // Published only after the handlers, binder and receiver exist.
        instance = WeakReference(this)
        // The notification is shown only when a download queue exists; onStartCommand makes the
        // same check.
        if (DownloadQueue.getInstance() != null) {
            DownloadQueue.showForegroundNotification(this)
        }
        AppLifecycleManager.getInstance().onServiceCreated()
    }

    override fun onDestroy() {
        val downloadDispatcher = dispatcher
        val remoteService = downloadDispatcher.service
        // The death recipient is unlinked only when both the remote service and installer are set.
        if (remoteService != null && downloadDispatcher.installer != null) {
            remoteService.asBinder().unlinkToDeath(downloadDispatcher.installer!!, 0)
        }
        // A RemoteException here is logged and teardown continues.
        try {
            val service = downloadDispatcher.service
            service?.unregisterCallback(downloadDispatcher.reporter)
        } catch (e: RemoteException) {
            Logger.error("DownloadDispatcher : ", "unregist fail")
        }
        try {
            // unbindService throws if the connection was never bound; any exception is ignored so
            // the threads and receiver are still released.
            downloadDispatcher.context!!.unbindService(downloadDispatcher.connection!!)
        } catch (e: Exception) {
        }
        // quit() discards messages still queued on each looper.
        userHandlerThread.quit()
        runtimeHandlerThread.quit()
        unregisterReceiver(selfUpdateReceiver)
        // Cleared so getInstance returns null once the service is destroyed.
        instance = null
        Logger.info("RuntimeService : RuntimeService onDestroy")
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Logger.debug("RuntimeService : ", "onStartCommand...")
        if (DownloadQueue.getInstance() != null) {
            DownloadQueue.showForegroundNotification(this)
        }
        // START_STICKY restarts can deliver a null intent, which skips event handling but still
        // reaches the delayed post.
        if (intent != null) {
            try {
                // -1 means no event. The message is obtained from userHandler even when it is
                // later sent through runtimeHandler.
                val eventFlag = intent.getIntExtra("extraEventKey", -1)
                Logger.debug("RuntimeService : ", "onStartCommand  eventFlag is : $eventFlag")
                if (eventFlag != -1) {
                    val msg = userHandler.obtainMessage()
                    msg.what = eventFlag
                    when (eventFlag) {
                        2 -> {
                            val appInfo = intent.getParcelableExtra<LinkedAppInfoBean>("key_linked_app_info")
                            // Encoded into arg1: key_f_download true gives 1, absent or false
                            // gives 0.
                            val isForegroundDownload = if (intent.getBooleanExtra("key_f_download", false)) 1 else 0
                            val sceneId = intent.getStringExtra("eventKeytScene")
                            if (appInfo != null) {
                                val task = DownloadTaskManager.getInstance()
                                    .addTask(DownloadTask(appInfo, sceneId), isForegroundDownload != 0)
                                if (task == null) {
                                    // Returns before the delayed post below when the manager
                                    // rejects the task.
                                    return START_STICKY
                                }
                                msg.arg1 = isForegroundDownload
                                msg.obj = task
                                userHandler.sendMessage(msg)
                            }
                        }

                        3,
                        4 -> {
                            // The key is "<package>_<versionCode>", e.g. "com.example_120"; a
                            // missing version code gives "_0". A missing package name throws and
                            // is caught below.
                            val packageName: String = intent.getStringExtra("eventKeyPkgName")!!
                            val k = packageName + "_" + intent.getLongExtra("eventKeyVerCode", 0L)
                            val task = DownloadTaskManager.getInstance().getTaskByKey(k)
                            if (task != null) {
                                msg.obj = task
                                userHandler.sendMessage(msg)
                            }
                        }

                        8 -> {
                            // The package name may be null; it is sent as-is.
                            msg.obj = intent.getStringExtra("eventKeyPkgName")
                            userHandler.sendMessage(msg)
                        }

                        9 -> {
                            // Sends a fresh empty message with what 9 instead of msg.
                            userHandler.sendEmptyMessage(9)
                        }

                        5 -> {
                            val isNoti = intent.getBooleanExtra("key_f_download", false)
                            // The boolean is boxed into obj.
                            val regobj = userHandler.obtainMessage(5, isNoti)
                            userHandler.sendMessage(regobj)
                        }

                        else -> {
                            // Handler sets the target on enqueue, so this message reaches
                            // runtimeHandler despite where it was obtained.
                            runtimeHandler.sendMessage(msg)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.debug("RuntimeService : ", "onStartCommand Exception = " + e.message)
            }
        }
        // Posted 100 ms later on the main thread on every path except the rejected-task return.
        ThreadUtils.getMainHandler().postDelayed(PostedTask(this, 13), 100L)
        return START_STICKY
    }

    companion object {
        /**
         * Weak, so the static field does not keep a destroyed service alive.
         */
        private var instance: WeakReference<RuntimeService>? = null

        @JvmStatic
        fun getInstance(): RuntimeService? {
            return instance?.get()
        }
    }
}
