package app.download.event

import app.task.DownloadEvent

/**
 * Posted when the delete dialog has no single task: the download list clears all its downloads.
 * The type is passed on to DownloadEvent as given.
 */
class DownloadPauseEvent(type: Int) : DownloadEvent(type)
