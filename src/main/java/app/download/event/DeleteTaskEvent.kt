/*
 * Download event naming one task to delete; it passes a fixed 0 to DownloadEvent.
 */
package app.download.event

import app.task.DownloadEvent

class DeleteTaskEvent(val taskId: String) : DownloadEvent(0)
