/*
 * Forwards every PagerAdapter call to delegate, including the deprecated View-container overloads.
 * Data-change notices cross in both directions: notifyDataSetChanged here goes to the delegate,
 * while superNotifyDataSetChanged reaches the base notify that informs this adapter's own
 * observers.
 */
package com.talvono.appstore.corelib.widgets.rtl

import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.ui.PagerDataObserver

/**
 * A pager adapter that hands every call to [delegate]. A change of the delegate's data is passed
 * on to whoever observes this adapter (the pager), through [PagerDataObserver].
 */
open class DelegatingPagerAdapter(val delegate: PagerAdapter) : PagerAdapter() {

    init {
        // Registered at construction and not removed anywhere here, so the delegate keeps a
        // reference to this adapter.
        delegate.registerDataSetObserver(PagerDataObserver(this))
    }

    companion object {
        /** Tells this adapter's own observers that the data changed. */
        @JvmStatic
        fun superNotifyDataSetChanged(adapter: DelegatingPagerAdapter) {
            adapter.notifyObservers()
        }
    }

    /**
     * Calls the base class's notify directly, because this class's own override only forwards to
     * the delegate.
     */
    private fun notifyObservers() {
        super.notifyDataSetChanged()
    }

    /**
     * Read on every call, so a change in the delegate's count shows at once.
     */
    override fun getCount(): Int = delegate.count

    override fun isViewFromObject(view: View, obj: Any): Boolean = delegate.isViewFromObject(view, obj)

    override fun startUpdate(container: ViewGroup) {
        delegate.startUpdate(container)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any =
        delegate.instantiateItem(container, position)

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        delegate.destroyItem(container, position, obj)
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        delegate.setPrimaryItem(container, position, obj)
    }

    override fun finishUpdate(container: ViewGroup) {
        delegate.finishUpdate(container)
    }

    /**
     * The deprecated overloads are forwarded as well, so whichever form a caller uses reaches the
     * delegate's own implementation.
     */
    @Suppress("DEPRECATION")
    override fun startUpdate(container: View) {
        delegate.startUpdate(container)
    }

    @Suppress("DEPRECATION")
    override fun instantiateItem(container: View, position: Int): Any =
        delegate.instantiateItem(container, position)

    @Suppress("DEPRECATION")
    override fun destroyItem(container: View, position: Int, obj: Any) {
        delegate.destroyItem(container, position, obj)
    }

    @Suppress("DEPRECATION")
    override fun setPrimaryItem(container: View, position: Int, obj: Any) {
        delegate.setPrimaryItem(container, position, obj)
    }

    @Suppress("DEPRECATION")
    override fun finishUpdate(container: View) {
        delegate.finishUpdate(container)
    }

    /**
     * The saved and restored state belongs to the delegate; this adapter keeps none of its own.
     */
    override fun saveState(): Parcelable? = delegate.saveState()

    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
        delegate.restoreState(state, loader)
    }

    /**
     * The delegate's answer decides whether the pager keeps or drops each page after a data
     * change.
     */
    override fun getItemPosition(obj: Any): Int = delegate.getItemPosition(obj)

    /** The delegate notifies its observers, and through them this adapter's. */
    override fun notifyDataSetChanged() {
        delegate.notifyDataSetChanged()
    }

    override fun getPageTitle(position: Int): CharSequence? = delegate.getPageTitle(position)

    override fun getPageWidth(position: Int): Float = delegate.getPageWidth(position)
}
