package result

import app.install2.InstallStatus

/**
 * The outcome of one install session. sessionId is -1 when the result does not come from a
 * session the installer knows.
 */
class InstallResult(
    @JvmField val sessionId: Int,
    @JvmField val packageName: String,
    @JvmField val status: InstallStatus,
    @JvmField val message: String
) {
    override fun toString(): String =
        "InstallResult(sessionId=$sessionId, packageName=$packageName, status=$status, message=$message)"
}
