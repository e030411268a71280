/*
 * Answers DiffUtil's questions by handing them to a per-class item callback, found in the
 * adapter's map f keyed by the item's class. The callback is consulted only when both items share
 * a class and one is registered for it. Otherwise fixed fallbacks apply.
 */
package app.adapter

import androidx.recyclerview.widget.DiffUtil
import com.chad.library.adapter.base.BaseBinderAdapter

class DiffCallback(val adapter: BaseBinderAdapter) : DiffUtil.ItemCallback<Any>() {

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        if (oldItem.javaClass == newItem.javaClass) {
            adapter.f[oldItem.javaClass]?.let {
                return (it as DiffUtil.ItemCallback<Any>).areContentsTheSame(oldItem, newItem)
            }
        }
        // Fallback: contents are taken as unchanged, so a pair with no callback that matched as
        // the same item is never rebound for content.
        return true
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        if (oldItem.javaClass == newItem.javaClass) {
            adapter.f[oldItem.javaClass]?.let {
                return (it as DiffUtil.ItemCallback<Any>).areItemsTheSame(oldItem, newItem)
            }
        }
        // Without a callback, identity falls back to equals, so items of different classes match
        // only if their equals says so.
        return oldItem == newItem
    }

    override fun getChangePayload(oldItem: Any, newItem: Any): Any? {
        if (oldItem.javaClass == newItem.javaClass) {
            adapter.f[oldItem.javaClass]?.let {
                return (it as DiffUtil.ItemCallback<Any>).getChangePayload(oldItem, newItem)
            }
        }
        return null
    }
}
