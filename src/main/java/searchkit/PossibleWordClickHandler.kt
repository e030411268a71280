package searchkit

import android.view.View
import app.callback.UnaryCallback
import com.talvono.appstore.corelib.utils.CommonUtils
import com.talvono.appstore.search.SearchActivity

/**
 * A click on one of the "possible search word" chips: the word goes into the search box and is
 * searched at once, the same way a history word is. kind 0 is the only kind.
 */
class PossibleWordClickHandler(
    private val activity: SearchActivity,
    private val word: String,
    private val kind: Int = 0
) : UnaryCallback {
    override fun invoke(param: Any?): Any? {
        param as View
        CommonUtils.clearFocusAndHideKeyboard(activity)
        activity.mShouldShowHot = false
        activity.binding.searchInput.setText(word)
        activity.binding.searchInput.setSelection(word.length)
        activity.disposeSearchBtnEvent(activity.binding.textView, -1, false, false)
        return Unit
    }
}
