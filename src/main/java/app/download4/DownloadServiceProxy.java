/*
 * Client-side proxy that sends each DownloadService call to remote over Binder. Every method
 * obtains a request and a reply Parcel, writes the service's interface token and the arguments,
 * and makes a blocking transact with a fixed code: 1 registerCallback, 2 updateDownload, 3
 * setTaskState, 4 removeTask, 5 deleteTask. readException then rethrows any exception the service
 * wrote. remote has no constructor and must be assigned before the first call.
 */
package app.download4;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.talvono.appstore.download.service.DownloadInfoBean;

public final class DownloadServiceProxy implements DownloadService {
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final void deleteTask(String taskKey) throws RemoteException {
        Parcel pool = Parcel.obtain();
        Parcel pool2 = Parcel.obtain();
        try {
            pool.writeInterfaceToken("com.talvono.appstore.download.service.IDownloadService");
            pool.writeString(taskKey);
            this.remote.transact(5, pool, pool2, 0);
            pool2.readException();
        } finally {
            // Recycling in finally returns both parcels to the pool even when transact or
            // readException throws.
            pool2.recycle();
            pool.recycle();
        }
    }

    @Override
    public final void registerCallback(IBinder callback) throws RemoteException {
        Parcel pool = Parcel.obtain();
        Parcel pool2 = Parcel.obtain();
        try {
            pool.writeInterfaceToken("com.talvono.appstore.download.service.IDownloadService");
            pool.writeStrongBinder(callback);
            this.remote.transact(1, pool, pool2, 0);
            pool2.readException();
        } finally {
            pool2.recycle();
            pool.recycle();
        }
    }

    @Override
    public final void removeTask(String taskKey) throws RemoteException {
        Parcel pool = Parcel.obtain();
        Parcel pool2 = Parcel.obtain();
        try {
            pool.writeInterfaceToken("com.talvono.appstore.download.service.IDownloadService");
            pool.writeString(taskKey);
            this.remote.transact(4, pool, pool2, 0);
            pool2.readException();
        } finally {
            pool2.recycle();
            pool.recycle();
        }
    }

    @Override
    public final void setTaskState(int state, String taskKey) throws RemoteException {
        Parcel pool = Parcel.obtain();
        Parcel pool2 = Parcel.obtain();
        try {
            pool.writeInterfaceToken("com.talvono.appstore.download.service.IDownloadService");
            // The key is written before the state, the reverse of the parameter order, so the
            // service must read them in this order.
            pool.writeString(taskKey);
            pool.writeInt(state);
            this.remote.transact(3, pool, pool2, 0);
            pool2.readException();
        } finally {
            pool2.recycle();
            pool.recycle();
        }
    }

    @Override
    public final void updateDownload(int state, DownloadInfoBean downloadInfoBean) throws RemoteException {
        Parcel pool = Parcel.obtain();
        Parcel pool2 = Parcel.obtain();
        try {
            pool.writeInterfaceToken("com.talvono.appstore.download.service.IDownloadService");
            // A leading 1 or 0 tells the service whether a bean follows; a null bean sends just 0
            // and then the state.
            if (downloadInfoBean != null) {
                pool.writeInt(1);
                downloadInfoBean.writeToParcel(pool, 0);
            } else {
                pool.writeInt(0);
            }
            pool.writeInt(state);
            this.remote.transact(2, pool, pool2, 0);
            pool2.readException();
            // A nonzero reply flag means the service sent the bean back, and its contents
            // overwrite the caller's object in place.
            if (pool2.readInt() != 0) {
                downloadInfoBean.readFromParcel(pool2);
            }
        } finally {
            pool2.recycle();
            pool.recycle();
        }
    }
}
