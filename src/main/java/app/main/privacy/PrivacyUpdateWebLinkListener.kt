package app.main.privacy

import android.view.View
import app.network.NetworkState
import com.talvono.appstore.main.dialog.PrivacyProtocolUpdateDialog
import com.talvono.appstore.setting.WebViewCommonActivity

/**
 * Type 0 opens the user agreement, any other type the privacy policy; the built-in
 * address is used when the dialog has no newer one.
 */
internal class PrivacyUpdateWebLinkListener(
    private val dialog: PrivacyProtocolUpdateDialog,
    private val title: String,
    private val type: Int,
) : (View) -> Unit {
    override fun invoke(p1: View) {
        when (type) {
            0 -> {
                // Does nothing when the dialog has no context.
                dialog.context?.run {
                    // Only a null newProtocol or agreementUrl falls back to the default; an empty
                    // string is opened as it is.
                    WebViewCommonActivity.openWebView(
                        this, title, dialog.newProtocol?.agreementUrl ?: NetworkState.defaultAgreementUrl, false, null
                    )
                }
            }
            else -> {
                dialog.context?.run {
                    // Only a null privacyUrl falls back to the default; an empty string is opened
                    // as it is.
                    WebViewCommonActivity.openWebView(
                        this, title, dialog.newProtocol?.privacyUrl ?: NetworkState.defaultPrivacyUrl, false, null
                    )
                }
            }
        }
    }
}
