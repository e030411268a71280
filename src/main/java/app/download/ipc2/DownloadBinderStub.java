/*
 * Server side of the download IPC interface. onTransact decodes each incoming call by its code and
 * routes it to a method on this object, which either acts at once or posts a runnable to the
 * Dispatcher. Posted operations return before their work runs and write no reply; getTaskStatus,
 * registerCallback and unregisterCallback answer with an int. All state comes from the wrapped
 * DownloaderService: its config scheduler holds the tasks, and its remoteListener, deathRecipient
 * and callbackList track the client callback.
 */
package app.download.ipc2;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Process;
import android.os.RemoteException;

import app.appupdate.adapter.TaskRunnable;

import app.download.DownloadRunnable;
import app.download.DownloadScheduler;
import app.download.ipc.DownloadCallback;
import app.download.ipc.DownloadCallbackProxy;
import app.download.ipc.DownloadService;
import app.download.task.SegmentedDownloadTask;
import app.download.task.Dispatcher;

import app.functions.CompatRunnable;

import com.talvono.appstore.downloader.model.DownloadRequest;
import com.talvono.appstore.downloader.service.DownloaderService;

public final class DownloadBinderStub extends Binder implements DownloadService {

    public static final int FLAG_NONE = 0;
    public final DownloaderService service;

