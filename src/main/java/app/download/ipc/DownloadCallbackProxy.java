/*
 * Client-side binder stub for DownloadCallback. Each call writes the IRemoteCallBack interface
 * token and its arguments, then sends them to remote as a one-way transaction, so the caller never
 * waits for a reply or reads one.
 */
package app.download.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.talvono.appstore.downloader.model.DownloadTransferModel;

public final class DownloadCallbackProxy implements DownloadCallback {
    /**
     * Must be assigned before any call, since every method dereferences it without a check.
     */
    public IBinder remote;

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override // app.download.ipc.DownloadCallback
    public final void onStateChanged(int i10) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("com.talvono.appstore.downloader.ipc.IRemoteCallBack");
            obtain.writeInt(i10);
            this.remote.transact(2, obtain, null, 1);
        } finally {
            obtain.recycle();
        }
    }

    @Override // app.download.ipc.DownloadCallback
    public final void onTransfer(DownloadTransferModel downloadTransferModel) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("com.talvono.appstore.downloader.ipc.IRemoteCallBack");
            // A leading 1 or 0 tells the receiver whether a model follows, so a null model is sent
            // as the 0 alone.
            if (downloadTransferModel != null) {
                obtain.writeInt(1);
                downloadTransferModel.writeToParcel(obtain, 0);
            } else {
                obtain.writeInt(0);
            }
            this.remote.transact(1, obtain, null, 1);
        } finally {
            obtain.recycle();
        }
    }
}
