/*
 * Multi-type list adapter, starting with no data, whose holders wrap a ViewBinding chosen per item
 * type: addViewBinding2 registers an inflate function for a viewType, and onCreateDefViewHolder
 * looks it up to build the holder.
 */
package com.talvono.appstore.corelib.base.adapter

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity

abstract class VBBaseMultiItemQuickAdapter<T : MultiItemEntity>
    : BaseMultiItemQuickAdapter<T, VBBaseViewHolder<ViewBinding>>(null) {

    private val viewTypeBinders by lazy { SparseArray<(LayoutInflater, ViewGroup, Boolean) -> ViewBinding>() }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): VBBaseViewHolder<ViewBinding> {
        // Every viewType must be registered before its first holder is created; registering a type
        // twice keeps the last function.
        val binder = viewTypeBinders.get(viewType)
            ?: throw IllegalArgumentException("ViewType: $viewType found ViewBinding，please use addViewBinding() first!")
        val inflater = LayoutInflater.from(parent.context)
        // Not attached here, since the RecyclerView attaches item views itself.
        val binding = binder(inflater, parent, false)
        return VBBaseViewHolder<ViewBinding>(binding)
    }

    fun addViewBinding2(viewType: Int, binder: (LayoutInflater, ViewGroup, Boolean) -> ViewBinding) {
        viewTypeBinders.put(viewType, binder)
    }
}
