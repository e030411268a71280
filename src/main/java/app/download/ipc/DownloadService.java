/*
 * Binder contract for controlling downloads from another process. Tasks are addressed by string
 * keys, and callbacks are registered as raw IBinders. Three calls return an int: task status,
 * callback registration and unregistration.
 */
package app.download.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.talvono.appstore.downloader.model.DownloadRequest;

public interface DownloadService extends IInterface {
    void cancel(String str) throws RemoteException;

    void addDefaultTask(String str) throws RemoteException;

    int getTaskStatus(String str) throws RemoteException;

    void pauseAll() throws RemoteException;

    void pauseTask(String str) throws RemoteException;

    int registerCallback(IBinder iBinder);

    void resumeTask(String str) throws RemoteException;

    void setMaxTasks(int i);

    void setPriority(int position, int priority);

    void startTask(DownloadRequest request) throws RemoteException;

    int unregisterCallback(IBinder iBinder) throws RemoteException;
}
