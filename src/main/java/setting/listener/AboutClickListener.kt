/*
 * Click handler for the about screen, chosen by action: 0 counts taps on a hidden trigger, 1 opens
 * the user agreement and any other value opens the privacy policy in a web view.
 */
package setting.listener

import android.view.View
import app.network.NetworkState
import com.talvono.appstore.R
import com.talvono.appstore.corelib.utils.PreferenceStore
import com.talvono.appstore.setting.AboutActivity

class AboutClickListener : (View) -> Unit {

    private val activity: AboutActivity?
    private val action: Int

    constructor(activity: AboutActivity, action: Int) {
        this.activity = activity
        this.action = action
    }

    override fun invoke(view: View) {
        when (action) {
            0 -> {
                // The post-increment compares the old count, so the build string appears on the
                // 17th tap, when counter is 16.
                if (activity!!.counter++ == 16) {
                    activity.binding.typefaceTextView.text = activity.versionName + '_' + activity.buildNumber + "_formal_release"
                }
            }
            1 -> {
                // The URL is the last agreement address saved in the app config preferences, or
                // NetworkState's default when none is stored.
                WebViewLauncher().openWebViewSimple(
                    activity!!, activity.resources.getString(R.string.zy_setting_about_use_item_title),
                    PreferenceStore.getInstance("sp_name_app_config").preferences.getString(
                        "sp_last_user_agreement_url", NetworkState.DEFAULT_USER_AGREEMENT_URL
                    )
                )
            }
            else -> {
                WebViewLauncher().openWebViewSimple(
                    activity!!, activity.resources.getString(R.string.zy_setting_about_pp_title),
                    PreferenceStore.getInstance("sp_name_app_config").preferences.getString(
                        "sp_last_privacy_policy_url", NetworkState.DEFAULT_PRIVACY_POLICY_URL
                    )
                )
            }
        }
    }
}
