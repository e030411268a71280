/*
 * Shows an agreement-update dialog for the AgreementChangeInfo passed as "new_protocol", and
 * shouldKeepOnCreate returns false without it. initViews formats its updateTime as a medium-style
 * date in the default locale and puts it into the content string. It then finds the two agreement
 * titles inside that text, passes each title's range to g with a web-link listener and a dialog
 * listener, and makes the text navigable through FocusLinkMovementMethod.
 */
package com.talvono.appstore.main.dialog

import android.text.SpannableString
import android.view.Gravity
import app.main.privacy.PrivacyUpdateDialogListener
import app.main.privacy.PrivacyUpdateWebLinkListener
import app.ui.click.bindThrottledClick
import app.ui.welcome.FocusLinkMovementMethod
import com.bumptech.glide.g
import com.talvono.appstore.R
import com.talvono.appstore.corelib.base.dialog.BaseVBDialogFragment
import com.talvono.appstore.corelib.utils.DeviceUtils
import com.talvono.appstore.databinding.DialogUserAgreementUpdateBinding
import com.talvono.appstore.network.response.AgreementChangeInfo
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PrivacyProtocolUpdateDialog : BaseVBDialogFragment<DialogUserAgreementUpdateBinding>() {

    @JvmField var newProtocol: AgreementChangeInfo? = null

    /**
     * Tapping outside does not dismiss it, so one of the click listeners has to close it.
     */
    override fun isCanceledOnTouchOutside() = false

    override fun getGravity() = Gravity.CENTER

    override fun shouldKeepOnCreate(): Boolean {
        arguments?.let {
            newProtocol = it.getParcelable("new_protocol")
        }
        return newProtocol != null
    }

    override fun initViews() {
        // The listeners differ only by the integer code passed in, 0 to 3 across this method.
        binding.thirdText.bindThrottledClick(PrivacyUpdateDialogListener(this, 0))
        binding.firstText.bindThrottledClick(PrivacyUpdateDialogListener(this, 1))
        binding.fourthText.text = getString(R.string.zy_confirm)

        val userProtocolText = getString(R.string.zy_update_content_1)
        val privacyProtocolText = getString(R.string.zy_update_content_2)
        val updateTime = newProtocol?.updateTime ?: ""
        // Any parse failure, including a missing updateTime, falls back to the current date and
        // time.
        val date = try {
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(updateTime)
        } catch (e: Throwable) {
            Date()
        }
        val dateString = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(date)

        val content = getString(R.string.zy_update_content, dateString)
        val spanContent = SpannableString(content).apply {
            // Case-insensitive search; a title that is not in the content gives index -1.
            val userProtocolIndex =
                content.indexOf(userProtocolText, ignoreCase = true)
            val privacyProtocolIndex =
                content.indexOf(privacyProtocolText, ignoreCase = true)

            // An exception from either call is swallowed, and if the first call throws, the
            // user-agreement range is never applied.
            try {
                g(privacyProtocolIndex, privacyProtocolIndex + privacyProtocolText.length, PrivacyUpdateWebLinkListener(this@PrivacyProtocolUpdateDialog, privacyProtocolText, 1), PrivacyUpdateDialogListener(this@PrivacyProtocolUpdateDialog, 2))
                g(userProtocolIndex, userProtocolIndex + userProtocolText.length, PrivacyUpdateWebLinkListener(this@PrivacyProtocolUpdateDialog, userProtocolText, 0), PrivacyUpdateDialogListener(this@PrivacyProtocolUpdateDialog, 3))
            } catch (e: Exception) {
            }
        }
        // Appended, so the span follows any text secondText already holds.
        binding.secondText.append(spanContent)
        val spanClickColor = resources.getColor(R.color.zy_base_blue_color)
        binding.secondText.highlightColor = spanClickColor
        val focusLinkMovementMethod = FocusLinkMovementMethod(binding.firstText, null)
        binding.secondText.movementMethod = focusLinkMovementMethod
        // On feature phones initial focus goes to firstText and fourthText cannot take focus.
        if (DeviceUtils.isFeaturePhone(requireContext())) {
            binding.fourthText.isFocusable = false
            binding.firstText.requestFocus()
        }
    }
}
