package navigator

import android.content.Context
import android.view.Gravity
import androidx.core.content.ContextCompat
import app.ui.AutoScaleTextView
import com.bumptech.glide.AppHelper
import com.talvono.appstore.R
import com.talvono.appstore.main.components.page.MainMenuFragment
import com.talvono.appstore.network.data.SubMenuDTO
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * The sub-menu tabs of a [MainMenuFragment]: one scaling title per sub-menu, titles[i] naming
 * subMenus[i]. The selected title is drawn larger in the accent colour; a tap shows its page.
 */
class TitleAdapter(
    private val subMenus: List<SubMenuDTO>,
    private val titles: MutableList<String?>,
    private val fragment: MainMenuFragment
) : CommonNavigatorAdapter() {

    override fun getCount(): Int = subMenus.size

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val titleView = AutoScaleTextView(context, null)
        titleView.text = titles[index]
        titleView.gravity = Gravity.CENTER
        titleView.setPaddingRelative(AppHelper.dpToPx(context, 8.0), 0, AppHelper.dpToPx(context, 8.0), 0)
        // Selected: accent colour at full size (20sp); others: normal colour shrunk to 16sp.
        titleView.fromColor = ContextCompat.getColor(context, R.color.colorAccent)
        titleView.toColor = ContextCompat.getColor(context, R.color.normalColor)
        titleView.minScale = 0.8f
        titleView.textSize = 16f
        titleView.setTextColor(titleView.toColor)
        titleView.setOnClickListener { fragment.binding.viewPager.currentItem = index }
        return titleView
    }

    /** The scaling titles mark the selection themselves: no indicator is drawn under them. */
    override fun getIndicator(context: Context): IPagerIndicator? = null
}
