package com.google.android.datatransport.runtime.scheduling.jobscheduling

import com.talvono.appstore.R
import com.talvono.appstore.corelib.utils.CommonUtils

/**
 * The app's kind-switched main-thread Runnable (not the library class). Kind 1 runs when the
 * market's own update is installed silently: it tells the user the install is under way.
 */
class InstallingTipRunnable(@JvmField val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            1 -> CommonUtils.showToastRes(R.string.zy_download_installingtip)
            else -> {
            }
        }
    }
}
