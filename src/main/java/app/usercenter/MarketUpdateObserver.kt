/*
 * Observes values for MarketManageFragment, with kind choosing what each value means. Kinds 0 and
 * 1 receive a string or boolean signal and only refresh the user header from
 * GoogleAccountManager's current login result. Any other kind receives the pending update list and
 * redraws the update entry: a count badge, the title width that leaves room for it, and up to
 * three app icons.
 */
package app.usercenter

import android.content.Context
import android.view.View
import androidx.lifecycle.Observer
import app.account.GoogleAccountManager
import app.appinfo.AppDownloadInfo
import app.image.UrlImageLoader
import logging.Logger
import com.talvono.appstore.R
import com.talvono.appstore.corelib.utils.CommonUtils
import com.talvono.appstore.databinding.ZyMineLayoutBinding
import com.talvono.appstore.usercenter.MarketManageFragment

class MarketUpdateObserver(
    val fragment: MarketManageFragment,
    val kind: Int,
) : Observer<Any?> {

    override fun onChanged(p1: Any?) {
        when (kind) {
                0 -> {
                // The payload is only cast, not used; a value of another type makes the cast
                // throw.
                val value = p1 as String
                fragment.updateUser(GoogleAccountManager.loginResult)
                Unit
            }
                1 -> {
                val value = p1 as Boolean
                fragment.updateUser(GoogleAccountManager.loginResult)
                Unit
            }
                else -> {
                val list = p1 as List<AppDownloadInfo?>?
                try {
                    // A null list counts as zero updates. Any exception in the redraw, such as
                    // from a null list entry, is caught and ends it with the views left as far as
                    // they got.
                    val size = list?.size ?: 0
                    Logger.info("${fragment.TAG}initUpdateView updateCount = $size")

                    val mHandler = fragment

                    // The badge shows only for a non-empty list, and while it is visible the
                    // title's max width drops from 250 dp to 164 dp.
                    if (size > 0) {
                        // Badge text caps at 99+: 150 shows 99+, 12 shows 12 and 5 shows 5.
                        val countStr = if (size > 99) "99+" else size.toString()
                        (mHandler.binding as ZyMineLayoutBinding).bodyBinding.secondText.text = countStr
                        // Counts above 9 (two or more characters) get the long red background;
                        // single digits get the round one.
                        val resId = if (size > 9) R.drawable.bg_red_point_long else R.drawable.bg_red_point
                        (mHandler.binding as ZyMineLayoutBinding).bodyBinding.secondText.setBackgroundResource(resId)
                        (mHandler.binding as ZyMineLayoutBinding).bodyBinding.secondText.visibility = View.VISIBLE
                        (mHandler.binding as ZyMineLayoutBinding).bodyBinding.firstText.maxWidth = CommonUtils.dpToPx(164f)
                    } else {
                        (mHandler.binding as ZyMineLayoutBinding).bodyBinding.secondText.visibility = View.GONE
                        (mHandler.binding as ZyMineLayoutBinding).bodyBinding.firstText.maxWidth = CommonUtils.dpToPx(250f)
                    }
                    (mHandler.binding as ZyMineLayoutBinding).bodyBinding.thirdIcon.visibility = View.GONE
                    (mHandler.binding as ZyMineLayoutBinding).bodyBinding.secondIcon.visibility = View.GONE
                    (mHandler.binding as ZyMineLayoutBinding).bodyBinding.firstIcon.visibility = View.GONE

                    // All three icons were hidden above, so slots beyond the list length stay
                    // hidden; the when below fills only indices 0 to 2, and later entries are
                    // skipped.
                    if (!list.isNullOrEmpty()) {
                        val dataSize = list!!.size
                        for (i in 0 until dataSize) {
                            when (i) {
                                0 -> {
                                    // The icon is loaded only when the fragment has an activity,
                                    // but it is made visible either way.
                                    val context: Context? = mHandler.activity
                                    if (context != null) {
                                        UrlImageLoader.getInstance().loadImage(
                                            context,
                                            (mHandler.binding as ZyMineLayoutBinding).bodyBinding.firstIcon, list[i]!!.iAppIconUrl, 0, 0, 6, R.drawable.placehold_cornor_blue)
                                    }
                                    (mHandler.binding as ZyMineLayoutBinding).bodyBinding.firstIcon.visibility = View.VISIBLE
                                }
                                1 -> {
                                    val context: Context? = mHandler.activity
                                    if (context != null) {
                                        UrlImageLoader.getInstance().loadImage(
                                            context,
                                            (mHandler.binding as ZyMineLayoutBinding).bodyBinding.secondIcon, list[i]!!.iAppIconUrl, 0, 0, 6, R.drawable.placehold_cornor_blue)
                                    }
                                    (mHandler.binding as ZyMineLayoutBinding).bodyBinding.secondIcon.visibility = View.VISIBLE
                                }
                                2 -> {
                                    val context: Context? = mHandler.activity
                                    if (context != null) {
                                        UrlImageLoader.getInstance().loadImage(
                                            context,
                                            (mHandler.binding as ZyMineLayoutBinding).bodyBinding.thirdIcon, list[i]!!.iAppIconUrl, 0, 0, 6, R.drawable.placehold_cornor_blue)
                                    }
                                    (mHandler.binding as ZyMineLayoutBinding).bodyBinding.thirdIcon.visibility = View.VISIBLE
                                }
                            }
                        }
                    }
                } catch (ex: Exception) {
                }
                Unit
            }
        }
    }
}
