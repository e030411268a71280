/*
 * Handles callbacks from the privacy-protocol update dialog, with the type fixed at construction.
 * Rejecting finishes the activity stack and ends the process. Accepting copies the new protocol's
 * agreement URL, privacy URL and update time into the app config preferences, then dismisses the
 * dialog. The remaining type restyles link text passed in as the argument.
 */
package app.main.privacy

import android.text.TextPaint
import android.text.TextUtils
import app.startup.AppConfig
import com.talvono.appstore.R
import com.talvono.appstore.corelib.utils.ActivityStack
import com.talvono.appstore.corelib.utils.PreferenceStore
import com.talvono.appstore.main.dialog.PrivacyProtocolUpdateDialog
import kotlin.system.exitProcess

/**
 * Type 0 rejects the update and quits, type 1 accepts it and stores the new protocol,
 * any other type styles the link text.
 */
internal class PrivacyUpdateDialogListener(
    private val dialog: PrivacyProtocolUpdateDialog,
    private val type: Int,
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (type) {
            0 -> {
                dialog.dismiss()
                // Activities are finished first because exitProcess never returns.
                ActivityStack.getInstance().finishAll()
                exitProcess(0)
            }
            1 -> {
                dialog.newProtocol?.apply {
                    AppConfig.authorizeState

                    // Null or empty values are skipped, so any value stored earlier stays in
                    // place.
                    if (!TextUtils.isEmpty(agreementUrl)) {
                        PreferenceStore.getInstance("sp_name_app_config")
                            .putString2("sp_last_user_agreement_url", agreementUrl!!, false)
                    }

                    if (!TextUtils.isEmpty(privacyUrl)) {
                        PreferenceStore.getInstance("sp_name_app_config")
                            .putString2("sp_last_privacy_policy_url", privacyUrl!!, false)
                    }

                    val updateTime = this.updateTime
                    if (!TextUtils.isEmpty(updateTime)) {
                        PreferenceStore.getInstance("sp_name_app_config")
                            .putString2("sp_last_user_agreement_update_time", updateTime!!, false)
                    }
                }
                dialog.dismiss()
            }
            else -> {
                // Only this branch reads the argument, and it throws ClassCastException unless a
                // TextPaint is passed.
                val textPaint = p1 as TextPaint
                textPaint.color = dialog.resources.getColor(R.color.s01)
                textPaint.isUnderlineText = false
                textPaint.clearShadowLayer()
            }
        }
    }
}
