/*
 * Builds an asynchronous Handler for a Looper, whose messages are not held back by synchronous
 * barriers, and on first use gives one for the main looper to TaskDispatcher.
 */
package app.looper

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainThreadHandler {
    @Volatile
    private var choreographer: Choreographer? = null

    init {
        // runCatching keeps a failure here from stopping the object's initialisation; the result
        // is discarded.
        runCatching { TaskDispatcher(createMainHandler(Looper.getMainLooper())) }
            .getOrNull()
    }

    @Suppress("DEPRECATION")
    fun createMainHandler(looper: Looper): Handler {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper) as Handler
        } else {
            try {
                // Calls the hidden (Looper, Callback, async) constructor with async true; if it is
                // absent, a plain synchronous Handler is used.
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                ).newInstance(looper, null, true)
            } catch (e: NoSuchMethodException) {
                Handler(looper)
            }
        }
    }
}
