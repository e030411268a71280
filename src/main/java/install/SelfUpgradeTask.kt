package install

import app.download6.DownloadQueue
import logging.Logger

/**
 * Runs on the main thread before the store installs a new version of itself: the installer
 * replaces the running process, so the store's own notifications are cleared first.
 */
object SelfUpgradeTask {
    @JvmStatic
    fun run() {
        Logger.log("Install", "self upgrade: clearing the store's notifications before the install")
        DownloadQueue.getInstance().cancelAllNotifications()
    }
}
