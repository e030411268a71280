/*
 * A Binder stub that reads remote transactions and turns them into download work. onTransact reads
 * each call's arguments from the parcel in the client's write order, calls the matching method and
 * writes the reply. removeTask, deleteTask and setTaskState post Messages to handler, while
 * updateDownload records the request in DownloadTaskManager's maps and starts verification.
 * registerCallback stores a Messenger for the client in messengerHolder. Both lateinit fields must
 * be set before the first transaction arrives, or reading them throws.
 */
package app.download4

import android.os.IBinder
import android.os.RemoteException
import android.text.TextUtils
import app.galletix.DispatchHandler
import app.appupdate.adapter.DownloadCheckAction
import app.dispatch.MultiTypeDispatcher
import app.livebus.LiveBus
import logging.Logger
import app.card.BigCardExposeAction as PreprocessFailAction
import com.talvono.appstore.corelib.base.api.IApp
import com.talvono.appstore.download.service.RuntimeService
import download.DownloadTaskManager
import download.dynamicSplitsLoader
import kotlinx.coroutines.LaunchHelper
import kotlinx.coroutines.GlobalScope

class DownloadServiceStub : android.os.Binder(), app.download4.DownloadService {
    /**
     * Each Message posted here carries the task in obj and a what code: 2 for setTaskState, 3 for
     * removeTask and 4 for deleteTask.
     */
    lateinit var handler: DispatchHandler
    /**
     * Holds the client's Messenger as its target; registerCallback replaces it on every call.
     */
    lateinit var messengerHolder: MultiTypeDispatcher

    override fun registerCallback(iBinder: IBinder?) {
        Logger.info("RuntimeStub", "" + iBinder)
        val dispatcher = messengerHolder
        // A null binder unregisters the client by clearing the target instead of wrapping null.
        if (iBinder == null) {
            dispatcher.target = null
            return
        }
        dispatcher.target = android.os.Messenger(iBinder)
    }

    override fun removeTask(downloadKey: String?) {
        val obtainMessage = handler.obtainMessage()
        obtainMessage.what = 3
        // obj is null when no task matches the key, and the message is still sent.
        obtainMessage.obj = DownloadTaskManager.getInstance().getTaskByKey(downloadKey)
        handler.sendMessage(obtainMessage)
    }

    override fun setTaskState(state: Int, appPackageName: String?) {
        var downloadTask: app.cache.DownloadTask?
        try {
            val obtainMessage = handler.obtainMessage()
            obtainMessage.what = 2
            downloadTask = DownloadTaskManager.getInstance().getTaskByKey(appPackageName)
            // State 1 calls addTask with true and any other state passes false, while the raw
            // state still travels in arg1.
            obtainMessage.obj = DownloadTaskManager.getInstance().addTask(downloadTask, state == 1)
            obtainMessage.arg1 = state
            handler.sendMessage(obtainMessage)
        } catch (e: Exception) {
            Logger.info("RuntimeStub", "setTaskState error for " + appPackageName + ": " + e)
        }
    }

    override fun asBinder(): android.os.IBinder {
        return this
    }

    override fun updateDownload(mode: Int, downloadRequest: com.talvono.appstore.download.service.DownloadInfoBean?) {
        val executeAfterVerify = InstallAfterVerifyTask(this, downloadRequest!!, mode)
        val executeVerifyFailed = VerifyFailedTask()
        // The request is stored under its package name before verification starts, so both maps
        // list it while checking runs.
        DownloadTaskManager.getInstance().allDownloadPreprocessing.put(downloadRequest.getIAppPackageName(), downloadRequest!!)
        DownloadTaskManager.getInstance().downloadingMap[downloadRequest.getIAppPackageName()] = downloadRequest.toEntity()
        LiveBus.post(downloadRequest, "APP_CHECK_REFRESH")
        Logger.debug("DownLoadPreprocessing", "------------------------")
        // InstallAfterVerifyTask runs when the check passes and VerifyFailedTask when it fails;
        // mode is passed only to the former.
        val checkRequest = DownloadCheckAction(downloadRequest!!, 2, executeAfterVerify, executeVerifyFailed)
        val splitsPath = PreprocessFailAction(downloadRequest!!, executeVerifyFailed, 2)
        // Only APTOIDE requests with a non-empty MD5 go through dynamicSplitsLoader, on a
        // GlobalScope coroutine that is handed both actions; all other requests run the check at
        // once on the calling binder thread.
        if (downloadRequest!!.getIAppSource() == IApp.AppSource.APTOIDE && !TextUtils.isEmpty(downloadRequest!!.getIAppFileMd5())) {
            val loadSplits: suspend (Any?) -> Unit = { dynamicSplitsLoader(downloadRequest, checkRequest, splitsPath) }
            LaunchHelper.launch(GlobalScope, null, 0, loadSplits, 3)
        } else {
            checkRequest()
        }
    }

