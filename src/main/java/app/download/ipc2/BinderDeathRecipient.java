/*
 * Reacts to the death of a remote binder, with type choosing which owner to clean up. Type 0
 * treats target as a DownloaderService and drops its registered remote listener. Any other type
 * treats target as a DownloadServiceConnection: it clears the dispatcher's service and connected
 * flag, logs, and asks the dispatcher to bind again.
 */
package app.download.ipc2;

import android.os.IBinder;

import app.download4.DownloadDispatcher;
import app.callbacks.DownloadServiceConnection;
import com.talvono.appstore.downloader.service.DownloaderService;

import logging.Logger;

public final class BinderDeathRecipient implements IBinder.DeathRecipient {

    public final int type;
    public final Object target;

    public BinderDeathRecipient(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void binderDied() {

        switch (type) {
            case 0:
                DownloaderService service = (DownloaderService) target;
                // The null check makes a death after unregisterCallback, which already nulls
                // remoteListener, a no-op.
                if (service.remoteListener != null) {
                    service.callbackList.unregister(service.remoteListener);
                    service.remoteListener = null;
                }
                break;
            default:
                DownloadServiceConnection connection = (DownloadServiceConnection) target;
                DownloadDispatcher dispatcher = (DownloadDispatcher) connection.target;
                // The service and connected flag are cleared before reBindRemote, so the
                // dispatcher starts the rebind from a disconnected state.
                dispatcher.service = null;
                dispatcher.isConnected = false;
                Logger.warn("DownloadDispatcher : binderDied mRemoteBinded = false");
                dispatcher = (DownloadDispatcher) connection.target;
                dispatcher.reBindRemote();
        }

    }
}
