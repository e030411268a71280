/*
 * Handles binding to one of two download services, chosen by kind: kind 0 serves a
 * BaseDownloadVBActivity bound to RuntimeService, and any other kind serves a DownloadDispatcher
 * bound to DownloaderService. On connection it turns the binder into a service interface, stores
 * it on the target and registers a callback so the service can report back. On disconnection it
 * clears the stored service, and the dispatcher also marks itself disconnected and binds again.
 * Connections from any other service class are ignored.
 */
package app.callbacks

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import android.os.IInterface
import android.os.Messenger
import android.os.RemoteException
import app.download.DownloadRunnable
import app.download.ipc2.BinderDeathRecipient
import app.download4.DownloadCallbackStub
import app.download4.DownloadDispatcher
import app.download4.DownloadService
import app.download4.DownloadServiceProxy
import app.download.ipc.DownloadServiceProxy as DownloadIPCServiceProxy
import app.download.ipc.DownloadService as IDownloadIPCService
import logging.Logger
import com.talvono.appstore.corelib.base.activity.BaseDownloadVBActivity
import com.talvono.appstore.download.service.RuntimeService
import com.talvono.appstore.downloader.service.DownloaderService

/**
 * target must be a BaseDownloadVBActivity when kind is 0 and a DownloadDispatcher otherwise; each
 * callback casts it without checking.
 */
class DownloadServiceConnection(
    @JvmField val target: Any,
    val kind: Int,
) : ServiceConnection {

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        when (kind) {
                0 -> {
                        if (name?.className == RuntimeService::class.java.name) {
                        // Use the local interface when bound in-process, otherwise wrap the binder in a proxy
                        val localInterface: IInterface? =
                            service!!.queryLocalInterface("com.talvono.appstore.download.service.IDownloadService")
                        val downloadService: DownloadService
                        if (localInterface is DownloadService) {
                            downloadService = localInterface
                        } else {
                            val proxy = DownloadServiceProxy()
                            proxy.remote = service
                            downloadService = proxy
                        }
                        val activity = target as BaseDownloadVBActivity<*>
                        activity.downloadService = downloadService
                        // The Messenger wraps the activity's handler, so messages the service
                        // sends through the registered binder arrive on that handler.
                        val messenger = Messenger(activity.handler)
                        // A failed registration is swallowed, and the views are still refreshed
                        // against the new service.
                        try {
                            activity.downloadService?.registerCallback(messenger.binder)
                        } catch (ex: RemoteException) {
                        }
                        activity.refreshDownloadViews()
                    }
                }
                else -> {
                    if (name!!.className == DownloaderService::class.java.name) {
                    val context = target as DownloadDispatcher
                    // The dispatcher is flagged connected before the death link is tried, so it
                    // stays flagged even when the link fails and a rebind starts.
                    context.isConnected = true
                    Logger.info("DownloadDispatcher : onServiceConnected mRemoteBinded = true")
                    try {
                        // One death recipient is created per dispatcher and reused on later
                        // connections.
                        if (context.installer == null) {
                            context.installer = BinderDeathRecipient(this@DownloadServiceConnection, 1)
                        }
                        // Linking to death lets the dispatcher learn when the service process
                        // dies; a RemoteException here means the binder is already gone, so a
                        // rebind is started instead.
                        service!!.linkToDeath(context.installer!!, 0)
                    } catch (e: RemoteException) {
                        context.reBindRemote()
                    }
                    // Use the local interface when bound in-process, otherwise wrap the binder in a proxy
                    val ipcService: IDownloadIPCService?
                    if (service == null) {
                        ipcService = null
                    } else {
                        val localInterface: IInterface? =
                            service.queryLocalInterface("com.talvono.appstore.downloader.ipc.IDownloadIPCService")
                        if (localInterface is IDownloadIPCService) {
                            ipcService = localInterface
                        } else {
                            val proxy = DownloadIPCServiceProxy()
                            proxy.remote = service
                            ipcService = proxy
                        }
                    }
                    context.service = ipcService
                    // The progress callback is made once and registered with each service that
                    // arrives, so the service's transfers reach the dispatcher.
                    if (context.reporter == null) {
                        context.reporter = DownloadCallbackStub(context)
                    }
                    ipcService?.registerCallback(context.reporter)
                    // A DownloadRunnable of kind 12 is posted to run 200 ms after the connection.
                    context.util!!.postDelayed(DownloadRunnable(this@DownloadServiceConnection, 12), 200L)
                }
                }
        }
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        when (kind) {
                0 -> {
                (target as BaseDownloadVBActivity<*>).downloadService = null
            }
                else -> {
                val context = target as DownloadDispatcher
                context.service = null
                context.isConnected = false
                Logger.info("DownloadDispatcher : onServiceDisconnected mRemoteBinded = false")
                // Rebinding on disconnect means a stopped or crashed service is bound again
                // without any caller asking.
                context.reBindRemote()
            }
        }
    }
}
