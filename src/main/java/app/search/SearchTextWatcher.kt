/*
 * Watches SearchActivity's search input. afterTextChanged switches view modes and schedules
 * suggestion lookups, while the before/on pair rejects multi-character insertions that
 * SearchActivity.isIllegalInput flags. beforeTextChanged saves the cursor end and the trimmed text
 * before each edit, and onTextChanged uses them to put the old text back. ignoreChange marks that
 * restoring setText so its own callback skips the check.
 */
package app.search

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.talvono.appstore.corelib.utils.CommonUtils
import com.talvono.appstore.search.SearchActivity

class SearchTextWatcher(val activity: SearchActivity) : TextWatcher {

    var ignoreChange = false
    var oldKeyword: String? = null
    var selectionStart = 0

    override fun afterTextChanged(s: Editable) {
        val activity = activity
        try {
            val trim: String = s.toString().trim()
            activity.mInputOldKeyword = null
            if (TextUtils.isEmpty(trim)) {
                activity.binding.rightIcon.visibility = View.INVISIBLE
                // Emptying the input resets paging and returns to mode 0. It also sets
                // mShouldShowHot again, so the next typed word schedules suggestions.
                activity.mSearchResultView.resetPaging()
                activity.switchSearchViewMode(0)
                CommonUtils.showKeyboard(activity.binding.searchInput)
                activity.mSearchAttachAdapter?.notifyDataSetChanged()
                activity.mSearchAttachList!!.clear()
                activity.mShouldShowHot = true
                return
            }
            val trim2: String = trim.trim()
            activity.binding.rightIcon.visibility = View.VISIBLE
            if (activity.mShouldShowHot && !TextUtils.isEmpty(trim2) && !SearchActivity.isIllegalInput(trim2)) {
                activity.switchSearchViewMode(2)
                // Any pending lookup is removed before a new one is posted 300 ms later. Typing
                // several characters quickly therefore sends one lookup, and the handler reads
                // whatever text the input holds when the message fires.
                if (activity.mSearchAttachHandler.hasMessages(activity.mRequestCode)) {
                    activity.mSearchAttachHandler.removeMessages(activity.mRequestCode)
                }
                val obtainMessage = activity.mSearchAttachHandler.obtainMessage()
                obtainMessage.what = activity.mRequestCode
                activity.mSearchAttachHandler.sendMessageDelayed(obtainMessage, 300L)
            }
        } catch (e: Exception) {
            // Any exception, such as mSearchAttachList being null at the !! above, ends the
            // callback silently.
            return
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        if (ignoreChange) return
        selectionStart = activity.binding.searchInput.selectionEnd
        oldKeyword = s.toString().trim()
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (ignoreChange) {
            // count >= 2 limits the check to multi-character insertions such as pastes, and the
            // length test keeps subSequence inside s. For example, selectionStart 3 with count 4
            // needs s.length of at least 7.
            ignoreChange = false
        } else if (count >= 2 && s.length >= selectionStart + count) {
            // Inserted text that fails the input check is reverted to the previous keyword
            val charSequence = s.subSequence(selectionStart, selectionStart + count)
            if (SearchActivity.isIllegalInput(charSequence.toString())) {
                ignoreChange = true
                activity.binding.searchInput.setText(oldKeyword)
                activity.binding.searchInput.setSelection(oldKeyword!!.length)
            }
        }
    }
}
