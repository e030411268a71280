/*
 * Wraps a page change listener so that scroll and selection callbacks report positions mirrored
 * into the adapter's own order. Mirroring happens only when the pager is right-to-left and has an
 * original adapter; scroll state changes are always passed through unchanged.
 */
package rtl

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.talvono.appstore.corelib.widgets.rtl.RtlViewPager

class RtlPageChangeListener(
    val pager: RtlViewPager,
    val listener: ViewPager.OnPageChangeListener
) : ViewPager.OnPageChangeListener {

    override fun onPageScrollStateChanged(state: Int) {
        listener.onPageScrollStateChanged(state)
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        var i = position
        var f = positionOffset
        var i1 = positionOffsetPixels
        val d = pager
        val width = d.width
        val adapter: PagerAdapter? = RtlViewPager.getOriginalAdapter(d)
        if (d.isRtl && adapter != null) {
            val count = adapter.count
            val f1 = width.toFloat()
            // i2 starts as the unused part of page i's width plus the scroll pixels, and the loop
            // then moves forward one page per step, subtracting each page's width until i2 is no
            // longer positive. Example: width 1000, full-width pages, position 0, 300 px, 3 pages:
            // i2 = 300, then i becomes 1 and i2 = -700.
            var i2 = ((1 - adapter.getPageWidth(i)) * f1).toInt() + i1
            while (i < count && i2 > 0) {
                i++
                i2 -= (f1 * adapter.getPageWidth(i)).toInt()
            }
            // Continuing the example, i becomes 3 - 1 - 1 = 1, the pixel offset becomes 700 and
            // the fraction becomes 700 / 1000 = 0.7.
            i = count - i - 1
            i1 = -i2
            f = i1 / (f1 * adapter.getPageWidth(i))
        }
        listener.onPageScrolled(i, f, i1)
    }

    override fun onPageSelected(position: Int) {
        val d = pager
        val adapter: PagerAdapter? = RtlViewPager.getOriginalAdapter(d)
        // With 5 pages, a selected position of 0 is reported as 4.
        val i1 = if (d.isRtl && adapter != null) adapter.count - position - 1 else position
        listener.onPageSelected(i1)
    }

}
