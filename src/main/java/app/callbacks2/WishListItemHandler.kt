/*
 * Implements two-argument callbacks for WishListActivity. Type 0 handles a tap on a row and takes
 * its view holder and WishBean. Type 1 and any other value handle API errors from loading and from
 * deleting the list, and take an error code and a message. Both error branches call
 * GoogleAccountManager.updatePushToken(false, false) and finish the activity on code 1015.
 */
package app.callbacks2

import android.content.Intent
import android.view.View
import app.account.GoogleAccountManager
import logging.Logger
import com.talvono.appstore.R
import com.talvono.appstore.corelib.utils.CommonUtils
import com.talvono.appstore.network.data.WishBean
import com.talvono.appstore.wishlist.WishListActivity
import com.talvono.appstore.wishlist.WishListAdapter
import com.talvono.appstore.wishlist.WishListDetailsActivity

class WishListItemHandler(val activity: WishListActivity, val type: Int) : (Any?, Any?) -> Any {

    override fun invoke(p1: Any?, p2: Any?): Any {
        when (type) {
            0 -> {
                val vh = p1 as WishListAdapter.WishListVH
                val wishListBean = p2 as WishBean

                if (activity.editMode) {
                    val checkBox = vh.selectBox
                    // Removing the listener first keeps the programmatic isChecked change from
                    // reaching any checked-change listener. The row is not given a listener back
                    // here.
                    checkBox.setOnCheckedChangeListener(null)
                    // A tap flips isSelect and the box together, and then updateButtons runs with
                    // the new selection in place.
                    if (!wishListBean.isSelect) {
                        checkBox.isChecked = true
                        wishListBean.isSelect = true
                    } else {
                        checkBox.isChecked = false
                        wishListBean.isSelect = false
                    }

                    activity.updateButtons()
                } else {
                    val title =
                        activity.titles
                    val intent = Intent(activity, WishListDetailsActivity::class.java)
                    // Passing the bean as an extra requires WishBean to be Serializable or
                    // Parcelable. titles goes along under key_scene.
                    intent.putExtra("wishListBean", wishListBean)
                    intent.putExtra("key_scene", title)
                    activity.startActivity(intent)
                }
            }

            1 -> {
                val errorCode = p1 as Int
                val errorMsg = p2 as String
                Logger.d(activity.tag2 + " wishListResp api error, errorCode = " + errorCode + " errorMsg = " + errorMsg)
                if (errorCode == 1015) {
                    GoogleAccountManager.updatePushToken(false, false)
                    activity.finish()
                } else {
                    // On other load errors, the loading view is shown again rather than hidden.
                    activity.setLoadingVisible(true)
                    activity.applyEditMode()
                }
            }

            else -> {
                val errorCode = p1 as Int
                val errorMsg = p2 as String
                Logger.d(activity.tag2 + " deleteWishListResp api error, errorCode = " + errorCode + " errorMsg = " + errorMsg)
                if (errorCode == 1015) {
                    GoogleAccountManager.updatePushToken(false, false)
                    activity.finish()
                } else {
                    // A failed delete hides loading and shows a toast, but leaves the list and
                    // edit mode as they were.
                    activity.binding.loadingLayout.visibility = View.GONE
                    CommonUtils.showToastRes(R.string.delete_btn_error_msg)
                }
            }
        }

        return Unit
    }
}
