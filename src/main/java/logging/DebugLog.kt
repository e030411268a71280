package logging

import android.util.Log

/**
 * Debug log of the statistics reporter. Its tags name the calling frame, e.g.
 * "HostManager.getHost(L:28)".
 */
object DebugLog {

    /** Tag for one stack frame: simple class name, method and line. */
    @JvmStatic
    fun tag(element: StackTraceElement): String {
        val simpleName = element.className.substringAfterLast('.')
        return "$simpleName.${element.methodName}(L:${element.lineNumber})"
    }

    /** Logs at DEBUG level under the tag of the frame that called this method. */
    @JvmStatic
    fun log(msg: String?) {
        val stack = Thread.currentThread().stackTrace
        // The frame just below the last DebugLog frame is the caller, whatever the runtime puts
        // on top of the stack.
        val caller = stack.getOrNull(stack.indexOfLast { it.className == DebugLog::class.java.name } + 1)
        Log.d(if (caller != null) tag(caller) else Logger.TAG, msg.toString())
    }
}
