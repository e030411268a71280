package tasks

import com.talvono.appstore.R
import com.talvono.appstore.corelib.utils.CommonUtils

/**
 * A notice run on the main thread; kind 4 tells the user the app is already installing.
 */
class MainThreadTask(private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            4 -> CommonUtils.showToastRes(R.string.zy_download_installingtip)
        }
    }
}
