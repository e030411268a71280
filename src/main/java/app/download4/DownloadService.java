/*
 * Binder interface of the remote download service, each call able to throw RemoteException;
 * DownloadServiceProxy implements it by sending transactions.
 */
package app.download4;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.talvono.appstore.download.service.DownloadInfoBean;

public interface DownloadService extends IInterface {
    void deleteTask(String str) throws RemoteException;

    void registerCallback(IBinder iBinder) throws RemoteException;

    void removeTask(String str) throws RemoteException;

    void setTaskState(int i, String str) throws RemoteException;

    void updateDownload(int i, DownloadInfoBean downloadInfoBean) throws RemoteException;
}
