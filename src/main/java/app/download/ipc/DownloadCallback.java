/*
 * Receiver contract for download events sent over a binder: an integer state code and a transfer
 * model.
 */
package app.download.ipc;

import android.os.IInterface;
import android.os.RemoteException;

import com.talvono.appstore.downloader.model.DownloadTransferModel;

public interface DownloadCallback extends IInterface {
    void onStateChanged(int i) throws RemoteException;

    void onTransfer(DownloadTransferModel model) throws RemoteException;
}