    override fun deleteTask(downloadKey: String?) {
        val obtainMessage = handler.obtainMessage()
        obtainMessage.what = 4
        obtainMessage.obj = DownloadTaskManager.getInstance().getTaskByKey(downloadKey)
        handler.sendMessage(obtainMessage)
    }

    @Throws(RemoteException::class)
    public override fun onTransact(i: Int, parcel: android.os.Parcel, parcel2: android.os.Parcel?, i2: Int): Boolean {
        // Calls in this range must carry the interface token, and enforceInterface throws if it
        // differs.
        if (i >= 1 && i <= 16777215) {
            parcel!!.enforceInterface("com.talvono.appstore.download.service.IDownloadService")
        }
        // This code is answered only with the interface descriptor string.
        if (i != 1598968902) {
            when (i) {
                1 -> {
                    registerCallback(parcel!!.readStrongBinder())
                    parcel2!!.writeNoException()
                    return true
                }
                2 -> {
                    // Arguments are read in the client's write order: a presence int, the bean
                    // only if that int is non-zero, then the mode int.
                    val downloadInfoBean = if (0 != parcel!!.readInt()) com.talvono.appstore.download.service.DownloadInfoBean.CREATOR.createFromParcel(parcel) as com.talvono.appstore.download.service.DownloadInfoBean else null
                    updateDownload(parcel!!.readInt(), downloadInfoBean)
                    parcel2!!.writeNoException()
                    // The reply writes 1 as a presence flag and then the bean, so the client reads
                    // it back the same way.
                    parcel2!!.writeInt(1)
                    downloadInfoBean!!.writeToParcel(parcel2, 1)
                    return true
                }
                3 -> {
                    val readString = parcel!!.readString()
                    setTaskState(parcel.readInt(), readString)
                    parcel2!!.writeNoException()
                    return true
                }
                4 -> {
                    // Transaction codes differ from message codes: transaction 4 calls removeTask,
                    // which posts what 3, and transaction 5 calls deleteTask, which posts what 4.
                    removeTask(parcel!!.readString())
                    parcel2!!.writeNoException()
                    return true
                }
                5 -> {
                    deleteTask(parcel!!.readString())
                    parcel2!!.writeNoException()
                    return true
                }
                6 -> {
                    val service = RuntimeService.getInstance()
                    var size = 0
                    if (service != null) {
                        // The reply is 0 when there is no service instance or its taskMap is null.
                        size = service.dispatcher.taskMap?.size ?: 0
                    }
                    parcel2!!.writeNoException()
                    parcel2!!.writeInt(size)
                    return true
                }
                7 -> {
                    val readString3 = parcel!!.readString()
                    val downloadTask = DownloadTaskManager.getInstance().getTaskByKey(readString3)
                    // The reply is -1 when no task matches the key.
                    val year = downloadTask?.status ?: -1
                    parcel2!!.writeNoException()
                    parcel2!!.writeInt(year)
                    return true
                }
                else -> return super.onTransact(i, parcel, parcel2, i2)
            }
        } else {
            parcel2!!.writeString("com.talvono.appstore.download.service.IDownloadService")
            return true
        }
    }

    companion object {
        const val defaultValue = 0
    }
}
