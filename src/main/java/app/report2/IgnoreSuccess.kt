package app.report2

import app.callback.UnaryCallback

/**
 * 忽略成功结果
 */
object IgnoreSuccess : UnaryCallback {

    /**
     * Does nothing, for reports whose answer nobody reads.
     */
    override fun invoke(intent: Any?): Any? = Unit
}
