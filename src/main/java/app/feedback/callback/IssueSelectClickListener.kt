/*
 * Handles taps on rows of the two issue lists in the feedback activity: kind 0 for the issue-type
 * list and any other kind for the specific-issue list, with position naming the tapped row. An
 * isSelect of 0 means selected and 1 means unselected. Picking an issue type makes it the single
 * selection, opens the specific-issue list and reloads it, while tapping a specific issue toggles
 * only that row.
 */
package app.feedback.callback

import android.view.View
import com.talvono.appstore.R
import com.talvono.appstore.appdetail.feedback.OneKeyFeedbackActivity
import app.callback.UnaryCallback

class IssueSelectClickListener(val activity: OneKeyFeedbackActivity, val position: Int, val kind: Int) : UnaryCallback {

    override fun invoke(view: Any?) {
        when (kind) {
            0 -> {
                view as View
                // Tapping the type that is already selected does nothing, so the specific issues
                // are not reloaded.
                if (activity.mSelectedIssueTypePosition != position){
                    activity.mSelectedIssueTypePosition = position
                    // Every type is reset to unselected first, so exactly one ends up selected.
                    for (data in activity.mIssueTypeList) {
                        data.isSelect = 1
                    }
                    val issueTypeBto = activity.mIssueTypeList[position]
                    // After the reset this is always true, so the tapped type is selected and the
                    // specific-issue list unfolds.
                    if (issueTypeBto.isSelect == 1) {
                        issueTypeBto.isSelect = 0
                        activity.mIsSpecificIssueUnfolded = true
                        activity.binding.apply {
                            secondListView.visibility = View.VISIBLE
                            secondDividerView.visibility = View.VISIBLE
                            thirdImageView.setImageResource(R.drawable.zy_cms_common_ic_arrow_up)
                        }
                    }
                    activity.mIssueTypeAdapter!!.apply {
                        issues = activity.mIssueTypeList
                        notifyDataSetChanged()
                    }
                    activity.selectSpecificIssueData(position)
                    // Disabled after switching type; the specific-issue branch and the upload
                    // callbacks recompute it later.
                    activity.binding.thirdTextView.isEnabled = false
                }
            }
            else -> {
                view as View
                try {
                    // An index past the end of mSpecificIssueList throws here and is caught below,
                    // so that tap is ignored.
                    val issueTypeBto = activity.mSpecificIssueList[position]
                    // Flips between 0 and 1; any value other than 0 becomes 0.
                    if (issueTypeBto.isSelect == 0) {
                        issueTypeBto.isSelect = 1
                    } else {
                        issueTypeBto.isSelect = 0
                    }
                    activity.mSpecificIssueAdapter!!.apply {
                        issues = activity.mSpecificIssueList
                        notifyDataSetChanged()
                    }
                    activity.binding.thirdTextView.isEnabled =
                        (activity.isChooseQuestion() && !activity.isImageExistUploadingOrUploadFailed())
                } catch (ignored: Exception) {
                }
            }
        }
    }

}
