/*
 * Handles messages for SearchActivity in two modes chosen by type. Mode 0 shows the keyboard on
 * the search input for any message. Any other type treats a message whose what equals mRequestCode
 * as a delayed request to fetch suggestion words for the current input.
 */
package app.search

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import com.talvono.appstore.corelib.utils.CommonUtils
import com.talvono.appstore.search.SearchActivity

class SearchMessageHandler(
    val activity: SearchActivity,
    looper: Looper?,
    val type: Int
) : Handler(looper!!) {

    override fun handleMessage(msg: Message) {
        when (type) {
            0 -> {
                super.handleMessage(msg)
                CommonUtils.showKeyboard(activity.binding.searchInput)
            }

            else -> {
                if (msg.what == activity.mRequestCode) {
                    if (activity.mSearchAttachList != null) {
                        activity.mSearchAttachAdapter?.notifyDataSetChanged()
                        activity.mSearchAttachList!!.clear()
                    }
                    val trim: String =
                        activity.binding.searchInput.text.toString().trim()
                    // Only non-blank trimmed input is sent for suggestions; blank input just
                    // leaves the list cleared.
                    if (!TextUtils.isEmpty(trim)) {
                        activity.getAssociativeWordReq(trim)
                    }
                }
            }
        }
    }
}
