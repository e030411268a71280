package logging

import android.util.Log

/**
 * The app's log facade over [android.util.Log]. Every method comes in the forms the callers use:
 * a message alone, logged under [TAG], or a tag and a message. A null message is logged as "null".
 *
 * Levels: v, verbose and trace write VERBOSE; d, debug, log, logDebug, logMessage, logTag,
 * logTagged, logWithTag, a, g and blank write DEBUG; i, info, infoDetail and print write INFO;
 * w and warn write WARN; e, error and logError write ERROR.
 */
object Logger {
    const val TAG = "AppStore"

    private fun write(priority: Int, tag: String?, msg: String?) {
        Log.println(priority, tag ?: TAG, msg.toString())
    }

    @JvmStatic
    fun v(tag: String?, msg: String?) = write(Log.VERBOSE, tag, msg)

    @JvmStatic
    fun verbose(msg: String?) = write(Log.VERBOSE, TAG, msg)

    @JvmStatic
    fun verbose(tag: String?, msg: String?) = write(Log.VERBOSE, tag, msg)

    @JvmStatic
    fun trace(msg: String?) = write(Log.VERBOSE, TAG, msg)

    @JvmStatic
    fun d(msg: String?) = write(Log.DEBUG, TAG, msg)

    @JvmStatic
    fun d(tag: String?, msg: String?) = write(Log.DEBUG, tag, msg)

    @JvmStatic
    fun debug(msg: String?) = write(Log.DEBUG, TAG, msg)

    @JvmStatic
    fun debug(tag: String?, msg: String?) = write(Log.DEBUG, tag, msg)

    @JvmStatic
    fun log(msg: String?) = write(Log.DEBUG, TAG, msg)

    @JvmStatic
    fun log(tag: String?, msg: String?) = write(Log.DEBUG, tag, msg)

    @JvmStatic
    fun logDebug(msg: String?) = write(Log.DEBUG, TAG, msg)

    @JvmStatic
    fun logMessage(msg: String?) = write(Log.DEBUG, TAG, msg)

    @JvmStatic
    fun logTag(tag: String?, msg: String?) = write(Log.DEBUG, tag, msg)

    @JvmStatic
    fun logTagged(tag: String?, msg: String?) = write(Log.DEBUG, tag, msg)

    @JvmStatic
    fun logWithTag(tag: String?, msg: String?) = write(Log.DEBUG, tag, msg)

    @JvmStatic
    fun a(msg: String?) = write(Log.DEBUG, TAG, msg)

    @JvmStatic
    fun g(msg: String?) = write(Log.DEBUG, TAG, msg)

    @JvmStatic
    fun blank(msg: String?) = write(Log.DEBUG, TAG, msg)

    @JvmStatic
    fun i(msg: String?) = write(Log.INFO, TAG, msg)

    @JvmStatic
    fun i(tag: String?, msg: String?) = write(Log.INFO, tag, msg)

    @JvmStatic
    fun info(msg: String?) = write(Log.INFO, TAG, msg)

    @JvmStatic
    fun info(tag: String?, msg: String?) = write(Log.INFO, tag, msg)

    /** Logs a message and its detail line, both under [TAG]. */
    @JvmStatic
    fun infoDetail(msg: String?, detail: String?) = write(Log.INFO, TAG, "$msg $detail")

    @JvmStatic
    fun print(msg: String?) = write(Log.INFO, TAG, msg)

    @JvmStatic
    fun print(tag: String?, msg: String?) = write(Log.INFO, tag, msg)

    @JvmStatic
    fun w(msg: String?) = write(Log.WARN, TAG, msg)

    @JvmStatic
    fun warn(msg: String?) = write(Log.WARN, TAG, msg)

    @JvmStatic
    fun warn(tag: String?, msg: String?) = write(Log.WARN, tag, msg)

    @JvmStatic
    fun e(tag: String?, msg: String?) = write(Log.ERROR, tag, msg)

    @JvmStatic
    fun error(msg: String?) = write(Log.ERROR, TAG, msg)

    @JvmStatic
    fun error(tag: String?, msg: String?) = write(Log.ERROR, tag, msg)

    @JvmStatic
    fun logError(tag: String?, msg: String?) = write(Log.ERROR, tag, msg)
}
