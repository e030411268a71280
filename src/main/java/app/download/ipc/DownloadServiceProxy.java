/*
 * Client-side binder stub for DownloadService. Each call is written into a Parcel that starts with
 * the IDownloadIPCService interface token and is sent to remote under a fixed transaction code,
 * which the service side must match. The three calls that return an int run as blocking two-way
 * transactions and read the reply; the others are one-way and return without waiting for the
 * service. Every Parcel is recycled in a finally block, so a failed transact does not leak it.
 * Methods whose signatures lack throws RemoteException pass failures through rethrowUnchecked.
 */
package app.download.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.talvono.appstore.downloader.model.DownloadRequest;

import app.network.NetworkState;

public final class DownloadServiceProxy implements DownloadService {
    /**
     * The service binder. It must be assigned before any call, since every method dereferences it
     * without a check.
     */
    public IBinder remote;

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override // app.download.ipc.DownloadService
    public final void cancel(String str) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("com.talvono.appstore.downloader.ipc.IDownloadIPCService");
            obtain.writeString(str);
            // Flag 1 makes the call one-way: there is no reply Parcel, so exceptions thrown inside
            // the service are not seen here.
            this.remote.transact(7, obtain, null, 1);
        } finally {
            obtain.recycle();
        }
    }

    @Override // app.download.ipc.DownloadService
    public final int getTaskStatus(String str) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("com.talvono.appstore.downloader.ipc.IDownloadIPCService");
            obtain.writeString(str);
            this.remote.transact(8, obtain, obtain2, 0);
            // readException must run before readInt. It rethrows an exception the service wrote
            // into the reply, and skipping it would make readInt return the reply header instead
            // of the status.
            obtain2.readException();
            return obtain2.readInt();
        } finally {
            // The reply is recycled before the request, and both happen even when transact or
            // readException throws.
            obtain2.recycle();
            obtain.recycle();
        }
    }

    @Override // app.download.ipc.DownloadService
    public final void pauseAll() throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("com.talvono.appstore.downloader.ipc.IDownloadIPCService");
            this.remote.transact(6, obtain, null, 1);
        } finally {
            obtain.recycle();
        }
    }

    @Override // app.download.ipc.DownloadService
    public final void pauseTask(String str) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("com.talvono.appstore.downloader.ipc.IDownloadIPCService");
            obtain.writeString(str);
            this.remote.transact(4, obtain, null, 1);
        } finally {
            obtain.recycle();
        }
    }

    @Override // app.download.ipc.DownloadService
    public final int registerCallback(IBinder iBinder) {
        // The interface declares no checked exception here, so a RemoteException from transact is
        // rethrown unchecked rather than wrapped.
        try {
            Parcel obtain = Parcel.obtain();
            Parcel obtain2 = Parcel.obtain();
            try {
                obtain.writeInterfaceToken("com.talvono.appstore.downloader.ipc.IDownloadIPCService");
                // The callback travels as a strong binder reference, so the service can call back
                // through the same object later.
                obtain.writeStrongBinder(iBinder);
                this.remote.transact(1, obtain, obtain2, 0);
                obtain2.readException();
                return obtain2.readInt();
            } finally {
                obtain2.recycle();
                obtain.recycle();
            }
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    @Override // app.download.ipc.DownloadService
    public final void resumeTask(String str) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("com.talvono.appstore.downloader.ipc.IDownloadIPCService");
            obtain.writeString(str);
            this.remote.transact(5, obtain, null, 1);
        } finally {
            obtain.recycle();
        }
    }

    @Override // app.download.ipc.DownloadService
    public final void setMaxTasks(int i10) {
        try {
            Parcel obtain = Parcel.obtain();
            try {
                obtain.writeInterfaceToken("com.talvono.appstore.downloader.ipc.IDownloadIPCService");
                obtain.writeInt(i10);
                this.remote.transact(9, obtain, null, 1);
            } finally {
                obtain.recycle();
            }
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    @Override // app.download.ipc.DownloadService
    public final void startTask(DownloadRequest downloadRequest) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("com.talvono.appstore.downloader.ipc.IDownloadIPCService");
            obtain.writeInt(1);
            // The 1 marker is written whatever the argument is, so downloadRequest must not be
            // null: a null fails in writeToParcel.
            downloadRequest.writeToParcel(obtain, 0);
            this.remote.transact(3, obtain, null, 1);
        } finally {
            obtain.recycle();
        }
    }

    @Override // app.download.ipc.DownloadService
    public final int unregisterCallback(IBinder iBinder) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("com.talvono.appstore.downloader.ipc.IDownloadIPCService");
            obtain.writeStrongBinder(iBinder);
            this.remote.transact(2, obtain, obtain2, 0);
            obtain2.readException();
            return obtain2.readInt();
        } finally {
            obtain2.recycle();
            obtain.recycle();
        }
    }

    @Override // app.download.ipc.DownloadService
    public final void addDefaultTask(String str) throws RemoteException {
        // Transaction 10 carries one string, the current NetworkState.type, read at the time of
        // the call.
        String str2 = NetworkState.type;
        Parcel obtain = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("com.talvono.appstore.downloader.ipc.IDownloadIPCService");
            obtain.writeString(str2);
            this.remote.transact(10, obtain, null, 1);
        } finally {
            obtain.recycle();
        }
    }

    @Override // app.download.ipc.DownloadService
    public final void setPriority(int i10, int i11) {
        try {
            Parcel obtain = Parcel.obtain();
            try {
                obtain.writeInterfaceToken("com.talvono.appstore.downloader.ipc.IDownloadIPCService");
                obtain.writeInt(i10);
                // Position is written before priority, so the service must read the two ints in
                // that order.
                obtain.writeInt(i11);
                this.remote.transact(11, obtain, null, 1);
            } finally {
                obtain.recycle();
            }
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    // Rethrows a checked exception from a method that does not declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site and the cast is erased, so the
        // original throwable, checked or not, is thrown unchanged. The RuntimeException return
        // type only lets callers write throw, so the compiler sees that path end.
        throw (T) thrown;
    }
}
