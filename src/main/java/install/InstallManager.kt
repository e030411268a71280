package install

import logging.Logger
import app.dispatch.MultiTypeDispatcher
import app.cache.DownloadTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import download.DownloadTaskManager

object InstallManager {
    val logger = DownloadTaskManager.getInstance()
    /**
     * A capacity of Int.MAX_VALUE makes the buffer unlimited, so trySend never fails for lack of
     * room.
     */
    val eventChannel = Channel<Job>(Int.MAX_VALUE)

    init {
        // The single consumer starts on first access to this object and drains the channel
        // serially.
        GlobalScope.launch { consumeInstallEvents(eventChannel) }
    }

    /**
     * Posts an installation event for a given download task.
     *
     * @param eventInfo the download task for which to post the installation event.
     */
    fun postInstallEvent(eventInfo: DownloadTask) {
        Logger.log("Install", "Lumo----------------安装中。。。。。")
        // Prechecks run on IO because they do package lookups and storage queries.
        GlobalScope.launch(Dispatchers.IO) { precheckInstall(eventInfo) }
    }
}
