/*
 * Pairs a download record with a resumable flag under a DownloadEvent type.
 */
package download.event

import app.task.DownloadEvent
import com.talvono.appstore.download.service.DownloadInfoBean

class DownloadInfoEvent(
    type: Int,
    val downloadInfo: DownloadInfoBean,
    val resumable: Boolean
) : DownloadEvent(type)
