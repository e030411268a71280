package app.report2

import app.callback.UnaryCallback

/**
 * 忽略失败
 */
object IgnoreFailed : UnaryCallback {

    /**
     * Does nothing, for fire-and-forget reports: a failed one is simply lost.
     */
    override fun invoke(intent: Any?): Any? = Unit
}
