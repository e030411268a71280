/*
 * Holder that keeps the ViewBinding it was built from, using the binding's root as item view.
 */
package com.talvono.appstore.corelib.base.adapter

import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder

open class VBBaseViewHolder<VB : ViewBinding>(viewBinding: VB) : BaseViewHolder(viewBinding.root) {
    val binding: VB = viewBinding
}
