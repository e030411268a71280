/*
 * Provides a loading callback that ignores its argument and returns null.
 */
package app.promotion.report

import com.talvono.appstore.network.base.BaseResult

/** 空操作的加载状态回调，用于不需要关注加载状态的场景 */
internal object NoOpLoadingCallback : (BaseResult.Loading) -> Unit? {
    override fun invoke(param: BaseResult.Loading): Unit? = null
}
