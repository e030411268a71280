package setting.listener

import android.widget.CompoundButton
import com.bumptech.glide.AppSettings
import com.talvono.appstore.corelib.utils.PreferenceStore

/**
 * Keeps AppSettings.updateNotifyEnabled and the stored "have_notify" flag in step with the switch.
 */
class AutoUpdateCheckedListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        AppSettings.updateNotifyEnabled = isChecked
        PreferenceStore.getInstance("sp_name_app_update").putBoolean("have_notify", isChecked, true)
    }
}
