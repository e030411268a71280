package app.tabs

import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import com.talvono.appstore.appdetail.NewAppDetailVBActivity
import com.talvono.appstore.corelib.widgets.TabPageTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * The tabs of the app detail pager: one bold, centred title per entry of [titles]; a click on a
 * tab shows its page. No indicator is drawn under the tabs.
 */
class DetailTabAdapter(
    val activity: NewAppDetailVBActivity,
    private val titles: Array<String>
) : CommonNavigatorAdapter() {

    override fun getCount(): Int = titles.size

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val titleView = TabPageTitleView(context)
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.gravity = Gravity.CENTER
        titleView.text = titles[index]
        titleView.setOnClickListener { activity.binding.viewPager.currentItem = index }
        return titleView
    }

    override fun getIndicator(context: Context): IPagerIndicator? = null
}
