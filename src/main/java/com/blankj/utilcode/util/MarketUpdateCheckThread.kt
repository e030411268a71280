package com.blankj.utilcode.util

import app.download2.SelfUpdateManager

/**
 * The app's own thread (not a utilcode class) that asks the server whether a newer version of the
 * store is out.
 */
class MarketUpdateCheckThread : Thread("MarketUpdateCheck") {
    override fun run() {
        SelfUpdateManager.requestSelfUpdate("local.update")
    }
}
