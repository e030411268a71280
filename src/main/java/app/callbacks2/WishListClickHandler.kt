/*
 * Handles clicks and results for WishListActivity, with the constructor's type choosing the
 * branch. Types 0, 1 and 4, and any unmatched value, forward the clicked View to activity.onClick.
 * Type 2 applies a loaded WishListBean, 3 resets the list after a delete succeeds, and 5 asks for
 * delete confirmation through CommonPromptDialog. Branches 2 and 3 both end up calling
 * applyEditMode after changing the list.
 */
package app.callbacks2

import android.os.Bundle
import android.view.View
import com.talvono.appstore.R
import com.talvono.appstore.corelib.base.dialog.BaseDialogFragment
import com.talvono.appstore.corelib.common.dialog.CommonPromptDialog
import com.talvono.appstore.corelib.utils.CommonUtils
import com.talvono.appstore.network.response.WishListBean
import com.talvono.appstore.wishlist.WishListActivity

class WishListClickHandler(val activity: WishListActivity, val type: Int) : (Any?) -> Any {

    override fun invoke(p: Any?): Any {
        when (type) {
            0 -> {
                val v = p as View
                activity.onClick(v)
            }

            1 -> {
                val view = p as View
                activity.onClick(view)
            }

            2 -> {
                // The result may be null. A null bean or null wishList leaves the list and the
                // empty view untouched, but loading is still hidden and applyEditMode still runs.
                val wishListBean = p as WishListBean?
                activity.setLoadingVisible(false)
                if (wishListBean?.wishList != null) {
                    if (wishListBean.wishList.size > 0) {
                        activity.binding.noFindBinding.root.visibility = View.GONE
                        // An empty list shows the no-results view but keeps the adapter's previous
                        // items.
                        activity.getAdapter().items = wishListBean.wishList
                        activity.getAdapter().notifyDataSetChanged()
                    } else {
                        activity.binding.noFindBinding.root.visibility = View.VISIBLE
                    }
                }

                activity.applyEditMode()
            }

            3 -> {
                activity.binding.loadingLayout.visibility = View.GONE
                CommonUtils.showToastRes(R.string.delete_btn_msg)
                // editMode is set to false before applyEditMode, so that call sees the new value.
                activity.editMode = false
                activity.applyEditMode()
                (activity.getAdapter().items as MutableList<*>).clear()
                activity.getAdapter().notifyDataSetChanged()
                activity.loadData(true)
            }

            4 -> {
                val view = p as View
                activity.onClick(view)
            }

            5 -> {
                val view = p as View
                val dialogContent =
                    activity.resources.getString(R.string.wish_list_delete_content)
                val dialogMessage =
                    activity.resources.getString(R.string.common_btn_cancel)
                val btnOK =
                    activity.resources.getString(R.string.common_btn_delete)
                val dialog = CommonPromptDialog()
                val bundle = Bundle()
                // Scene 4 has no title, the cancel label on the left and the delete label on the
                // right. The variable named dialogMessage holds the cancel label.
                bundle.putInt("dialog_scene", 4)
                bundle.putString("dialog_title", null)
                bundle.putString("dialog_content", dialogContent)
                bundle.putString("dialog_left_btn", dialogMessage)
                bundle.putString("dialog_right_btn", btnOK)
                bundle.putString("dialog_single_btn", null)
                bundle.putBoolean("dialog_cancelable", true)
                bundle.putBoolean("dialog_cancel_touch_outside", true)
                dialog.arguments = bundle
                BaseDialogFragment.showDialog(dialog, activity)
            }

            else -> {
                val view = p as View
                activity.onClick(view)
            }
        }

        return Unit
    }

}
