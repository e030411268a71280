package app.report2

import app.callback.UnaryCallback
import com.talvono.appstore.network.base.BaseResult

/**
 * 忽略加载
 */
object IgnoreLoading : UnaryCallback<BaseResult.Loading> {

    /**
     * Does nothing, so reports that show no progress can drop loading events.
     */
    override fun invoke(it: BaseResult.Loading) {}
}
