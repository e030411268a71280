package install

import app.cache.DownloadTask
import com.talvono.appstore.R
import com.talvono.appstore.corelib.utils.CommonUtils
import logging.Logger

/**
 * Tells the user that the task cannot be installed for lack of free storage. Runs on the main
 * thread.
 */
internal fun notifyLowStorage(task: DownloadTask) {
    Logger.log("Install", "not enough storage to install ${task.packageName}")
    CommonUtils.showToastRes(R.string.zy_str_install_fail_space_full)
}
