/*
 * Checks every file of a download request concurrently with checkDownloadInfo, adding one async
 * child per file to the caller's list, then waits for all of them. If every result is true the
 * install action runs; the first false runs the failure action instead. hideDialogAction is called
 * after each outcome. When a check throws, only hideDialogAction runs.
 */
package download

import app.download4.InstallAfterVerifyTask
import app.download4.VerifyFailedTask
import logging.Logger
import app.search.ViewModelLambda
import com.talvono.appstore.downloader.model.DownloadRequest
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

suspend fun CoroutineScope.urlCheckJob(
    task: DownloadRequest,
    list: ArrayList<Deferred<Boolean>>,
    downloadSuccessAction: InstallAfterVerifyTask,
    hideDialogAction: ViewModelLambda,
    downloadFailAction: VerifyFailedTask,
) {
    val checkList = try {
        for (info in task.downloadFileList) {
            // The caller's list is awaited as a whole, so any Deferreds it already held before
            // this call are awaited and checked too.
            list.add(async(EmptyCoroutineContext) {
                checkDownloadInfo(info)
            })
        }
        list.awaitAll()
    } catch (e: Exception) {
        Logger.v("CheckURL", "CheckURL Error")
        e.printStackTrace()
        hideDialogAction.invoke()
        return
    }
    try {
        for (result in checkList) {
            if (!result) {
                Logger.v("CheckURL", "CheckURL Error")
                downloadFailAction.invoke()
                hideDialogAction.invoke()
                return
            }
        }
        Logger.v("CheckURL", "${checkList.size}条数据校验完成")
        downloadSuccessAction.invoke()
        hideDialogAction.invoke()
    } catch (e: Exception) {
        Logger.v("CheckURL", "CheckURL Error")
        e.printStackTrace()
        hideDialogAction.invoke()
    }
}
