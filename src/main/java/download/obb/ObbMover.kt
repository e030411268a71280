/*
 * Moves each .obb file from a download task's save directory into the package's obb folder on
 * external storage, reporting success as a Boolean from call().
 */
package download.obb

import android.os.Environment
import app.cache.DownloadTask
import app.download3.DownloadTaskUtils
import logging.Logger
import java.io.File
import java.util.concurrent.Callable

class ObbMover(private val task: DownloadTask, private val packageName: String) : Callable<Boolean> {

    override fun call(): Boolean {
        val savePath = DownloadTaskUtils.getSavePath(task)
        val obbDir = File(savePath)
        return try {
            // A missing save directory counts as success.
            if (obbDir.exists() && obbDir.isDirectory) {
                val listFiles = obbDir.listFiles()
                // When storage is not mounted the prefix is empty, giving the path
                // /Android/obb/<package>.
                val targetObbDirPath = (if (Environment.getExternalStorageState() == "mounted") Environment.getExternalStorageDirectory().toString() else "") +
                        "/Android/obb" +
                        "/" +
                        packageName

                for (file in listFiles) {
                    if (file.absolutePath.endsWith(".obb")) {
                        val folder = File(targetObbDirPath)
                        if (!folder.exists()) {
                            folder.mkdir()
                        }

                        val obbFilePath = targetObbDirPath + "/" + file.name
                        val f = File(obbFilePath)
                        // renameTo moves within one filesystem; the first failed move returns
                        // false, leaving files already moved in place.
                        val result = file.renameTo(f)
                        Logger.debug("PackageOperateReceiver : 移动状态: $result     移动到   ${f.absolutePath}")
                        if (!result) {
                            return false
                        }
                    }
                }
            }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }

    }

}
