/*
 * Handles clicks on the one-key feedback screen by reading and writing the activity's fields
 * directly, with the kind fixed at construction selecting the action. Kind 0 submits feedback when
 * online, kind 1 folds or unfolds the issue-type list, kind 2 folds or unfolds the specific-issue
 * list once an issue type is chosen, and any other kind confirms success and closes the screen.
 * The two fold flags on the activity are the state kept between clicks, and each toggle flips its
 * flag together with list visibility and arrow icon so they stay in step.
 */
package app.feedback.callback

import android.view.View
import com.talvono.appstore.R
import com.talvono.appstore.appdetail.feedback.OneKeyFeedbackActivity
import com.talvono.appstore.corelib.utils.CommonUtils
import com.talvono.appstore.corelib.utils.DeviceUtils
import app.callback.UnaryCallback

class FeedbackClickListener(val activity: OneKeyFeedbackActivity, val kind: Int) : UnaryCallback {

    override fun invoke(view: Any?) {
        when (kind) {
            0 -> {
                view as View
                OneKeyFeedbackActivity.Companion
                if (!DeviceUtils.isNetworkConnected()) {
                    CommonUtils.showToastRes(R.string.zy_common_network_error)
                } else {
                    // Type 0 submits with an empty app name and the activity's own package name,
                    // type 1 with the app under feedback; any other type submits nothing and shows
                    // no message.
                    when (activity.mFeedbackType) {
                        0 -> activity.submitFeedback("", activity.packageName)
                        1 -> activity.submitFeedback(activity.mAppName, activity.mAppPackageName)
                    }
                }
            }
            1 -> {
                view as View
                OneKeyFeedbackActivity.Companion
                // This flag has the opposite sense to the specific-issue flag: true means folded,
                // so a true value leads to showing the list.
                if (activity.mIsIssueTypeFolded) {
                    activity.mIsIssueTypeFolded = false
                    activity.binding.apply {
                        firstListView.visibility = View.VISIBLE
                        firstDividerView.visibility = View.VISIBLE
                        secondImageView.setImageResource(R.drawable.zy_cms_common_ic_arrow_up)
                    }
                } else {
                    activity.mIsIssueTypeFolded = true
                    activity.binding.apply {
                        firstListView.visibility = View.GONE
                        firstDividerView.visibility = View.GONE
                        secondImageView.setImageResource(R.drawable.zy_cms_common_ic_arrow_down)
                    }
                }
            }
            2 -> {
                view as View
                OneKeyFeedbackActivity.Companion
                // An isSelect of 0 marks the chosen item, so the specific-issue list toggles only
                // after some issue type is picked; otherwise a toast asks the user to choose one
                // first.
                if (activity.mIssueTypeList.any { it.isSelect == 0 }) {
                    if (activity.mIsSpecificIssueUnfolded) {
                        activity.mIsSpecificIssueUnfolded = false
                        activity.binding.apply {
                            secondListView.visibility = View.GONE
                            secondDividerView.visibility = View.GONE
                            thirdImageView.setImageResource(R.drawable.zy_cms_common_ic_arrow_down)
                        }
                    } else {
                        activity.mIsSpecificIssueUnfolded = true
                        activity.binding.apply {
                            secondListView.visibility = View.VISIBLE
                            secondDividerView.visibility = View.VISIBLE
                            thirdImageView.setImageResource(R.drawable.zy_cms_common_ic_arrow_up)
                        }
                    }
                } else {
                    CommonUtils.showToastRes(R.string.zy_common_select_problemfirst)
                }
            }
            else -> {
                // This branch does not cast its argument, so it may be invoked with any value,
                // including null.
                OneKeyFeedbackActivity.Companion
                CommonUtils.showToastRes(R.string.zy_common_feedback_success)
                activity.finish()
            }
        }
    }

}