    public DownloadBinderStub(DownloaderService service) {
        this.service = service;
        // Registering this object under the descriptor makes queryLocalInterface in the same
        // process return it directly instead of a proxy.
        attachInterface(this, "com.talvono.appstore.downloader.ipc.IDownloadIPCService");
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public void setMaxTasks(int count) {
        // AnimationRunnable type 0 changes the scheduler's maxTaskCount only when no task is
        // running and count is between 0 and 3; for example, 5 or -1 is ignored.
        Dispatcher.post(new AnimationRunnable(count, 0, this));
    }

    @Override
    public void startTask(DownloadRequest request) {
        // A null request, which onTransact produces when the leading flag is 0, is passed on
        // unchanged.
        Dispatcher.post(new TaskRunnable(this, request, 4));
    }

    @Override
    public void pauseTask(String taskId) {
        // DownloadTaskRunnable action 0 runs the scheduler's cancelTask for this id.
        Dispatcher.post(new DownloadTaskRunnable(this, taskId, 0));
    }

    @Override
    public void resumeTask(String taskId) {
        // Action 1 runs DownloadTaskRunnable.finishDownload for this id.
        Dispatcher.post(new DownloadTaskRunnable(this, taskId, 1));
    }

    @Override
    public void cancel(String taskId) {
        // Action 2 takes DownloadTaskRunnable's default branch: it stops a known task, or deletes
        // the stored partition for an id that has no task.
        Dispatcher.post(new DownloadTaskRunnable(this, taskId, 2));
    }

    @Override
    public int getTaskStatus(String taskId) {
        // Stays -1 when the id is not in the scheduler's taskMap.
        int status = -1;

        DownloaderService service = this.service;
        DownloadScheduler scheduler = service.config;
        // Locks the scheduler, the same monitor that pauseAll holds, while reading the map and the
        // task's state.
        synchronized (scheduler) {
            SegmentedDownloadTask task = (SegmentedDownloadTask) scheduler.taskMap.get(taskId);
            if (task != null) {
                status = task.state;
            }
        }

        return status;
    }

    @Override
    public void addDefaultTask(String taskId) {
        Dispatcher.post(new CompatRunnable(taskId));
    }

    @Override
    public void setPriority(int taskId, int priority) {

    }

    @Override
    public void pauseAll() {
        DownloadScheduler config = service.config;
        synchronized (config) {
            // retryEnabled acts as a latch: the first call sets it and posts DownloadRunnable type
            // 0, and while the flag stays true, later calls post nothing.
            if (!config.retryEnabled) {
                config.retryEnabled = true;
                Dispatcher.post(new DownloadRunnable(config, 0));
            }
        }
    }

    @Override
    public int registerCallback(IBinder binder) {
        try {
            // A null binder returns -1 without touching any state; a completed registration
            // returns 1.
            if (binder == null) {
                return -1;
            } else {

                DownloadCallback remoteListener;
                IInterface localInterface = binder.queryLocalInterface("com.talvono.appstore.downloader.ipc.IRemoteCallBack");
                // A same-process binder yields the local DownloadCallback itself. A binder from
                // another process yields null, so a new DownloadCallbackProxy wraps it.
                if (localInterface != null && localInterface instanceof DownloadCallback) {
                    remoteListener = (DownloadCallback) localInterface;
                } else {
                    DownloadCallbackProxy proxy = new DownloadCallbackProxy();
                    remoteListener = proxy;
                    proxy.remote = binder;
                }

                DownloaderService service = this.service;
                service.remoteListener = remoteListener;
                // One type 0 death recipient is created lazily and reused for every later
                // registration.
                if (service.deathRecipient == null) {
                    service.deathRecipient = new BinderDeathRecipient(service, 0);
                }

                remoteListener = service.remoteListener;
                BinderDeathRecipient deathRecipient = service.deathRecipient;
                // linkToDeath lets BinderDeathRecipient drop this listener if the client process
                // dies; if the binder is already dead it throws RemoteException, which the catch
                // below passes on.
                remoteListener.asBinder().linkToDeath(deathRecipient, 0);
                service.callbackList.register(service.remoteListener);

                DownloadCallback callback = service.remoteListener;
                int pid = Process.myPid();
                // Right after registering, the client is told this process's pid through
                // onStateChanged.
                callback.onStateChanged(pid);
                return 1;
            }
        } catch (Throwable thrown) {
            // sneakyThrow rethrows the original throwable unchanged, even a checked
            // RemoteException, although this method declares none.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public int unregisterCallback(IBinder binder) {
        if (binder == null) {
            return -1;
        } else {
            // Unregistering runs pauseAll before the listener is removed.
            pauseAll();

            // The listener removed from callbackList is rebuilt from the given binder the same way
            // as in registerCallback.
            IInterface inf = binder.queryLocalInterface("com.talvono.appstore.downloader.ipc.IRemoteCallBack");
            DownloadCallback remoteListener;
            if (inf != null && inf instanceof DownloadCallback) {
                remoteListener = (DownloadCallback) inf;
            } else {
                DownloadCallbackProxy callbackProxy = new DownloadCallbackProxy();
                remoteListener = callbackProxy;
                callbackProxy.remote = binder;
            }

            DownloaderService service = this.service;
            DownloadCallback callback = service.remoteListener;
            BinderDeathRecipient deathRecipient = service.deathRecipient;
            int flags = FLAG_NONE;
            // The death link is removed from the stored listener, not from the binder passed in,
            // and is skipped when no listener is stored.
            if (callback != null) {
                callback.asBinder().unlinkToDeath(deathRecipient, flags);
            }

            service.remoteListener = null;
            service.callbackList.unregister(remoteListener);
            return 1;
        }
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {

        // Codes 1 to 0xffffff are the user call range; their Parcel must start with this
        // interface's token, and enforceInterface throws SecurityException on a mismatch.
        if (code >= 0x1 && code <= 0xffffff) {
            data.enforceInterface("com.talvono.appstore.downloader.ipc.IDownloadIPCService");
        }

        int errorCode;
        switch (code) {
            case 1:
                errorCode = registerCallback(data.readStrongBinder());
                // Only calls that return a value write a reply, as writeNoException and then the
                // int, the order in which a client proxy reads them.
                reply.writeNoException();
                reply.writeInt(errorCode);
                return true;
            case 2:
                errorCode = unregisterCallback(data.readStrongBinder());
                reply.writeNoException();
                reply.writeInt(errorCode);
                return true;
            case 3:
                DownloadRequest request;
                // A leading int says whether a request follows: 0 means null; any other value
                // means the rest of the parcel is read through DownloadRequest.CREATOR.
                if (data.readInt() != 0) {
                    request = (DownloadRequest) DownloadRequest.CREATOR.createFromParcel(data);
                } else {
                    request = null;
                }

                startTask(request);
                return true;
            case 4:
                pauseTask(data.readString());
                return true;
            case 5:
                resumeTask(data.readString());
                return true;
            case 6:
                pauseAll();
                return true;
            case 7:
                cancel(data.readString());
                return true;
            case 8:
                errorCode = getTaskStatus(data.readString());
                reply.writeNoException();
                reply.writeInt(errorCode);
                return true;
            case 9:
                setMaxTasks(data.readInt());
                return true;
            case 10:
                addDefaultTask(data.readString());
                return true;
            case 11:
                int taskId = data.readInt();
                int priority = data.readInt();
                setPriority(taskId, priority);
                return true;
            // For this code, the reply is the interface descriptor string alone, with no exception
            // header.
            case 1598968902:
                reply.writeString("com.talvono.appstore.downloader.ipc.IDownloadIPCService");
                return true;
            default:
                // Codes not listed above go to Binder's own handling, which returns false for
                // codes it does not know.
                return super.onTransact(code, data, reply, flags);
        }
    }

    // Rethrows checked binder exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the throwable escapes
        // checked-exception rules; the RuntimeException return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }

}
