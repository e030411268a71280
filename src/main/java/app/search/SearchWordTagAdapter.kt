/*
 * Supplies one plain, single-line text chip per string item to a tag flow layout hosted in
 * SearchActivity, with no click handling attached.
 */
package app.search

import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.talvono.appstore.R
import com.talvono.appstore.corelib.utils.CommonUtils
import com.talvono.appstore.search.SearchActivity
import com.zhy.view.flowlayout.TagFlowLayout
import com.zhy.view.flowlayout.TagAdapter

class SearchWordTagAdapter(
    val activity: SearchActivity,
    val type: Int,
    list: List<Any?>?
) : TagAdapter<Any?>(list) {

    override fun getCount(): Int {
        // The limit of 10 is chosen by comparing type, not the list size. With type 10 or less,
        // every item in the list is shown.
        return if (type > 10) 10 else super.getCount()
    }

    override fun getView(parent: TagFlowLayout, obj: Any?): View {
        // Each item must be a String; any other item throws ClassCastException here.
        val str = obj as String
        val textView = TextView(activity)
        textView.setGravity(Gravity.START or Gravity.CENTER_VERTICAL)
        textView.setPaddingRelative(
            CommonUtils.dpToPx(16.0f),
            0,
            CommonUtils.dpToPx(16.0f),
            0
        )
        textView.setHeight(CommonUtils.dpToPx(28.0f))
        textView.setMaxLines(1)
        textView.setEllipsize(TextUtils.TruncateAt.END)
        textView.setText(str)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f)
        textView.setTextColor(activity.getResources().getColor(R.color.color_9398A0))
        textView.setBackgroundResource(R.drawable.bg_search_flow_topic_word)
        return textView
    }
}
