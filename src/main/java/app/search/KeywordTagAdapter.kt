/*
 * Builds the chip views for a tag flow layout in two modes set by the private type code. Mode 0
 * shows HotSearchInfoBto words inside SearchActivity, and mode 1 shows plain strings inside
 * AppDetailFragment. Each public constructor fixes the type from the host it takes. Both getCount
 * and getView switch on type and cast activity and each item to what that mode expects. In mode 0
 * every chip gets a throttled SearchActionHandler of kind 1, which writes the chip's text into the
 * search box and starts a search; mode 1 chips get no click handling.
 */
package app.search

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import app.ui.click.bindThrottledClick
import com.talvono.appstore.R
import com.talvono.appstore.appdetail.AppDetailFragment
import com.talvono.appstore.corelib.utils.CommonUtils
import com.talvono.appstore.corelib.widgets.TypefaceTextView
import com.talvono.appstore.network.data.HotSearchInfoBto
import com.talvono.appstore.search.SearchActivity
import com.zhy.view.flowlayout.TagFlowLayout
import com.zhy.view.flowlayout.TagAdapter

/**
 * type must agree with the class of activity, because getCount and getView cast activity by type.
 * Keeping this constructor private leaves callers only the two public ones, which set the pair
 * together.
 */
class KeywordTagAdapter private constructor(val type: Int,
                                            val activity: Any,
                                            list: List<*>?
) : TagAdapter<Any?>(list) {

    constructor(list: List<Any?>?, activity: AppDetailFragment) : this(1, activity, list)

    constructor(activity: SearchActivity, list: List<Any?>?) : this(0, activity, list)

    override fun getCount(): Int {
        when (type) {
            0 -> {
                val currentHotWordsList: List<HotSearchInfoBto>? = (activity as SearchActivity).mCurrentHotWordsList
                // The cap looks at the activity's hot word list, not the list held by this
                // adapter. With 14 hot words the count is 10; with 6 it is whatever the adapter
                // holds.
                return if ((currentHotWordsList?.size ?: 0) > 10) 10 else super.getCount()
            }
            else -> return super.getCount()
        }
    }

    override fun getView(parent: TagFlowLayout?, obj: Any?): View {
        when (type) {
            0 -> {
                val toWord = obj as HotSearchInfoBto
                val activity = activity as SearchActivity
                val textView = TextView(activity)
                textView.setGravity(Gravity.CENTER)
                textView.setPaddingRelative(CommonUtils.dpToPx(16.0f), 0, CommonUtils.dpToPx(16.0f), 0)
                textView.setHeight(CommonUtils.dpToPx(28.0f))
                textView.setMaxLines(1)
                textView.setEllipsize(TextUtils.TruncateAt.END)
                textView.setText(toWord.text)
                // Only items whose hot flag equals 1 get the leading icon. Its bounds must be set
                // before setCompoundDrawables, which draws the drawable at the bounds it already
                // has, here a px20 square.
                if (toWord.hot == 1) {
                    val drawable: Drawable = activity.resources.getDrawable(R.drawable.ic_hit)
                    drawable.setBounds(
                        0,
                        0,
                        activity.resources.getDimensionPixelSize(R.dimen.px20),
                        activity.resources.getDimensionPixelSize(R.dimen.px20))
                    textView.setCompoundDrawables(drawable, null, null, null)
                    textView.setCompoundDrawablePadding(activity.resources.getDimensionPixelSize(R.dimen.px4))
                }
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f)
                textView.setTextColor(activity.resources.getColor(R.color.color_9398A0))
                textView.setBackgroundResource(R.drawable.bg_search_flow_topic_word)
                // Kind 1 reads the text from this view at click time, so the search runs with
                // exactly what the chip shows.
                textView.bindThrottledClick(SearchActionHandler(activity, textView, 1))
                return textView
            }
            else -> {
                val str = obj as String
                val activity2 = activity as AppDetailFragment
                // getContext() returns null once the fragment is detached, so the !! throws if the
                // layout asks for a view after that.
                val textView2 = TypefaceTextView(activity2.getContext()!!, null)
                textView2.setGravity(Gravity.CENTER)
                textView2.setPaddingRelative(CommonUtils.dpToPx(16.0f),
                    CommonUtils.dpToPx(6.0f),
                    CommonUtils.dpToPx(16.0f),
                    CommonUtils.dpToPx(6.0f))
                textView2.setHeight(CommonUtils.dpToPx(28.0f))
                textView2.setText(str)
                textView2.setSingleLine()
                textView2.setEllipsize(TextUtils.TruncateAt.END)
                textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f)
                textView2.setTextColor(activity2.resources.getColor(R.color.color_495057))
                textView2.setBackgroundResource(R.drawable.bg_search_flow_topic_word)
                return textView2
            }
        }
    }
}
