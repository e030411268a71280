/*
 * Forwards DataSetObserver callbacks to one target chosen by kind. For kind 0, both change and
 * invalidation call dataSetChanged, and kind 1 treats invalidation as a change. Other kinds react
 * only to changes, first setting the navigator's total count from its adapter and then rebuilding.
 */
package app.ui

import android.database.DataSetObserver
import android.view.ViewGroup
import app.indicator.TabNavigator
import com.talvono.appstore.corelib.widgets.VerticalViewPager
import com.talvono.appstore.corelib.widgets.rtl.DelegatingPagerAdapter

/**
 * Refreshes [target] when the observed data set changes: kind 0 a [VerticalViewPager],
 * kind 1 a [DelegatingPagerAdapter], any other kind a [TabNavigator].
 */
class PagerDataObserver : DataSetObserver {
    @JvmField
    val kind: Int

    @JvmField
    val target: Any

    /**
     * Kind is taken as given, so it must fit the type of group, or the casts in onChanged fail.
     */
    constructor(group: ViewGroup, kind: Int) : super() {
        this.kind = kind
        this.target = group
    }

    private fun ignore() {}

    override fun onChanged() {
        when (kind) {
            0 -> (target as VerticalViewPager).dataSetChanged()
            1 -> {
                (target as DelegatingPagerAdapter?)?.let { DelegatingPagerAdapter.superNotifyDataSetChanged(it) }
            }

            else -> {
                val holder = target as TabNavigator
                holder.navigatorHelper.setTotalCount(holder.adapter.getCount())
                holder.rebuild()
            }
        }
    }

    override fun onInvalidated() {
        when (kind) {
            0 -> (target as VerticalViewPager).dataSetChanged()
            1 -> onChanged()
            else -> Unit
        }
    }

    /**
     * Wraps a DelegatingPagerAdapter, always with kind 1.
     */
    constructor(parent: DelegatingPagerAdapter) : super() {
        this.kind = 1
        this.target = parent
    }
}
