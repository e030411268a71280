package com.talvono.appstore.corelib.widgets.rtl

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import rtl.RtlPageChangeListener
import rtl.RtlPagerAdapter

/**
 * A ViewPager whose pages run from right to left in a right-to-left layout. Callers keep the
 * logical order: the adapter is wrapped in [RtlPagerAdapter], page listeners in
 * [RtlPageChangeListener], and the current item is mirrored on the way in and out.
 */
open class RtlViewPager : ViewPager {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private val pageListeners = HashMap<OnPageChangeListener, RtlPageChangeListener>()
    private var lastLayoutDirection = View.LAYOUT_DIRECTION_LTR

    companion object {
        /** The adapter the caller set, not the mirroring wrapper around it. */
        @JvmStatic
        fun getOriginalAdapter(pager: RtlViewPager): PagerAdapter? {
            val adapter = pager.wrappedAdapter()
            return if (adapter is RtlPagerAdapter) adapter.delegate else adapter
        }
    }

    val isRtl: Boolean
        get() = layoutDirection == View.LAYOUT_DIRECTION_RTL

    private fun wrappedAdapter(): PagerAdapter? = super.getAdapter()

    override fun onRtlPropertiesChanged(layoutDirection: Int) {
        super.onRtlPropertiesChanged(layoutDirection)
        if (layoutDirection != lastLayoutDirection) {
            // The wrapper maps positions by the direction at call time, so the pages are laid
            // out again; the logical page shown stays the same.
            val wrapped = wrappedAdapter()
            val item = if (wrapped != null) {
                val shown = super.getCurrentItem()
                if (lastLayoutDirection == View.LAYOUT_DIRECTION_RTL) wrapped.count - shown - 1 else shown
            } else 0
            lastLayoutDirection = layoutDirection
            if (wrapped != null) {
                wrapped.notifyDataSetChanged()
                currentItem = item
            }
        }
    }

    override fun setAdapter(adapter: PagerAdapter?) {
        lastLayoutDirection = layoutDirection
        super.setAdapter(if (adapter == null) null else RtlPagerAdapter(this, adapter))
        currentItem = 0
    }

    override fun getAdapter(): PagerAdapter? = getOriginalAdapter(this)

    private fun mirror(item: Int): Int {
        val wrapped = wrappedAdapter()
        return if (isRtl && wrapped != null) wrapped.count - item - 1 else item
    }

    override fun getCurrentItem(): Int = mirror(super.getCurrentItem())

    override fun setCurrentItem(item: Int) {
        super.setCurrentItem(mirror(item))
    }

    override fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        super.setCurrentItem(mirror(item), smoothScroll)
    }

    override fun addOnPageChangeListener(listener: OnPageChangeListener) {
        val wrapper = RtlPageChangeListener(this, listener)
        pageListeners[listener] = wrapper
        super.addOnPageChangeListener(wrapper)
    }

    override fun removeOnPageChangeListener(listener: OnPageChangeListener) {
        val wrapper = pageListeners.remove(listener)
        if (wrapper != null) {
            super.removeOnPageChangeListener(wrapper)
        }
    }

    override fun clearOnPageChangeListeners() {
        pageListeners.clear()
        super.clearOnPageChangeListeners()
    }
}
