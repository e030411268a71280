/*
 * Feeds a CommonNavigator tab strip from one of two sources: a market frame response shown in the
 * main activity, or a fragment's tab list. getCount sizes the strip. getIndicator gives kind 1 a
 * rounded accent bar under the selected tab. getTitleView builds each tab: an inflated icon and
 * title inside a FrameSwipeLayout for kind 0, or a bold TabPageTitleView for kind 1. Kind 1 fills
 * host lazily with Resources on its first title view, and later colour and size lookups read from
 * it.
 */
package app.main.data

import android.content.Context
import android.content.res.Resources
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import app.card.ActionClickListener
import app.ui.click.bindThrottledClick
import com.bumptech.glide.AppHelper
import com.talvono.appstore.R
import com.talvono.appstore.corelib.utils.CommonUtils
import com.talvono.appstore.corelib.utils.DeviceUtils
import com.talvono.appstore.corelib.widgets.TabPageTitleView
import com.talvono.appstore.corelib.widgets.TypefaceTextView
import com.talvono.appstore.main.MainActivity
import com.talvono.appstore.main.components.page.MainSingleFragment
import com.talvono.appstore.network.response.GetCMSMarketFrameResp
import app.download.bean.DownloadDao
import app.frame.FrameSwipeLayout
import app.indicator.IndicatorStyle
import indicator.SlideCallback
import indicator.PageIndicatorView
import java.util.Arrays

/**
 * Tab adapter: kind 0 builds the main activity's page tabs, kind 1 the tabs of a [MainSingleFragment].
 */
class PageTabAdapter : CommonNavigatorAdapter {

    /**
     * Holds the GetCMSMarketFrameResp for kind 0 or the MainSingleFragment for kind 1. The
     * constructor fixes which, and every cast below relies on it.
     */
    val data: Any?
    var host: Any? = null
    val kind: Int

    constructor(fragment: MainSingleFragment) : super() {
        kind = 1
        data = fragment
    }

    constructor(activity: MainActivity, resp: GetCMSMarketFrameResp) : super() {
        kind = 0
        host = activity
        data = resp
    }

    override fun getCount(): Int = when (kind) {
            0 -> {
                // Feature phones always get 2 tabs whatever the page count. Otherwise pageList
                // must be non-null or the !! throws.
                if (DeviceUtils.isFeaturePhone(host as MainActivity)) {
                    2
                } else {
                    (data as GetCMSMarketFrameResp).pageList!!.size
                }
            }
            else -> (data as MainSingleFragment).fragments?.size ?: 0
        }

