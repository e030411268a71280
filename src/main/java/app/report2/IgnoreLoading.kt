/*
 * Loading callback that ignores its argument and returns Unit.
 */
package app.report2

import app.callback.UnaryCallback
import com.talvono.appstore.network.base.BaseResult

/**
 * 忽略加载
 */
object IgnoreLoading : UnaryCallback {

    override fun invoke(intent: Any?): Any? = Unit
}
