package app.adapter

import android.util.SparseArray
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.LazyValue
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * kind 0 takes the BaseBinderAdapter path and any other value the BaseProviderMultiAdapter path,
 * so the adapter passed in must match the kind or the cast throws ClassCastException on the first
 * long click.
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
        val position = holder.bindingAdapterPosition
        // An unbound holder returns false, so the long click is left unconsumed and the view can
        // still handle it.
        if (position == RecyclerView.NO_POSITION) {
            return false
        }
        val viewType = holder.itemViewType
        // A bound position always ends in an exception here.
        if (((adapter.f as LazyValue<*>).value as SparseArray<*>).get(viewType) == null) {
            adapter.data[position]
            throw NullPointerException()
        }
        throw ClassCastException()
    }
    private fun longListener5(holder: BaseViewHolder, adapter: BaseBinderAdapter):Boolean {
        val position = holder.bindingAdapterPosition
        // Only a bound holder reaches adapter.k; an unbound one returns false.
        if (position != RecyclerView.NO_POSITION) {
            adapter.k(holder.itemViewType)
            throw NullPointerException()
        }
        return false
    }
}
