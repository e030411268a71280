/*
 * Dispatches one two-argument callback to a behaviour picked by the constructor's kind. Kind 0
 * gives a clamped Long difference. Kind 1 orders app entries newest first by last update time, and
 * kind 2 only checks argument types. Kind 3 joins context elements into text. Any other kind
 * merges an element into a coroutine context, keeping any interceptor last.
 */
package app.sort

import appremoval.AppEntry
import app.callback.BinaryCallback
import com.talvono.appstore.network.data.WishBean
import com.talvono.appstore.wishlist.WishListAdapter
import kotlin.coroutines.ContinuationInterceptor as ContextInterceptor
import kotlin.coroutines.ContinuationInterceptor.Key as InterceptorKey
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element as ContextElement
import kotlin.coroutines.EmptyCoroutineContext as EmptyContext

/**
 * 根据 kind 选择不同的二元函数实现
 */
class SwitchFunction(private val kind: Int) : BinaryCallback {
    override fun invoke(first: Any?, second: Any?): Any {
        when (kind) {
            // Kind 0 returns the difference of two Longs clamped to the Int range, e.g. 5 - 3 gives 2.
            0 -> return (first as Long - second as Long).coerceIn(Int.MIN_VALUE.toLong(), Int.MAX_VALUE.toLong()).toInt()
            // Kind 1 orders by lastUpdateTime descending: an entry updated at 200 against one at
            // 100 returns -1, so the newer entry sorts first, and equal times return 0.
            1 -> {
                first as AppEntry
                second as AppEntry
                val lastUpdateTime1: Long = first.info.lastUpdateTime
                val lastUpdateTime2: Long = second.info.lastUpdateTime
                return if (lastUpdateTime1 > lastUpdateTime2) {
                    -1
                } else if (lastUpdateTime1 < lastUpdateTime2) {
                    1
                } else {
                    0
                }
            }
            // Kind 2 only casts both arguments, so a wrong type throws ClassCastException, and
            // otherwise it returns Unit.
            2 -> {
                first as WishListAdapter.WishListVH
                second as WishBean
                return Unit
            }
            // Kind 3 acts as one fold step building a comma-separated list: an empty accumulator
            // yields just the element's text, so folding elements a and b gives "a, b".
            3 -> {
                val acc = first as String
                val element = second as ContextElement
                return if (acc.isEmpty()) {
                    element.toString()
                } else {
                    "$acc, $element"
                }
            }
            else -> {
                // * 扩大或缩小当前协程作用域的 CoroutineContext
                val acc = first as CoroutineContext
                val element = second as ContextElement
                var result: CoroutineContext = element
                // Removing the element's key first makes an element with the same key replace the
                // old one instead of appearing twice.
                val left = acc.minusKey(element.key)
                if (left === EmptyContext) {
                    return result
                }
                val interceptor: ContextInterceptor? = left.get(InterceptorKey)
                if (interceptor == null) {
                    return left + element
                }
                // A present interceptor is pulled out and re-added last, so Job + Dispatcher
                // merged with Name becomes Job + Name + Dispatcher.
                val leftNoInterceptor: CoroutineContext = left.minusKey(InterceptorKey)
                if (leftNoInterceptor === EmptyContext) {
                    result = result + interceptor
                } else {
                    result = (leftNoInterceptor + element) + interceptor
                }
                return result
            }
        }
    }
}
