package authorize

import app.task.DownloadEvent

/**
 * The answer of the first-run welcome (privacy) dialog, posted as a dialog event. Type 0: the user
 * agreed, and [isAuthorize] tells whether the authorization box was ticked; type 1: the user
 * declined.
 */
class AuthorizeEvent(type: Int, val isAuthorize: Boolean) : DownloadEvent(type)