    /**
     * Kind 0 draws no indicator. Kind 1 reads its color from host's Resources, or from the
     * context's Resources while host is still unset.
     */
    override fun getIndicator(context: Context): IndicatorStyle? = when (kind) {
            0 -> {
                null
            }
            else -> {
                // The interpolators and barHeight are assigned twice and the later values win. The
                // result is an accelerating left edge, a decelerating right edge with factor 1.6,
                // and a bar 2dp high, drawn 7dp offset with corner radius 4.
                PageIndicatorView(context, 1).apply {
                    leftInterpolator = LinearInterpolator()
                    rightInterpolator = LinearInterpolator()
                    rect = RectF()
                    paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                        style = Paint.Style.FILL
                    }
                    barHeight = AppHelper.dpToPx(context, 3.0).toFloat()
                    dotSize = AppHelper.dpToPx(context, 10.0).toFloat()
                    leftInterpolator = AccelerateInterpolator()
                    rightInterpolator = DecelerateInterpolator(1.6f)
                    mode = 1
                    barHeight = AppHelper.dpToPx(context, 2.0).toFloat()
                    offsetY = AppHelper.dpToPx(context, 7.0).toFloat()
                    cornerRadius = 4f
                    // A single-element list, so the bar keeps one colour for every tab.
                    colors = Arrays.asList(((host as? Resources) ?: context.resources).getColor(R.color.colorAccent))
                }
            }
        }

    override fun getTitleView(context: Context, position: Int): SlideCallback = when (kind) {
        0 -> {
            val frameSwipeLayout = FrameSwipeLayout(context)
            val itemView = LayoutInflater.from(context).inflate(R.layout.tab_page_layout, null)
            val iconView: ImageView = itemView.findViewById(R.id.iconview)!!
            val titleView: TypefaceTextView = itemView.findViewById(R.id.titleview)!!

            val activity = host as MainActivity
            // Feature phones show two tabs; the second one takes the last page
            titleView.text = if (DeviceUtils.isFeaturePhone(activity) && position == 1) {
                (data as GetCMSMarketFrameResp).pageList!!.last().pageName
            } else {
                (data as GetCMSMarketFrameResp).pageList!![position].pageName
            }
            activity.updateTabIcon(data as GetCMSMarketFrameResp, iconView, titleView, position, false)
            frameSwipeLayout.removeAllViews()
            // The inflated view had no parent, so these MATCH_PARENT params become its
            // layoutParams here.
            frameSwipeLayout.addView(itemView, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            if (CommonUtils.isTablet(activity)) {
                iconView.layoutParams?.apply {
                    height = CommonUtils.dpToPx(24f)
                    width = CommonUtils.dpToPx(24f)
                }
                // This runs after addView, so itemView.layoutParams is non-null at this point, and
                // 58dp replaces MATCH_PARENT. Moved before addView, the ?. would skip the resize.
                itemView.layoutParams?.apply {
                    height = CommonUtils.dpToPx(58f)
                }
            }
            // The holder and the click action both get the same response and activity. The click
            // is throttled and bound to this tab's position.
            frameSwipeLayout.frameHolder = DownloadDao(activity, data, iconView, titleView)
            frameSwipeLayout.bindThrottledClick(TabClickAction(activity, position, data))
            frameSwipeLayout
        }
        else -> {
            // Only the first call sets host. Every later host-as-Resources cast in this branch,
            // and the colour lookup in getIndicator, depends on it.
            if (host == null) {
                host = context.resources
            }
            val titleView = TabPageTitleView(context)
            // Style 1 is Typeface.BOLD.
            titleView.typeface = Typeface.defaultFromStyle(1)
            val mainFragment = data as MainSingleFragment
            // All three branches apply the same 8, 9, 8 and 8dp relative padding. Only the first
            // tab is start-aligned, and the rest are centred.
            if (position == 0) {
                titleView.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                titleView.setPaddingRelative(
                    AppHelper.dpToPx(context, 8.0), AppHelper.dpToPx(context, 9.0), AppHelper.dpToPx(context, 8.0), AppHelper.dpToPx(context, 8.0))
            } else {
                // tabList must be non-null here and at the title lookup below, or the !! throws.
                if (position == mainFragment.tabList!!.size - 1) {
                    titleView.gravity = Gravity.CENTER
                    titleView.setPaddingRelative(
                        AppHelper.dpToPx(context, 8.0), AppHelper.dpToPx(context, 9.0), AppHelper.dpToPx(context, 8.0), AppHelper.dpToPx(context, 8.0))
                } else {
                    titleView.gravity = Gravity.CENTER
                    titleView.setPaddingRelative(
                        AppHelper.dpToPx(context, 8.0), AppHelper.dpToPx(context, 9.0), AppHelper.dpToPx(context, 8.0), AppHelper.dpToPx(context, 8.0))
                }
            }
            titleView.text = mainFragment.tabList!![position].pageName
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                (host as Resources).getDimension(R.dimen.dimen_12dp))
            // The background comes from the fragment's own Resources, not from host.
            titleView.background = mainFragment.resources.getDrawable(R.drawable.selector_radio_button_layer_list)
            titleView.selectedColor = (host as Resources).getColor(R.color.colorAccentLight)
            titleView.normalColor = (host as Resources).getColor(R.color.normalColor)
            titleView.setOnClickListener(ActionClickListener(position, 2, mainFragment))
            titleView
        }
    }
}
