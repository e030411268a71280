/*
 * Routes a row's long click to the handler registered for its view type, in one of two adapter
 * styles chosen by kind. With kind 0 the adapter is treated as a BaseBinderAdapter and its item
 * binder is asked. Any other kind treats it as a BaseProviderMultiAdapter and takes the provider
 * from the SparseArray held in the lazily built value f. Each path returns false for a holder with
 * no adapter position. Otherwise it passes the holder, its item view, the row's data item and the
 * position to the handler and returns the handler's answer.
 */
package app.adapter

import android.util.SparseArray
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.LazyValue
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The kind given here must match the adapter's real class, because onLongClick casts the adapter
 * on that basis and a mismatch throws ClassCastException.
 */
class AdapterLongClickListener(val viewHolder: BaseViewHolder, val adapter: BaseQuickAdapter<*, *>, val kind: Int): View.OnLongClickListener {


    override fun onLongClick(view: View): Boolean {
        when (kind) {
            0 -> {
               return longListener5(viewHolder,adapter as BaseBinderAdapter)
            }
            else -> {
               return longListener3(viewHolder,(adapter as BaseProviderMultiAdapter<*>))
            }
        }

    }
    private fun longListener3(holder: BaseViewHolder, adapter: BaseProviderMultiAdapter<*>):Boolean {
        // bindingAdapterPosition is NO_POSITION while the holder is unbound or being removed, so
        // no data item can be read for it.
        val position = holder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) {
            return false
        }
        val viewType = holder.itemViewType
        // The provider registered for the row's view type handles the long click.
        @Suppress("UNCHECKED_CAST")
        val provider = ((adapter.f as LazyValue<*>).value as SparseArray<*>).get(viewType) as BaseItemProvider<Any?>
        return provider.onLongClick(holder, holder.itemView, adapter.data[position], position)
    }
    private fun longListener5(holder: BaseViewHolder, adapter: BaseBinderAdapter):Boolean {
        val position = holder.bindingAdapterPosition
        // Only a bound holder reaches its binder; an unbound one returns false.
        if (position != RecyclerView.NO_POSITION) {
            val binder = adapter.getItemBinder(holder.itemViewType)
            return binder.onLongClick(holder, holder.itemView, adapter.data[position], position)
        }
        return false
    }
}
