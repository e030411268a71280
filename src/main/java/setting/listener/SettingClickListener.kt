/*
 * Dispatches clicks on the settings screen by action. Actions 0 and 1 open the auto-update and
 * mobile-install setting screens, 2 asks for a self-update check and 3 opens the about screen. Any
 * other value shows a confirmation prompt dialog.
 */
package setting.listener

import android.content.Intent
import android.os.Bundle
import android.view.View
import logging.Logger
import app.download2.SelfUpdateManager
import com.talvono.appstore.R
import com.talvono.appstore.corelib.common.dialog.CommonPromptDialog
import com.talvono.appstore.setting.AboutActivity
import com.talvono.appstore.setting.MobileInstallSettingActivity
import com.talvono.appstore.setting.SettingVBActivity

class SettingClickListener(
    activity: SettingVBActivity, private val action: Int
) : (View) -> Unit {

    private val activity: SettingVBActivity? = activity

    override fun invoke(view: View) {
        when (action) {
            0 -> {
                var action = Intent(
                    activity,
                    com.talvono.appstore.setting.AutoUpdateSettingActivity::class.java
                )
                activity!!.startActivity(action)
            }
            1 -> {
                var action = Intent(
                    activity,
                    MobileInstallSettingActivity::class.java
                )
                activity!!.startActivity(action)
            }
            2 -> {
                Logger.info(activity!!.logTag + "click checkSelfUpdate")
                // The "setting.user" tag travels with the check, and SettingEventObserver type 0
                // looks for it to decide whether to show the update dialog or a no-update toast.
                SelfUpdateManager.requestSelfUpdate("setting.user")
            }
            3 -> {
                val intent = Intent(
                    activity,
                    AboutActivity::class.java
                )
                // Only the about screen is started with FLAG_ACTIVITY_NEW_TASK; the other screens
                // opened here use a plain intent.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity!!.startActivity(intent)
            }
            else -> {
                val dialogMessage = activity!!.getString(R.string.zy_setting_about_content)
                val btnLeft = activity.getString(R.string.zy_setting_about_cancel_button)
                val btnRight = activity.getString(R.string.zy_setting_about_confirm_button)
                val dialog = CommonPromptDialog()
                val bundle = Bundle()
                // Scene 3 with two buttons: the title and single-button texts are null, and the
                // dialog can be dismissed with back or by touching outside it.
                bundle.putInt("dialog_scene", 3)
                bundle.putString("dialog_title", null)
                bundle.putString("dialog_content", dialogMessage)
                bundle.putString("dialog_left_btn", btnLeft)
                bundle.putString("dialog_right_btn", btnRight)
                bundle.putString("dialog_single_btn", null)
                bundle.putBoolean("dialog_cancelable", true)
                bundle.putBoolean("dialog_cancel_touch_outside", true)
                dialog.arguments = bundle
                // The dialog's class name serves as the show tag.
                dialog.showSafely(activity, dialog::class.java.name)
            }
        }
    }
}
