/*
 * Acts on the add-wish-list screen, with the constructor's type choosing the action: 0 hides the
 * keyboard and clears focus from both inputs, 1 submits the wish, and any other value shows the
 * success prompt. Submitting reads the form and the uploaded image URLs from the activity, builds
 * an AddWishListReq and passes it to the view model's launchRequest with two
 * RequestCallbackAdapter wrappers. The activity's isCommit flag is shared: type 1 sets it before
 * sending, and the success branch clears it.
 */
package app.callbacks2

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.feedback.callback.ApiErrorHandler
import com.talvono.appstore.R
import com.talvono.appstore.corelib.base.dialog.BaseDialogFragment
import com.talvono.appstore.corelib.common.dialog.CommonPromptDialog
import com.talvono.appstore.corelib.utils.CommonUtils
import com.talvono.appstore.corelib.utils.DeviceUtils
import com.talvono.appstore.network.request.AddWishListReq
import com.talvono.appstore.wishlist.AddWishListActivity

class AddWishListClickHandler(val activity: AddWishListActivity, val type: Int) : (Any?) -> Any {

    override fun invoke(p: Any?): Any {
        when (type) {
            0 -> {
                val v = p as View
                val imm =
                    activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // Any view attached to the window supplies the token the input method needs, so
                // the tapped view p is enough.
                imm.hideSoftInputFromWindow(v.windowToken, 0)
                activity.binding.nameInput.clearFocus()
                activity.binding.noteInput.clearFocus()
            }

            1 -> {
                val v = p as View
                // The commit flag drops repeat taps while a submit is in flight. It is set before
                // the network check, and this class clears it when offline or in the else branch.
                if (activity.isCommit) {
                    return Unit
                }

                activity.isCommit = true
                if (!DeviceUtils.isNetworkConnected()) {
                    CommonUtils.showToastRes(R.string.no_network)
                    // Resetting the flag here lets the user tap submit again once the network is
                    // back.
                    activity.isCommit = false
                } else {
                    val addWishListReq = AddWishListReq()
                    // The note field supplies wishApkName and the name field supplies desc. desc
                    // is set only when that field has text; otherwise the request keeps its own
                    // default.
                    addWishListReq.wishApkName = activity.binding.noteInput.text.toString()

                    if (!TextUtils.isEmpty(activity.binding.nameInput.text.toString())) {
                        addWishListReq.desc = activity.binding.nameInput.text.toString()
                    }

                    // A hidden checkbox counts as unchecked, even if its checked state is true.
                    addWishListReq.isInstall =
                        activity.binding.checkBox.visibility == View.VISIBLE && activity.binding.checkBox.isChecked
                    // pics is filled only when at least one upload has returned URLs. The list is
                    // cast, not copied.
                    if (activity.mUploadImageList.size > 0) {
                        addWishListReq.pics = activity.mUploadImageList as List<String>
                    }

                    activity.viewModel?.let { viewModel ->
                        viewModel.launchRequest(
                            {
                                viewModel.addWishList(addWishListReq)
                            },
                            RequestCallbackAdapter(AddWishListClickHandler(activity, 2), 3),
                            RequestCallbackAdapter(ApiErrorHandler(activity, 2), 4)
                        )
                    }
                }
            }

            else -> {
                activity.isCommit = false
                val dialogTitle =
                    activity.getString(R.string.common_title_prompt)
                val dialogMessage =
                    activity.getString(R.string.add_success_tip_content)
                val btnOK =
                    activity.getString(R.string.dialog_i_know)
                val dialog = CommonPromptDialog()
                val bundle = Bundle()
                // Only dialog_single_btn carries a label, and the left and right labels are null.
                // The two cancel flags are set to opposite values.
                bundle.putInt("dialog_scene", 1)
                bundle.putString("dialog_title", dialogTitle)
                bundle.putString("dialog_content", dialogMessage)
                bundle.putString("dialog_left_btn", null)
                bundle.putString("dialog_right_btn", null)
                bundle.putString("dialog_single_btn", btnOK)
                bundle.putBoolean("dialog_cancelable", false)
                bundle.putBoolean("dialog_cancel_touch_outside", true)
                dialog.arguments = bundle
                BaseDialogFragment.showDialog(dialog, activity)
            }
        }

        return Unit
    }

}
