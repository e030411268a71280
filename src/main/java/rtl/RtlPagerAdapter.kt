/*
 * Wraps a PagerAdapter so that, while the pager is RTL, every position the ViewPager passes in is
 * mirrored to count - position - 1 before it reaches the delegate. The pager's page 0 is then the
 * delegate's last page. When the pager is not RTL, every call passes through unchanged. The
 * ViewGroup overloads and the deprecated View overloads mirror positions the same way, so the
 * delegate sees the same positions whichever overload the pager calls.
 */
package rtl

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.talvono.appstore.corelib.widgets.rtl.DelegatingPagerAdapter
import com.talvono.appstore.corelib.widgets.rtl.RtlViewPager

class RtlPagerAdapter(
    val viewPager: RtlViewPager,
    adapter: PagerAdapter
) : DelegatingPagerAdapter(adapter) {

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        super.destroyItem(
            container,
            if (viewPager.isRtl) delegate.count - position - 1 else position,
            obj
        )
    }

    override fun getItemPosition(obj: Any): Int {
        var position = super.getItemPosition(obj)
        if (viewPager.isRtl) {
            // These two values are markers, not indices, so mirroring them would give a
            // meaningless position. Both become POSITION_NONE, which makes ViewPager treat the
            // item as gone and rebuild it.
            if (position == POSITION_UNCHANGED || position == POSITION_NONE) {
                return POSITION_NONE
            }
            // Example: with 4 pages, delegate position 0 is reported to the pager as 3, and
            // delegate position 3 is reported as 0.
            position = delegate.count - position - 1
        }
        return position
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return delegate.getPageTitle(
            if (viewPager.isRtl) delegate.count - position - 1 else position
        )
    }

    /**
     * Page widths are mirrored too, so a page keeps its own width on whichever side it is
     * displayed.
     */
    override fun getPageWidth(position: Int): Float {
        return delegate.getPageWidth(
            if (viewPager.isRtl) delegate.count - position - 1 else position
        )
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        return super.instantiateItem(
            container,
            if (viewPager.isRtl) delegate.count - position - 1 else position
        )
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        super.setPrimaryItem(
            container,
            if (viewPager.isRtl) delegate.count - position - 1 else position,
            obj
        )
    }

    /**
     * The deprecated View overloads use the same mirroring as the ViewGroup versions above.
     */
    override fun destroyItem(container: View, position: Int, obj: Any) {
        @Suppress("DEPRECATION")
        super.destroyItem(
            container,
            if (viewPager.isRtl) delegate.count - position - 1 else position,
            obj
        )
    }

    override fun instantiateItem(container: View, position: Int): Any {
        @Suppress("DEPRECATION")
        return super.instantiateItem(
            container,
            if (viewPager.isRtl) delegate.count - position - 1 else position
        )
    }

    override fun setPrimaryItem(container: View, position: Int, obj: Any) {
        @Suppress("DEPRECATION")
        super.setPrimaryItem(
            container,
            if (viewPager.isRtl) delegate.count - position - 1 else position,
            obj
        )
    }

}
