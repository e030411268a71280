/*
 * Routes a click on the app detail screen to one of three screens chosen by clickType, reading the
 * fragment's appDetailInfo at the moment of the click rather than when the handler is built. Being
 * a (View) -> Unit, one instance per clickType can serve as a click listener, and the clicked view
 * itself is never read.
 */
package app.detail

import android.content.Intent
import android.view.View
import logging.Logger
import com.bumptech.glide.AppSettings
import com.talvono.appstore.R
import com.talvono.appstore.appdetail.AppDescVBActivity
import com.talvono.appstore.appdetail.AppDetailFragment
import com.talvono.appstore.appdetail.PermissionDetailActivity
import com.talvono.appstore.corelib.utils.CommonUtils
import com.talvono.appstore.setting.WebViewCommonActivity

// clickType: 0 opens the description, 1 the privacy policy, anything else the permission detail
internal class AppDetailClickHandler(
    private val fragment: AppDetailFragment,
    private val clickType: Int,
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (clickType) {
            0 -> {
                Logger.log(fragment.logTag + "AppDescVBActivity onCreate")
                val desIntent = Intent(fragment.context, AppDescVBActivity::class.java)
                // The whole detail object is passed along, even when it is still null.
                desIntent.putExtra("app_detail_info", fragment.appDetailInfo)
                fragment.startActivity(desIntent)
            }

            // The safe call hands a null URL to the check when appDetailInfo is null, so both a
            // missing object and a missing URL end in the load-failure toast.
            1 -> if (AppSettings.isEmpty(fragment.appDetailInfo?.privacyUrl)) {
                Logger.error(fragment.logTag + "binding.zyAppDetailPrivacyPolicy OnClick, mAppDetailInfo == null || TextUtils.isEmpty(mAppDetailInfo.getPrivacyAgreement())")
                CommonUtils.showToastRes(R.string.load_fail_des)
            } else {
                // The !! below relies on the check above having found a URL.
                WebViewCommonActivity.openWebView(
                    fragment.requireActivity(),
                    fragment.resources.getString(R.string.privacy_policy),
                    fragment.appDetailInfo!!.privacyUrl,
                    false,
                    null
                )
            }

            else -> if (fragment.appDetailInfo == null) {
                // With no detail loaded there is nothing to pass, so an error toast replaces the
                // launch.
                Logger.error(fragment.logTag + "binding.zyAppDetailPermissionDetail OnClick, mAppDetailInfo == null")
                CommonUtils.showToastRes(R.string.unknown_error)
            } else {
                val perIntent = Intent(fragment.activity, PermissionDetailActivity::class.java)
                perIntent.putExtra(
                    "pName",
                    fragment.appDetailInfo!!.iAppPackageName
                )
                perIntent.putExtra(
                    "trackData",
                    fragment.appDetailInfo!!.iAppTrackData
                )
                fragment.startActivity(perIntent)
            }
        }
    }
}
