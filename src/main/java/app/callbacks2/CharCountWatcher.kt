/*
 * Watches text on the wish-list and one-key feedback screens, branching on the constructor's type.
 * Type 0 drives the title button's enabled state and drops whitespace-only input. Type 1 shows a
 * character counter on AddWishListActivity's submitText, and any other value shows one on
 * OneKeyFeedbackActivity's countText. The activity is cast to the concrete screen for each type,
 * so a wrong pairing throws ClassCastException.
 */
package app.callbacks2

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.talvono.appstore.appdetail.feedback.OneKeyFeedbackActivity
import com.talvono.appstore.corelib.base.activity.BaseTitleVBActivity
import com.talvono.appstore.wishlist.AddWishListActivity
import java.util.Locale

class CharCountWatcher(val activity: BaseTitleVBActivity<*>, val type: Int) : TextWatcher {

    override fun afterTextChanged(s: Editable) {
        when(type) {
            0 -> {
                val addWishListActivity = activity as AddWishListActivity
                // For titleText to be enabled, the trimmed text must be non-empty and
                // isImageExistUploadingOrUploadFailed must return false.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    addWishListActivity.binding.titleText.isEnabled = false
                } else {
                    addWishListActivity.binding.titleText.isEnabled =
                        !addWishListActivity.isImageExistUploadingOrUploadFailed()
                }
            }

            1 -> {
                val addWishListActivity = activity as AddWishListActivity
                // The counter is reversed for right-to-left locales: with 15 characters it reads
                // 200/15 instead of 15/200. The 200 is only displayed; nothing here limits the
                // length.
                if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                    addWishListActivity.binding.submitText.text =
                        ("200/" + s.length)
                } else {
                    addWishListActivity.binding.submitText.text =
                        (s.length.toString() + "/200")
                }
            }

            else -> {
                val feedbackActivity = activity as OneKeyFeedbackActivity
                if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                    feedbackActivity.binding.countText.text =
                        ("200/" + s.length)
                } else {
                    feedbackActivity.binding.countText.text =
                        (s.length.toString() + "/200")
                }
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        when(type) {
            0 -> {
                // Clear input that consists only of whitespace
                if (s.isNotEmpty() && s.trim().isEmpty()) {
                    (activity as AddWishListActivity).binding.noteInput.setText("")
                }
            }

            1 -> {}

            else -> {}
        }
    }
}
