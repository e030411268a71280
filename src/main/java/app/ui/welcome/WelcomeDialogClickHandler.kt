/*
 * A single callback type whose integer kind picks one behaviour. Kinds 0 and 1 post a
 * WelcomeResult to the dialog's view model and dismiss the dialog. Kinds 2 and 4 open the
 * agreement or policy page in a web view. Kind 3 and every other kind restyle the TextPaint passed
 * as data, so data is used only by those styling kinds.
 */
package app.ui.welcome

import android.text.TextPaint
import android.view.View
import com.talvono.appstore.R
import com.talvono.appstore.corelib.utils.PreferenceStore
import com.talvono.appstore.databinding.ZyLayoutDialogWelcomeBinding
import com.talvono.appstore.setting.WebViewCommonActivity
import com.talvono.appstore.splash.dialog.WelcomeDialog
import app.network.NetworkState
import authorize.AuthorizeEvent as WelcomeResult

class WelcomeDialogClickHandler(val dialog: WelcomeDialog, val kind: Int) : (Any) -> Unit {

    override fun invoke(data: Any) {
        when (kind) {
            0 -> {
                val viewModel = dialog.viewModel
                // Kind 0 posts code 1 with false, whatever state the checkbox is in.
                viewModel.postResult(WelcomeResult(1, false))
                dialog.dismiss()
            }
            1 -> {
                val viewModel = dialog.viewModel
                val binding = dialog.binding as ZyLayoutDialogWelcomeBinding
                // The flag is true only when the checkbox is both shown and checked, so a hidden
                // but checked box still yields false.
                viewModel.postResult(WelcomeResult(0, binding.checkBox.visibility == View.VISIBLE && binding.checkBox.isChecked))
                dialog.dismiss()
            }
            2 -> dialog.activity?.let {
                val title = dialog.resources.getString(R.string.ag_welcome_user_agreement_title)
                val preferenceStore = PreferenceStore.getInstance("sp_name_app_config")
                // The stored URL wins, and the NetworkState default is used only when the
                // preference is absent. When the dialog has no activity, nothing opens.
                val url = preferenceStore.preferences.getString("sp_last_user_agreement_url", NetworkState.defaultUserAgreementUrl)
                WebViewCommonActivity.openWebViewSimple(it, title, url)
            }
            4 -> dialog.activity?.let {
                val title = dialog.resources.getString(R.string.ag_welcome_privacy_policy_title)
                val preferenceStore = PreferenceStore.getInstance("sp_name_app_config")
                val url = preferenceStore.preferences.getString("sp_last_privacy_policy_url", NetworkState.defaultPrivacyPolicyUrl)
                WebViewCommonActivity.openWebViewSimple(it, title, url)
            }
            3 -> {
                val textPaint = data as TextPaint
                textPaint.color = dialog.resources.getColor(R.color.colorSplashUserAgreementText)
                textPaint.isUnderlineText = false
                textPaint.clearShadowLayer()
            }
            else -> {
                val textPaint = data as TextPaint
                textPaint.color = dialog.resources.getColor(R.color.colorSplashPrivacyPolicyText)
                textPaint.isUnderlineText = false
                textPaint.clearShadowLayer()
            }
        }
    }
}
